package com.cyvetia.happycall.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times in the local time zone.
 */
public class DateTimeUtil {

    /**
     * The day only, e.g. "2024-05-01", so that two times can be compared as days.
     */
    public static String getDateFormat(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    public static String getDateTimeFull(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * The clock time, "HH:mm:ss".
     */
    public static String getHMSTime(long millis) {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * A duration in milliseconds as "mm:ss"; the minutes go past 59.
     */
    public static String getMSTime(long durationMillis) {
        long seconds = durationMillis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The coming local midnight (the end of today) in epoch seconds.
     */
    public static int getEndOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }
}
