/*
 * Supplies the Bluetooth central manager for this printer family as a BtpManager built lazily and
 * cached per factory instance, and exposes one SNBCApplication through a static field, so every
 * caller of getSnbcApplication shares that object across all factory instances.
 */
package com.jaldavo.bluetoothlib.printer.factory;

import com.jaldavo.bluetoothlib.manager.BtpManager;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothPrinterProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCCommonBluetoothCentralManagerProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCPrinterFactory;
import com.jaldavo.bluetoothlib.template.btp.SNBCApplication;

public class BtpFactory extends CNCPrinterFactory {
    private BtpManager btpManager;

    private static SNBCApplication sn;

    /**
     * Builds the instance on the first call only; every later call returns that same object.
     */
    public static SNBCApplication getSnbcApplication() {
        if (sn == null) {
            sn = new SNBCApplication();
        }
        return sn;
    }

    @Override
    public CNCBluetoothPrinterProtocol createBluetoothPrinter() {
        return null;
    }

    @Override
    public CNCCommonBluetoothCentralManagerProtocol createBluetoothCentralManager() {
        if (btpManager == null) {
            btpManager = new BtpManager();
        }
        return btpManager;
    }

}
