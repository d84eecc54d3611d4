/*
 * Converts between epoch milliseconds and fixed text patterns in the Chinese locale, using the
 * device's default time zone. All formatting and parsing goes through format and parse, which
 * build a new SimpleDateFormat on each call, so no formatter instance is shared between threads.
 */
package valsaria.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class FengDateUtil {
    public static final String DAY = "yyyy-MM-dd";
    public static final String MONTH = "yyyy-MM";
    public static final String CREATEDATE = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Trims the text first, then returns 0 for null or for text the pattern cannot read, so a
     * failed parse looks the same as the epoch instant.
     */
    private static long parse(String pattern, String date) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 今天 yyyy-MM-dd */
    public static String getDay() {
        return getDay(System.currentTimeMillis());
    }

    public static String getDay(long time) {
        return format(DAY, time);
    }

    /** 本月 yyyy-MM */
    public static String getMonth() {
        return getMonth(System.currentTimeMillis());
    }

    public static String getMonth(long time) {
        return format(MONTH, time);
    }

    /** yyyy-MM 转毫秒 */
    public static long getMTime(String month) {
        return parse(MONTH, month);
    }

    /** yyyy-MM-dd 转毫秒 */
    public static long getDTime(String day) {
        return parse(DAY, day);
    }

    /** 日期（yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss）转毫秒 */
    public static long getMS(String date) {
        // Picks the pattern by trimmed length. A 19-character date-time is longer than DAY's 10
        // characters and goes to getTime, while a 10-character day goes to getDTime. Null also
        // goes to getDTime and yields 0.
        if (date != null && date.trim().length() > DAY.length()) {
            return getTime(date);
        }
        return getDTime(date);
    }

    /** yyyy-MM-dd HH:mm:ss 转毫秒 */
    public static long getTime(String createdate) {
        return parse(CREATEDATE, createdate);
    }

    /** 毫秒转 yyyy-MM-dd HH:mm:ss */
    public static String getCreatedate(long time) {
        return format(CREATEDATE, time);
    }

    /** 毫秒转 HH:mm */
    public static String getMin(long time) {
        return format("HH:mm", time);
    }

    /** 今天前后 n 天的 MM-dd */
    public static String getMonthDay(int day) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls months and years over, so -1 on the first day of a month
        // gives the last day of the previous month.
        calendar.add(Calendar.DAY_OF_YEAR, day);
        return format("MM-dd", calendar.getTimeInMillis());
    }
}
