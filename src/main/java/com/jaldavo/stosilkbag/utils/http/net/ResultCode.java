/*
 * Holds the response codes the server returns as strings, with "10000" marking success as in
 * ResultUtils. Several values appear under more than one name, e.g. 20104, 20109 and 20120 are
 * each both a credit-application and an exchange code, so a code alone cannot tell which group it
 * belongs to.
 */
package com.jaldavo.stosilkbag.utils.http.net;

public final class ResultCode {

    /**
     * Matches the "10000" literal that ResultUtils.isErr accepts as the only success code.
     */
    public static final String REQ_SUCESS = "10000";

    public static final String MULTIBLE_LOGIN = "20100";   //多用户登录

    ///申请额度
    public static final String REQ_APPLY_CREDIT_FAIL_20000 = "20000";   //申请额度错误提示1
    public static final String REQ_APPLY_CREDIT_FAIL_20109 = "20109";   //申请额度错误提示2
    public static final String REQ_APPLY_CREDIT_FAIL_20104 = "20104";   //申请额度错误提示3
    public static final String REQ_APPLY_CREDIT_FAIL_20120 = "20120";   //申请额度错误提示4
    public static final String REQ_APPLY_CREDIT_FAIL_20121 = "20121";   //申请额度错误提示5

    public static final String REQ_TL_NODATA_20811 = "20811";
    public static final String REQ_EXCHANGE_FAIL_20104 = "20104";   //额度兑换错误提示1
    public static final String REQ_EXCHANGE_FAIL_20109 = "20109";   //额度兑换错误提示2
    public static final String REQ_EXCHANGE_FAIL_20120 = "20120";   //额度兑换错误提示3


    ///token
    public static final String TOKEN_FAIL_29904 = "29904";
    public static final String TOKEN_FAIL_29905 = "29905";

}
