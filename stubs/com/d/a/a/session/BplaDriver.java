// Stand-in for the label-printer driver SDK (com.d.a.a.session): the BPLA language driver that
// ServiceBundle.Builder.setMode(PrinterLanguage.BPLA) picks. It logs like every BplDriver. Not
// the vendor's code.
package com.d.a.a.session;

import com.printer.sdk.constants.PrinterLanguage;
import com.printer.sdk.port.PrinterPort;

public class BplaDriver extends BplDriver {
    private static BplaDriver instance;

    private BplaDriver(PrinterPort port) {
        super(port, PrinterLanguage.BPLA);
    }

    /** One driver per port: a new port (a new connection) gets a new driver. */
    public static synchronized BplaDriver getInstance(PrinterPort port) {
        if (instance == null || instance.port != port) {
            instance = new BplaDriver(port);
        }
        return instance;
    }
}
