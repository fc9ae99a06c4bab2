// Stand-in for the QR (QR-386A / QR380A) portable printer SDK's obfuscated CPCL printer class
// com.qr.a.a_2, keeping the names the app calls. Connecting succeeds while the phone's Bluetooth is
// on and the address is a valid one; nothing goes to a device. Each drawing call is kept in
// a_2.recorded(), e.g. "PAGE 586x1428", "LINE 0,0,554,0 w=1", "TEXT 6,100 size=6 abc",
// "TEXTBOX 240,65 760x50 size=2 abc", "BARCODE 180,8 h=50 123", "QRCODE 60,860 url",
// "BOX 375,920,440,945 w=2", "IMAGE 5,10 WxH", "PRINT 0,1". Drawing while not connected throws
// IllegalStateException. Not the vendor's code.
package com.qr.a;

import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());
    private String connectedAddress;

    /** Everything sent since start, oldest first. A test may clear it. */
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

    public String getPrinterStatus() {
        // The status comes only from the last a(...) or a() call, so "Ready" never changes to show
        // paper-out or an open cover; the SDK asks the printer itself.
        return connectedAddress == null ? "Disconnected" : "Ready";
    }

    public void pageSetup(int width, int height) {
        send("PAGE " + width + "x" + height);
    }

    public void drawLine(int lineWidth, int startX, int startY, int endX, int endY, boolean fullLine) {
        send("LINE " + startX + "," + startY + "," + endX + "," + endY + " w=" + lineWidth);
    }

    public void drawText(int x, int y, String text, int size, int rotate, int bold, boolean reverse, boolean underline) {
        // Only position, size and text are logged; rotate, bold, reverse and underline are dropped
        // here, so the log can't tell a bold or rotated text from a plain one, although the SDK
        // sends them to the printer.
        send("TEXT " + x + "," + y + " size=" + size + " " + text);
    }

    public void drawTextInBox(int x, int y, int width, int height, String text, int size, int rotate, int bold, boolean reverse, boolean underline) {
        send("TEXTBOX " + x + "," + y + " " + width + "x" + height + " size=" + size + " " + text);
    }

    public void drawBarCode(int x, int y, String text, int type, int rotate, int lineWidth, int height) {
        send("BARCODE " + x + "," + y + " h=" + height + " " + text);
    }

    public void drawQrCode(int x, int y, String text, int rotate, int version, int size) {
        // rotate, version and size are not logged, so two QR codes of different cell sizes record
        // the same line.
        send("QRCODE " + x + "," + y + " " + text);
    }

    public void drawBox(int lineWidth, int startX, int startY, int endX, int endY) {
        send("BOX " + startX + "," + startY + "," + endX + "," + endY + " w=" + lineWidth);
    }

    public void drawGraphic(int x, int y, int width, int height, Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("bitmap is null");
        }
        send("IMAGE " + x + "," + y + " " + width + "x" + height);
    }

    public void print(int horizontal, int skip) {
        send("PRINT " + horizontal + "," + skip);
    }

    private void send(String command) {
        if (connectedAddress == null) {
            throw new IllegalStateException("printer not connected");
        }
        LOG.add(command);
    }
}
