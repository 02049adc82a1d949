/*
 * Each format or parse call builds a fresh SimpleDateFormat with the default locale, so no
 * formatter is shared between threads. The overloads chain down to formatTime(long, String),
 * parseDate(String, String) and getTimeField(long, TimeType); parseTime turns parseDate's null
 * into 0.
 */
package cn.beldaria.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers on the device's time zone. Strings without a given pattern are in
 * {@link #DATE_TIME_PATTERN}, the server's form; a string that does not parse gives 0 (or null).
 * Months are counted from 1.
 */
public class TimeUtil {
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public enum TimeType {
        YEAR, MONTH, DAY, HOUR, MINUTE
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** A message time such as "2024-05-01 12:30". */
    public static String formatTime(long millis) {
        return formatTime(millis, "yyyy-MM-dd HH:mm");
    }

    public static String formatNow(String pattern) {
        return formatTime(System.currentTimeMillis(), pattern);
    }

    public static String getCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    public static String getCurrentTime() {
        return formatNow(DATE_TIME_PATTERN);
    }

    /**
     * Only ParseException is caught; a null text or an invalid pattern throws. Parsing is lenient
     * by default, so "2024-13-01 00:00:00" rolls over to January 2025.
     */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date parseDate(String text) {
        return parseDate(text, DATE_TIME_PATTERN);
    }

    public static long parseTime(String text, String pattern) {
        Date date = parseDate(text, pattern);
        return date == null ? 0 : date.getTime();
    }

    public static long parseTime(String text) {
        return parseTime(text, DATE_TIME_PATTERN);
    }

    public static int getTimeField(long millis, TimeType type) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        switch (type) {
            case YEAR:
                return calendar.get(Calendar.YEAR);
            // Calendar counts months from 0, hence the +1.
            case MONTH:
                return calendar.get(Calendar.MONTH) + 1;
            case DAY:
                return calendar.get(Calendar.DAY_OF_MONTH);
            case HOUR:
                return calendar.get(Calendar.HOUR_OF_DAY);
            // MINUTE is handled by this default branch.
            default:
                return calendar.get(Calendar.MINUTE);
        }
    }

    public static int getTimeField(Date date, TimeType type) {
        // date must not be null.
        return getTimeField(date.getTime(), type);
    }

    /** A play length as "m:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(long millis) {
        // Seconds are truncated, not rounded: 3 725 999 ms is 3725 s, 1 h 2 min 5 s, shown as
        // "1:02:05".
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        // Under an hour the minutes are not padded, e.g. 125 000 ms gives "2:05".
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }
}
