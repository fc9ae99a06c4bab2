/*
 * Provides a QrManager as the Bluetooth central manager, created lazily and cached per factory
 * instance, plus a static accessor for one shared a_2 object.
 */
package com.jaldavo.bluetoothlib.printer.factory;

import com.qr.a.a_2;
import com.jaldavo.bluetoothlib.manager.QrManager;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothPrinterProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCCommonBluetoothCentralManagerProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCPrinterFactory;

public class QrFactory extends CNCPrinterFactory {

    private QrManager qrManager;

    private static a_2 printPP_cpcl;

    /**
     * This a_2 is imported from com.qr.a, a different class from the com.qr a_2 used by
     * QRDeskFactory; it is created on the first call and reused after.
     */
    public static a_2 getPrintPPCPL() {
        if (printPP_cpcl == null) {
            printPP_cpcl = new a_2();
        }
        return printPP_cpcl;
    }

    @Override
    public CNCBluetoothPrinterProtocol createBluetoothPrinter() {
        return null;
    }

    @Override
    public CNCCommonBluetoothCentralManagerProtocol createBluetoothCentralManager() {
        if (qrManager == null) {
            qrManager = new QrManager();
        }
        return qrManager;
    }


}
