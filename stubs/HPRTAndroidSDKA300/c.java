// Stand-in for the HPRT (HM-A350) printer SDK's obfuscated printer class HPRTAndroidSDKA300.c,
// keeping the names the templates call; portOpen/portClose are the names HprtManager uses. Opening
// "Bluetooth,<address>" succeeds while the phone's Bluetooth is on and the address is a valid one;
// nothing goes to a device. What a print sends is kept in c.recorded(): each line of the CPCL
// text, "IMAGE x,y WxH", "PRINT", and "b" for the call the templates make after printing. Not the
// vendor's code.
package HPRTAndroidSDKA300;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c {
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());
    private static String openAddress;

    /** Everything sent since start, oldest first. A test may clear it. */
    public static List<String> recorded() {
        return LOG;
    }

    /** Opens the port "Bluetooth,<address>": 0 when open, -1 otherwise. */
    public static int portOpen(Context context, String port) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        String address = port.startsWith("Bluetooth,") ? port.substring("Bluetooth,".length()) : "";
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return -1;
        }
        openAddress = address;
        return 0;
    }

    public static void portClose() {
        openAddress = null;
    }

    /** Sends CPCL text. */
    public static void g(String data) throws IOException {
        send(data.split("\r?\n"));
    }

    /** Places a bitmap at (x, y). */
    public static void a(String x, String y, Bitmap bitmap, int mode) throws IOException {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap is null");
        }
        send("IMAGE " + x + "," + y + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /** 打印 */
    public static void d() throws IOException {
        send("PRINT");
    }

    public static void b() throws IOException {
        send("b");
    }

    private static void send(String... lines) throws IOException {
        if (openAddress == null) {
            throw new IOException("port not open");
        }
        for (String line : lines) {
            if (!line.trim().isEmpty()) {
                LOG.add(line);
            }
        }
    }
}
