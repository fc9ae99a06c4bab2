/*
 * Serializable request type with no fields, so it carries no data.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import java.io.Serializable;

public class EmptyReq implements Serializable {

}
