/*
 * Creates a KmManager as the Bluetooth central manager the first time one is requested and returns
 * that cached instance on every later call to the same factory object.
 */
package com.jaldavo.bluetoothlib.printer.factory;

import com.jaldavo.bluetoothlib.manager.KmManager;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothPrinterProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCCommonBluetoothCentralManagerProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCPrinterFactory;

public class KmFactory extends CNCPrinterFactory {

    private KmManager kmManager;


    @Override
    public CNCBluetoothPrinterProtocol createBluetoothPrinter() {
        return null;
    }

    @Override
    public CNCCommonBluetoothCentralManagerProtocol createBluetoothCentralManager() {
        // A new KmFactory starts with no manager, so each factory builds its own.
        if (kmManager == null) {
            kmManager = new KmManager();
        }
        return kmManager;
    }

}
