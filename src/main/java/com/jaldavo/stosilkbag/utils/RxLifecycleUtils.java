/*
 * Declares an empty utility class with no members.
 */
package com.jaldavo.stosilkbag.utils;

public class RxLifecycleUtils {
}
