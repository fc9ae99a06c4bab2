/*
 * Hands out an HprtManager as the Bluetooth central manager, built from the Android Context given
 * at construction and then cached, so repeated calls on one factory return the same manager.
 */
package com.jaldavo.bluetoothlib.printer.factory;

import android.content.Context;

import com.jaldavo.bluetoothlib.manager.HprtManager;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothPrinterProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCCommonBluetoothCentralManagerProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCPrinterFactory;

public class HprtFactory extends CNCPrinterFactory {

    private HprtManager hprtManager;

    private Context context;

    /**
     * The context is only stored here; it is first used when the manager is built on the first
     * createBluetoothCentralManager call.
     */
    public HprtFactory(Context context) {
        this.context = context;
    }

    @Override
    public CNCBluetoothPrinterProtocol createBluetoothPrinter() {
        return null;
    }

    @Override
    public CNCCommonBluetoothCentralManagerProtocol createBluetoothCentralManager() {
        if (hprtManager == null) {
            hprtManager = new HprtManager(context);
        }
        return hprtManager;
    }

}
