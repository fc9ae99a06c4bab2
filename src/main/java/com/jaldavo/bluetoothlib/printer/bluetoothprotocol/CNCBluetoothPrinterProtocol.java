package com.jaldavo.bluetoothlib.printer.bluetoothprotocol;

/**
 * A printer made by a CNCPrinterFactory. No family makes one: printing goes through the
 * templates, so this type has no members.
 */
public interface CNCBluetoothPrinterProtocol {
}
