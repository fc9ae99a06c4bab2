/*
 * Callback contract for switching to a page index and signalling that an HTTP request finished.
 */
package com.jaldavo.stosilkbag.interfaces;

public interface SearchFinishListener {
    void changePage(int index);

    void onFinishHttp();
}
