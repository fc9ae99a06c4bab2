/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.jaldavo.stosilkbag.module.eventbus;

import java.io.Serializable;

public class ChangeHeaderMessage implements Serializable {
}
