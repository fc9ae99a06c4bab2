/*
 * Response type with no fields; unlike EmptyResp, it is not Serializable.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

public class SendVerifyCodeResp {
}
