/*
 * Implements the central manager protocol by calling portOpen and portClose on c with the stored
 * context, turning a result of 0 into onConnectSuccess and any other result or exception into
 * onConnectFail.
 */
package com.jaldavo.bluetoothlib.manager;

import HPRTAndroidSDKA300.c;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCCommonBluetoothCentralManagerProtocol;

public class HprtManager implements CNCCommonBluetoothCentralManagerProtocol {

    /**
     * Passed to every portOpen call.
     */
    private Context context;

    public HprtManager(Context context) {
        this.context = context;
    }

    @Override
    public void initPrinterWithSocket(BluetoothSocket socket) {

    }

    @Override
    public void resetPrinterSocket() {

    }

    @Override
    public void connectPrinter(String deviceAddress, CNCBluetoothCentralManagerProtocol.ConnectCallback connectCb) {
        try {
            // As with the KM SDK, the port is "Bluetooth," followed by the address and 0 means
            // connected.
            int result = c.portOpen(context, "Bluetooth," + deviceAddress);
            // A non-zero result and a thrown exception end in the same failure message, so callers
            // cannot tell the two apart.
            if (result == 0) {
                connectCb.onConnectSuccess();
            } else {
                connectCb.onConnectFail("连接失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            connectCb.onConnectFail("连接失败");
        }
    }

    @Override
    public void disconnect() {
        try {
            // An Exception while closing is only printed, so disconnect returns normally in that
            // case.
            c.portClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
