// Stand-in for the QR desk printer SDK's TSPL command builder (com.qr.TsplCommandBuilder): each
// method returns one TSPL command line, encoded GB18030, for com.qr.a_2.write. Not the vendor's
// code.
package com.qr;

import java.nio.charset.Charset;

public class TsplCommandBuilder {
    static final Charset CHARSET = Charset.forName("GB18030");

    /** Label width and height in mm. */
    public byte[] addSize(int width, int height) {
        return command("SIZE " + width + " mm," + height + " mm");
    }

    public byte[] addGap(int gap, int offset) {
        return command("GAP " + gap + " mm," + offset + " mm");
    }

    public byte[] setDirection(boolean reverse) {
        return command("DIRECTION " + (reverse ? 1 : 0));
    }

    public byte[] setTear(boolean on) {
        return command("SET TEAR " + (on ? "ON" : "OFF"));
    }

    public byte[] addSpeed(int speed) {
        return command("SPEED " + speed);
    }

    public byte[] addDensity(int density) {
        return command("DENSITY " + density);
    }

    public byte[] addCls() {
        return command("CLS");
    }

    /** A filled bar: x, y, width, height. The last argument is 0 at every call and is not sent. */
    public byte[] addBar(int x, int y, int width, int height, int unused) {
        return command("BAR " + x + "," + y + "," + width + "," + height);
    }

    public byte[] addText(int x, int y, String font, int rotation, int xMultiplication, int yMultiplication, String text) {
        return command("TEXT " + x + "," + y + ",\"" + font + "\"," + rotation + "," + xMultiplication + "," + yMultiplication + ",\"" + text + "\"");
    }

    public byte[] addBarcode(int x, int y, int type, int height, int readable, int rotation, int narrow, String content) {
        return command("BARCODE " + x + "," + y + "," + type + "," + height + "," + readable + "," + rotation + "," + narrow + ",\"" + content + "\"");
    }

    /** The three numbers go out in the order given (the callers pass 3, 0, 3). */
    public byte[] addQrCode(int x, int y, int cellWidth, int rotation, int level, String content) {
        return command("QRCODE " + x + "," + y + "," + cellWidth + "," + rotation + "," + level + ",\"" + content + "\"");
    }

    public byte[] addPrint(int copies) {
        return command("PRINT " + copies);
    }

    private byte[] command(String line) {
        return (line + "\r\n").getBytes(CHARSET);
    }
}
