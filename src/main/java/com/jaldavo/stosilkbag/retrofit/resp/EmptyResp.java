/*
 * Serializable empty payload type; JpushRegistService uses it as the data type of a reply whose
 * content it ignores.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;

public class EmptyResp implements Serializable {
}
