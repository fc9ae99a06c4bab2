/*
 * Abstract factory with two independent creation hooks, a printer object and a connection manager,
 * so callers obtain a family's parts without naming its concrete classes.
 */
package com.jaldavo.bluetoothlib.printer.bluetoothprotocol;

/**
 * One factory per printer family, registered with BluetoothPrinterManager under a model-name
 * prefix. The family factories return their vendor manager from createBluetoothCentralManager and
 * null from createBluetoothPrinter.
 */
public abstract class CNCPrinterFactory {

    public abstract CNCBluetoothPrinterProtocol createBluetoothPrinter();

    public abstract CNCBluetoothCentralManagerProtocol createBluetoothCentralManager();
}
