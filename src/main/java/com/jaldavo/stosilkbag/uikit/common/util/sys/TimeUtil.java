/*
 * Formats a count of seconds as a clock-style duration, and a timestamp as a date or a time
 * depending on how close it is to now.
 */
package com.jaldavo.stosilkbag.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时长和时间的显示。
 */
public class TimeUtil {

    /**
     * 秒数显示为 mm:ss，一小时以上为 h:mm:ss。
     */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        // For 3725 seconds: hours 1, minutes 2, seconds 5, giving 1:02:05; 125 seconds gives
        // 02:05.
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * 今天的显示 HH:mm，今年的显示 MM-dd，更早的显示 yyyy-MM-dd。
     */
    public static String getTimeShowString(long milliseconds) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);
        String pattern;
        // The year is compared first, because the same day of year in another year must not count
        // as today.
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != time.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        // Both calendars and the formatter use the device's default time zone, and the formatter
        // uses its default locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }
}
