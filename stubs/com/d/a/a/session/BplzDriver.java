// Stand-in for the label-printer driver SDK (com.d.a.a.session): the BPLZ language driver that
// ServiceBundle.Builder.setMode(PrinterLanguage.BPLZ) picks. It logs like every BplDriver. Not
// the vendor's code.
package com.d.a.a.session;

import com.printer.sdk.constants.PrinterLanguage;
import com.printer.sdk.port.PrinterPort;

public class BplzDriver extends BplDriver {
    private static BplzDriver instance;

    private BplzDriver(PrinterPort port) {
        super(port, PrinterLanguage.BPLZ);
    }

    /** One driver per port: a new port (a new connection) gets a new driver. */
    public static synchronized BplzDriver getInstance(PrinterPort port) {
        if (instance == null || instance.port != port) {
            instance = new BplzDriver(port);
        }
        return instance;
    }
}
