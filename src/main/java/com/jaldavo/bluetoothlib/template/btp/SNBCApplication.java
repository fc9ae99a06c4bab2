/*
 * Holds mutable session state for one printer: a fixed text encoding, plus a driver bundle and a
 * Bluetooth port that callers set and replace freely, with no checks on the values stored.
 */
package com.jaldavo.bluetoothlib.template.btp;

import com.d.a.a.session.ServiceBundle;
import com.printer.sdk.transport.BluetoothPort;

/**
 * The BTP (SNBC) printer session shared through BtpFactory.getSnbcApplication(): BtpManager
 * stores the connection and the driver bundle here, BtpPrintTemplate draws with them.
 */
public class SNBCApplication {
    /**
     * Encoding of the text and barcode bytes sent to the printer.
     */
    private String decodeType = "GBK";
    /**
     * Null until setPrinter runs, so getPrinter can return null.
     */
    private ServiceBundle printer;
    /**
     * Likewise null until setConnect runs.
     */
    private BluetoothPort connect;

    public String getDecodeType() {
        return decodeType;
    }

    public ServiceBundle getPrinter() {
        return printer;
    }

    public void setPrinter(ServiceBundle printer) {
        this.printer = printer;
    }

    public BluetoothPort getConnect() {
        return connect;
    }

    public void setConnect(BluetoothPort connect) {
        this.connect = connect;
    }
}
