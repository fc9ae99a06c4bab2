/*
 * Type with no fields or behaviour; unlike most beans here it does not implement Serializable.
 */
package com.jaldavo.stosilkbag.module;

public class MainMessageBean {
}
