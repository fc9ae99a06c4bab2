/*
 * Declares the connection contract every printer backend shares: connect by address with a
 * two-outcome callback, and disconnect.
 */
package com.jaldavo.bluetoothlib.printer.bluetoothprotocol;

/**
 * Connects to and disconnects from one printer by its Bluetooth address.
 */
public interface CNCBluetoothCentralManagerProtocol {

    /**
     * Blocks while connecting and reports the result through connectCb on the calling thread.
     */
    void connectPrinter(String deviceAddress, ConnectCallback connectCb);

    void disconnect();

    /**
     * onConnectFail reports a failure as a text reason, not as an exception.
     */
    interface ConnectCallback {
        void onConnectSuccess();

        void onConnectFail(String reason);
    }
}
