/*
 * Serializable type with no fields or behaviour.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class BannerBean implements Serializable{
}
