/*
 * Empty serializable type with no fields or behaviour of its own.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class Delivery implements Serializable {

}
