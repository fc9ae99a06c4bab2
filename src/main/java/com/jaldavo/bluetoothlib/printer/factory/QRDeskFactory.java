/*
 * Provides a QrDeskManager as the Bluetooth central manager, created lazily and cached per factory
 * instance, and offers a static accessor for one a_2 object shared by every caller, whichever
 * factory instance exists.
 */
package com.jaldavo.bluetoothlib.printer.factory;

import com.qr.a_2;
import com.jaldavo.bluetoothlib.manager.QrDeskManager;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothPrinterProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCCommonBluetoothCentralManagerProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCPrinterFactory;

public class QRDeskFactory extends CNCPrinterFactory {

    private QrDeskManager qr488Manager;


    private static a_2 printPort;

    /**
     * Creates the object on first use and returns that same one afterwards; it lives in a static
     * field, apart from any factory.
     */
    public static a_2 getPrintPort() {
        if (printPort == null) {
            printPort = new a_2();
        }
        return printPort;
    }

    @Override
    public CNCBluetoothPrinterProtocol createBluetoothPrinter() {
        return null;
    }

    @Override
    public CNCCommonBluetoothCentralManagerProtocol createBluetoothCentralManager() {
        if (qr488Manager == null) {
            qr488Manager = new QrDeskManager();
        }
        return qr488Manager;
    }

}
