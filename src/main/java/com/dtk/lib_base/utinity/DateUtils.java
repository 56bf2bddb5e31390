package com.dtk.lib_base.utinity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them ("yyyy-MM-dd HH:mm:ss") and as the lists show them (the day).
 */
public class DateUtils {

    private DateUtils() {
    }

    public static Date parseDate(String text) throws ParseException {
        if (text == null) {
            // Null gives the same ParseException as bad text, so callers handle one case.
            throw new ParseException("no date", 0);
        }
        // A new format on each call, since SimpleDateFormat must not be shared between threads.
        // Text whose start does not fit the pattern throws; text after a match is ignored.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
    }

    public static String formatDate(Date date) {
        // Uses the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
