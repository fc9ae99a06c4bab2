/*
 * Delegates to UserDisplayNames.getDisplayName, so both always give the same name for an account.
 */
package com.jaldavo.stosilkbag.uikit.business.user;

/**
 * 用户显示的名字，同 UserDisplayNames。
 */
public class UserInfoHelper {

    public static String getUserDisplayName(String account) {
        return UserDisplayNames.getDisplayName(account);
    }
}
