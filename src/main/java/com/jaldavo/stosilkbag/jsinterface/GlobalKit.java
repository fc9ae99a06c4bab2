/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.jaldavo.stosilkbag.jsinterface;

public class GlobalKit {

}
