/*
 * Serializable holder that pairs a name string, an address string and a StoPrinterHelper; the
 * constructor stores all three arguments as given into public, mutable fields.
 */
package com.jaldavo.stosilkbag.module.eventbus;

import com.jaldavo.bluetoothlib.StoPrinterHelper;

import java.io.Serializable;

public class BLEMessages implements Serializable {

    public String bluetoohName ;
    public String bluthAddress ;
    public StoPrinterHelper bluetoothHelper ;

    public BLEMessages( String bluetoohName , String bluthAddress , StoPrinterHelper bluetoothHelper  ){
        this.bluetoohName = bluetoohName ;
        this.bluthAddress = bluthAddress ;
        this.bluetoothHelper = bluetoothHelper ;

    }
}
