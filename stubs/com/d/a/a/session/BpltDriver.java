// Stand-in for the label-printer driver SDK (com.d.a.a.session): the BPLT language driver that
// ServiceBundle.Builder.setMode(PrinterLanguage.BPLT) picks. It logs like every BplDriver. Not
// the vendor's code.
package com.d.a.a.session;

import com.printer.sdk.constants.PrinterLanguage;
import com.printer.sdk.port.PrinterPort;

public class BpltDriver extends BplDriver {
    private static BpltDriver instance;

    private BpltDriver(PrinterPort port) {
        super(port, PrinterLanguage.BPLT);
    }

    /** One driver per port: a new port (a new connection) gets a new driver. */
    public static synchronized BpltDriver getInstance(PrinterPort port) {
        if (instance == null || instance.port != port) {
            instance = new BpltDriver(port);
        }
        return instance;
    }
}
