/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.jaldavo.stosilkbag.module;

public class PhoneBean {
}
