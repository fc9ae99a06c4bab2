/*
 * Matches whole inputs against fixed patterns for mobile numbers, landlines and 15- or 18-digit
 * identity numbers; every check goes through isMatch.
 */
package com.example.commlibrary.util;

import java.util.regex.Pattern;

/**
 * 正则校验，null 输入一律为 false
 */
public final class RegexUtils {

    /** 1 开头的 11 位手机号 */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    /** 手机号，或区号（可带 -）加 7、8 位座机号，不含空格 */
    private static final String REGEX_TEL_NO_SPACE = "^(1[3-9]\\d{9}|(0\\d{2,3}-?)?[1-9]\\d{6,7})$";
    /**
     * Fifteen digits: a non-zero digit and seven more, a two-digit month up to 12, a two-digit day
     * up to 31, then three digits.
     */
    private static final String REGEX_ID_CARD15 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}$";
    /**
     * Eighteen characters: six region digits, a four-digit year starting 1 to 9, month, day, three
     * digits, then a digit or X in either case.
     */
    private static final String REGEX_ID_CARD18 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}[0-9Xx]$";

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isTelNoSpace(CharSequence input) {
        return isMatch(REGEX_TEL_NO_SPACE, input);
    }

    public static boolean isIDCard15(CharSequence input) {
        return isMatch(REGEX_ID_CARD15, input);
    }

    public static boolean isIDCard18(CharSequence input) {
        return isMatch(REGEX_ID_CARD18, input);
    }

    /**
     * input 整体是否匹配 regex（注意参数顺序：先正则，后输入）
     */
    public static boolean isMatch(String regex, CharSequence input) {
        // Empty input is rejected before the regex runs, and Pattern.matches needs the whole input
        // to match, so "13800138000x" fails.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
