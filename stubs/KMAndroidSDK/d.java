// Stand-in for the KM (KM-300S) printer SDK's obfuscated printer class KMAndroidSDK.d, keeping the
// names the app calls. Opening "Bluetooth,<address>" succeeds while the phone's Bluetooth is on and
// the address is a valid one; nothing goes to a device. What a print sends is kept in d.recorded():
// each line of the CPCL text, "IMAGE x,y WxH", then "FORM" and "PRINT" (the two calls that end
// every label). Not the vendor's code.
package KMAndroidSDK;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d {
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());
    private static String openAddress;

    /** Everything sent since start, oldest first. A test may clear it. */
    public static List<String> recorded() {
        return LOG;
    }

    /** Opens the port "Bluetooth,<address>": 0 when open, -1 otherwise. */
    public static int v(String port) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = port.startsWith("Bluetooth,") ? port.substring("Bluetooth,".length()) : "";
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return -1;
        }
        openAddress = address;
        return 0;
    }

    /** Closes the port. */
    public static void h() {
        openAddress = null;
    }

    /** Sends CPCL text. */
    public static void g(String data) throws IOException {
        send(data.split("\r?\n"));
    }

    /** Places a bitmap at (x, y). */
    public static void a(String x, String y, Bitmap bitmap, byte mode) throws IOException {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap is null");
        }
        send("IMAGE " + x + "," + y + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public static void b() throws IOException {
        send("FORM");
    }

    public static void a() throws IOException {
        send("PRINT");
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
