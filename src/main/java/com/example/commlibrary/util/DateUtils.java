/*
 * Formats, parses and compares dates in the default locale and time zone. Parsing goes through
 * getDateByFormat, which turns empty or unparsable text into null. The three display formatters
 * fall back to the raw input on that null; otherwise they pick a wording from the millisecond gap
 * to now. Calendar-day differences come from dayNumber, which shifts UTC millis by the zone offset
 * before dividing by DAY, and dayPrefix uses that count to choose between the today, yesterday,
 * this-year and older patterns.
 */
package com.example.commlibrary.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期格式化、解析与比较（本地时区）
 */
public final class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private DateUtils() {
    }

    /**
     * 当前时间按 format 格式化，如 "yyyy-MM-dd"
     */
    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }

    /**
     * date 为 null 时返回 ""
     */
    public static String getStringByFormat(Date date, String format) {
        if (date == null) {
            return "";
        }
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between callers.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 解析失败或为空时返回 null
     */
    public static Date getDateByFormat(String strDate, String format) {
        if (TextUtils.isEmpty(strDate)) {
            return null;
        }
        try {
            // parse reads from the start of strDate and may leave trailing text unread; a mismatch
            // throws ParseException, which becomes null.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(strDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 格式的时间转毫秒；解析不了时返回 0
     */
    public static long getLongTimeByTime(String time) {
        Date date = getDateByFormat(time, "yyyy-MM-dd HH:mm:ss");
        return date == null ? 0L : date.getTime();
    }

    /**
     * 两个时间相差的自然日数（date1 - date2），如今天与昨天任意时刻相差 1
     */
    public static int getOffectDay(long date1, long date2) {
        // Example in UTC+8: local 2020-01-02 00:30 and 2020-01-01 23:30 are one hour apart but
        // fall on different local days, so the result is 1.
        return (int) (dayNumber(date1) - dayNumber(date2));
    }

    /**
     * 按 format 比较两个日期字符串：前者晚于后者返回 1，早于返回 -1，相同或无法解析返回 0
     */
    public static int compareStringDate(String date1, String date2, String format) {
        Date d1 = getDateByFormat(date1, format);
        Date d2 = getDateByFormat(date2, format);
        if (d1 == null || d2 == null) {
            return 0;
        }
        // Long.signum maps the millisecond difference to -1, 0 or 1; two texts naming the same
        // instant give 0.
        return Long.signum(d1.getTime() - d2.getTime());
    }

    /**
     * 今天是星期几，如 "星期一"
     */
    public static String getTodayWeekNumber() {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // WEEK_DAYS, which starts at Sunday.
        return WEEK_DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 列表时间：刚刚、N分钟前、今天 HH:mm、昨天 HH:mm、MM-dd HH:mm（今年）、yyyy-MM-dd HH:mm。
     * time 按 format 解析；解析不了时原样返回（null 为 ""）。
     */
    public static String formatDisplayTime(String time, String format) {
        Date date = getDateByFormat(time, format);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // A time in the future gives a negative diff, skips both relative wordings and falls
        // through to dayPrefix.
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (diff >= 0 && diff < HOUR) {
            // Integer division floors the count, e.g. a diff of 150000 ms gives 2 minutes.
            return diff / MINUTE + "分钟前";
        }
        return dayPrefix(date, "今天 HH:mm", "MM-dd HH:mm", "yyyy-MM-dd HH:mm");
    }

    /**
     * 会话详情时间（精确到分钟）：HH:mm（今天）、昨天 HH:mm、MM月dd日 HH:mm（今年）、yyyy年MM月dd日 HH:mm。
     * 解析不了时原样返回（null 为 ""）。
     */
    public static String formatDisplayTime3(String time, String format) {
        Date date = getDateByFormat(time, format);
        if (date == null) {
            return time == null ? "" : time;
        }
        return dayPrefix(date, "HH:mm", "MM月dd日 HH:mm", "yyyy年MM月dd日 HH:mm");
    }

    /**
     * 相对描述：刚刚、N分钟前、N小时前、N天前（30 天内），更早为 yyyy-MM-dd。
     * 解析不了时原样返回（null 为 ""）。
     */
    public static String formatDateStr2Desc(String time, String format) {
        Date date = getDateByFormat(time, format);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // A future time is shown as an absolute date and minute rather than as a relative phrase.
        if (diff < 0) {
            return getStringByFormat(date, "yyyy-MM-dd HH:mm");
        } else if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            // Between one and thirty days the count is whole days elapsed, e.g. 36 hours gives 1.
            return diff / DAY + "天前";
        }
        return getStringByFormat(date, "yyyy-MM-dd");
    }

    private static String dayPrefix(Date date, String today, String thisYear, String other) {
        // days is 0 for the same local calendar day and 1 for the day before; dates on later days
        // give a negative count and fall through to the year check.
        int days = getOffectDay(System.currentTimeMillis(), date.getTime());
        if (days == 0) {
            return getStringByFormat(date, today);
        } else if (days == 1) {
            return getStringByFormat(date, "昨天 HH:mm");
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Only the calendar year is compared: on January 2nd, the previous December 31st is two
        // days back and in another year, so it uses the other pattern.
        return getStringByFormat(date, now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? thisYear : other);
    }

    private static long dayNumber(long millis) {
        // Adding the zone offset turns UTC millis into local wall-clock millis, so dividing by DAY
        // counts local midnights; getOffset takes the instant, so daylight saving is applied per
        // date.
        return (millis + TimeZone.getDefault().getOffset(millis)) / DAY;
    }
}
