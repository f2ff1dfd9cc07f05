package com.galralin.cartwash.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as text in the form "yyyy-MM-dd HH:mm:ss", local time zone.
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentTime() {
        return getDateToString(System.currentTimeMillis());
    }

    /** The text's time as milliseconds since 1970, in decimal. */
    public static String dateToStamp(String time) throws ParseException {
        return String.valueOf(new SimpleDateFormat(PATTERN, Locale.US).parse(time).getTime());
    }

    public static String getDateToString(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(millis));
    }
}
