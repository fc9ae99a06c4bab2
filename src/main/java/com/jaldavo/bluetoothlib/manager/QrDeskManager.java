/*
 * Delegates connect and disconnect to the port object from QRDeskFactory and turns its boolean
 * connect result into a ConnectCallback call.
 */
package com.jaldavo.bluetoothlib.manager;

import android.bluetooth.BluetoothSocket;

import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCCommonBluetoothCentralManagerProtocol;
import com.jaldavo.bluetoothlib.printer.factory.QRDeskFactory;

public class QrDeskManager implements CNCCommonBluetoothCentralManagerProtocol {
    @Override
    public void initPrinterWithSocket(BluetoothSocket socket) {

    }

    @Override
    public void resetPrinterSocket() {

    }

    @Override
    public void connectPrinter(String deviceAddress, CNCBluetoothCentralManagerProtocol.ConnectCallback connectCb) {
        // A true result leads to onConnectSuccess, and false leads to onConnectFail with a fixed
        // failure message.
        if (QRDeskFactory.getPrintPort().a(deviceAddress)){
            connectCb.onConnectSuccess();
        }else{
            connectCb.onConnectFail("连接失败");
        }
    }

    @Override
    public void disconnect() {
        // Uses the same shared port object as connectPrinter; no result is reported to the caller.
        QRDeskFactory.getPrintPort().a();
    }
}
