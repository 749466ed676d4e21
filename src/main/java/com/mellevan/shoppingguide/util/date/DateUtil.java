/*
 * Formats epoch milliseconds with a new SimpleDateFormat per call, since that class is not
 * thread-safe. It uses the Chinese locale and the default time zone.
 */
package com.mellevan.shoppingguide.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINESE).format(new Date(millis));
    }

    public static String getMonth(long millis) {
        // Single-letter patterns drop the leading zero: May gives 5.
        return format("M", millis);
    }

    public static String getDay(long millis) {
        return format("d", millis);
    }

    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String formatTime(long millis) {
        return format("HH:mm", millis);
    }
}
