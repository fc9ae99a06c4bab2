/*
 * Integer printer type codes passed to registerPrinter and returned by getPrinterType.
 */
package com.jaldavo.bluetoothlib.printer;

public class PrinterType {
    public static final int HMA350 = 0;
    public static final int KM300 = 1;
    public static final int QR386 = 2;
    public static final int BTP = 3;
    public static final int QR380 = 4;
    public static final int QR488_588 = 6;

}
