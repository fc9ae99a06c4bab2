// Stand-in for the label-printer driver SDK (com.d.a.a.session): the BPLE language driver that
// ServiceBundle.Builder.setMode(PrinterLanguage.BPLE) picks. It logs like every BplDriver. Not
// the vendor's code.
package com.d.a.a.session;

import com.printer.sdk.constants.PrinterLanguage;
import com.printer.sdk.port.PrinterPort;

public class BpleDriver extends BplDriver {
    private static BpleDriver instance;

    private BpleDriver(PrinterPort port) {
        super(port, PrinterLanguage.BPLE);
    }

    /** One driver per port: a new port (a new connection) gets a new driver. */
    public static synchronized BpleDriver getInstance(PrinterPort port) {
        if (instance == null || instance.port != port) {
            instance = new BpleDriver(port);
        }
        return instance;
    }
}
