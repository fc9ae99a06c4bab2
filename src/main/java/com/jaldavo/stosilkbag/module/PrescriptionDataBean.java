/*
 * Empty Serializable class; it declares no fields, so a serialized instance carries no state.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class PrescriptionDataBean implements Serializable {
}
