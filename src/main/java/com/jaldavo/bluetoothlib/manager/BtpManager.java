/*
 * Connects to a Bluetooth printer through a BluetoothPort and publishes both the open port and a
 * ServiceBundle built on it to the shared application object from BtpFactory. Each connectPrinter
 * call replaces the stored port with a new one, and disconnect closes only the port from the most
 * recent call.
 */
package com.jaldavo.bluetoothlib.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.d.a.a.session.ServiceBundle;
import com.printer.sdk.constants.PrinterLanguage;
import com.printer.sdk.transport.BluetoothPort;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCBluetoothCentralManagerProtocol;
import com.jaldavo.bluetoothlib.printer.bluetoothprotocol.CNCCommonBluetoothCentralManagerProtocol;
import com.jaldavo.bluetoothlib.printer.factory.BtpFactory;

import java.io.IOException;

public class BtpManager implements CNCCommonBluetoothCentralManagerProtocol{
    /**
     * Port from the most recent connectPrinter call; it stays null until the first call, which is
     * why disconnect checks it.
     */
    private BluetoothPort bluetoothConnect;


    @Override
    public void connectPrinter(String deviceAddress, final CNCBluetoothCentralManagerProtocol.ConnectCallback connectCb) {
        // The encoding comes from the shared application object and is set before connect, so it
        // applies from the moment the port opens.
        bluetoothConnect = new BluetoothPort(BluetoothAdapter.getDefaultAdapter(), deviceAddress);
        bluetoothConnect.setEncoding(BtpFactory.getSnbcApplication().getDecodeType());
        try {
            bluetoothConnect.connect();
            // The bundle wraps the already connected port as its input and uses the BPLC printer
            // language mode.
            ServiceBundle.Builder builder = new ServiceBundle.Builder();
            builder.setInput(bluetoothConnect);
            builder.setMode(PrinterLanguage.valueOf("BPLC"));
            ServiceBundle printer = builder.build();
            // The printer and connection are stored only after connect() returned without an
            // IOException.
            BtpFactory.getSnbcApplication().setPrinter(printer);
            BtpFactory.getSnbcApplication().setConnect(bluetoothConnect);
            if (PrinterLanguage.valueOf("BPLC") != PrinterLanguage.BPLA) {
                connectCb.onConnectSuccess();
            }else {
                connectCb.onConnectFail("打印机连接失败");
            }
        } catch (IOException e1) {
            // On IOException the fail callback gets the message, so the caller gets a result for this attempt.
            e1.printStackTrace();
            connectCb.onConnectFail("打印机连接失败");
        }
    }

    @Override
    public void disconnect() {
        // There is nothing to close if connectPrinter was never called; an IOException while
        // closing is only printed, so the caller gets no sign of it.
        if (null != bluetoothConnect){
            try {
                bluetoothConnect.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initPrinterWithSocket(BluetoothSocket socket) {

    }

    @Override
    public void resetPrinterSocket() {

    }
}
