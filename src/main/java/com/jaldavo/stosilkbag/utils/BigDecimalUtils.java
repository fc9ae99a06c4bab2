/*
 * Multiplies doubles through their decimal forms and formats numeric strings as grouped amounts.
 */
package com.jaldavo.stosilkbag.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额计算与显示
 */
public class BigDecimalUtils {

    /**
     * 精确乘法，例如 3 × 0.1 = 0.3
     */
    public static double multiply(double v1, double v2) {
        // BigDecimal.valueOf uses each double's shortest decimal text, which is why 3 × 0.1 comes
        // out as 0.3 rather than 0.30000000000000004.
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 千分位格式，保留两位小数，例如 "12345.6" -> "12,345.60"
     */
    public static String fmtMicrometer(String text) {
        // new BigDecimal throws NumberFormatException on text that is not a number.
        return new DecimalFormat("#,##0.00").format(new BigDecimal(text));
    }
}
