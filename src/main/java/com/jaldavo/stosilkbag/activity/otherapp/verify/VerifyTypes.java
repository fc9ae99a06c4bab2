/*
 * Five string constants that label verification flows, two of them the repeat finance and
 * operation checks.
 */
package com.jaldavo.stosilkbag.activity.otherapp.verify;

public interface VerifyTypes {
    String PURCHASE_VERIFY = "purchase_verify";

    String FINANCE_VERIFY = "finance_verify";

    String FINANCE_VERIFY_AGAIN = "finance_verify_agin";

    String OPERATION_VERIFY = "operation_verify";

    String OPERATION_VERIFY_AGAIN = "operation_verify_agin";
}
