/*
 * Checks a response's respCode against fixed string codes; a null response counts as neither
 * success nor login expiry.
 */
package com.jaldavo.stosilkbag.utils;

import com.jaldavo.stosilkbag.module.BaseBean;

/**
 * 接口返回码判断
 */
public class ResultUtils {

    /**
     * 成功
     */
    public static final String CODE_SUCCESS = "000";

    /**
     * 登录失效，需要重新登录
     */
    public static final String CODE_TO_LOGIN = "401";

    public static boolean isSucc(BaseBean bean) {
        // Compared as exact strings, so "0" or "000 " does not count as success.
        return bean != null && CODE_SUCCESS.equals(bean.getRespCode());
    }

    public static boolean isToLogin(BaseBean bean) {
        return bean != null && CODE_TO_LOGIN.equals(bean.getRespCode());
    }
}
