// Stand-in for the label-printer driver SDK (com.d.a.a.session): the BPLC language driver that
// ServiceBundle.Builder.setMode(PrinterLanguage.BPLC) picks. It logs like every BplDriver. Not
// the vendor's code.
package com.d.a.a.session;

import com.printer.sdk.constants.PrinterLanguage;
import com.printer.sdk.port.PrinterPort;

public class BplcDriver extends BplDriver {
    private static BplcDriver instance;

    private BplcDriver(PrinterPort port) {
        super(port, PrinterLanguage.BPLC);
    }

    /** One driver per port: a new port (a new connection) gets a new driver. */
    public static synchronized BplcDriver getInstance(PrinterPort port) {
        if (instance == null || instance.port != port) {
            instance = new BplcDriver(port);
        }
        return instance;
    }
}
