// Stand-in for the QR (QR-488 / QR-588) desk printer SDK's obfuscated port class com.qr.a_2,
// keeping the names the app calls. Connecting succeeds while the phone's Bluetooth is on and the
// address is a valid one; nothing goes to a device. Each TSPL command written (as made by
// TsplCommandBuilder) is kept in a_2.recorded() as text without its line end, e.g.
// TEXT 240,40,"TSS32.BF2",0,0,0,"abc" or PRINT 1. Not the vendor's code.
package com.qr;

import android.bluetooth.BluetoothAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());
    private String connectedAddress;

    /** Everything written since start, oldest first. A test may clear it. */
    public static List<String> recorded() {
        return LOG;
    }

    /** Connects to the printer at this address. */
    public boolean a(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        connectedAddress = address;
        return true;
    }

    /** Disconnects. */
    public void a() {
        connectedAddress = null;
    }

    public void write(List<byte[]> commands) throws IOException {
        if (connectedAddress == null) {
            throw new IOException("printer not connected");
        }
        for (byte[] command : commands) {
            LOG.add(new String(command, TsplCommandBuilder.CHARSET).trim());
        }
    }
}
