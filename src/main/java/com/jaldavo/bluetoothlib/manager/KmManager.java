/*
 * Connects and disconnects a printer through static calls on KMAndroidSDK.d and reports the
 * connect outcome through the ConnectCallback.
 */
package com.jaldavo.bluetoothlib.manager;

import KMAndroidSDK.d;

import android.bluetooth.BluetoothSocket;

import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCCommonBluetoothCentralManagerProtocol;

public class KmManager implements CNCCommonBluetoothCentralManagerProtocol {
    @Override
    public void initPrinterWithSocket(BluetoothSocket socket) {

    }

    @Override
    public void resetPrinterSocket() {

    }

    @Override
    public void connectPrinter(String deviceAddress, CNCBluetoothCentralManagerProtocol.ConnectCallback connectCb) {
        try {
            // The argument is the address prefixed with "Bluetooth,", for example
            // "Bluetooth,AA:BB"; only a return value of 0 leads to onConnectSuccess, and any other
            // value reports failure.
            int result = d.v("Bluetooth,"+deviceAddress);
            if (result == 0){
                connectCb.onConnectSuccess();
            }else{
                connectCb.onConnectFail("连接失败");
            }
        } catch (Exception e) {
            // When an exception is thrown, the failure callback runs.
            e.printStackTrace();
            connectCb.onConnectFail("连接失败");
        }
    }

    @Override
    public void disconnect() {
        try {
            // Exceptions here are printed and not rethrown, so disconnect gives the caller no
            // result.
            d.h();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
