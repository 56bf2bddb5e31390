package com.elmerix.shoppingguide.util.date;

import java.util.Calendar;

/**
 * Parts of a time in milliseconds, in the device's time zone.
 */
public class DateUtil {

    private DateUtil() {
    }

    /** The month, 1 to 12. */
    public static int getMonth(long millis) {
        // Calendar.MONTH counts from 0, so January's 0 becomes 1.
        return field(millis, Calendar.MONTH) + 1;
    }

    /** The day of the month. */
    public static int getDay(long millis) {
        return field(millis, Calendar.DAY_OF_MONTH);
    }

    private static int field(long millis, int field) {
        // Uses the default time zone and locale in effect at each call.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }
}
