/*
 * Declares an empty class with no fields or methods.
 */
package com.jaldavo.stosilkbag.utils.http.download;

public class Uploader {
}
