/*
 * Adds socket hand-off to the connection contract: a manager can be given a BluetoothSocket to
 * work through and can later reset it.
 */
package com.jaldavo.bluetoothlib.printer.bluetoothprotocol;

import android.bluetooth.BluetoothSocket;

/**
 * The central manager each vendor family implements (BtpManager, HprtManager, KmManager,
 * QrManager, QrDeskManager).
 */
public interface CNCCommonBluetoothCentralManagerProtocol extends CNCBluetoothCentralManagerProtocol {

    void initPrinterWithSocket(BluetoothSocket socket);

    void resetPrinterSocket();
}
