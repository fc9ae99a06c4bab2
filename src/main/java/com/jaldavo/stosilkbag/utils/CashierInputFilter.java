/*
 * Checks each edit by building the full text it would produce, then accepts, rewrites or rejects
 * the inserted characters.
 */
package com.jaldavo.stosilkbag.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 金额输入过滤：只能输入数字和一个小数点，最多两位小数，不超过 MAX_VALUE；
 * 首位输入小数点时补成 "0."，整数部分不能以多个 0 开头
 */
public class CashierInputFilter implements InputFilter {

    public static final BigDecimal MAX_VALUE = new BigDecimal("999999.99");

    private static final Pattern MONEY = Pattern.compile("(0|[1-9]\\d*)?(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        if (input.isEmpty()) {
            // Empty input is a deletion, and it is accepted as it is.
            return null;
        }
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        // Typing a dot at the very start makes the text begin with 0., so .5 becomes 0.5.
        boolean padZero = dstart == 0 && input.startsWith(".");
        if (padZero) {
            result = "0" + result;
        }
        if (!MONEY.matcher(result).matches()) {
            return "";
        }
        // A trailing dot gets a 0 appended before the numeric comparison; 999999.99 is accepted
        // and 1000000 is rejected.
        if (new BigDecimal(result.endsWith(".") ? result + "0" : result).compareTo(MAX_VALUE) > 0) {
            return "";
        }
        // Returning null keeps the input as typed; returning 0 plus the input puts the padding
        // zero into the field.
        return padZero ? "0" + input : null;
    }
}
