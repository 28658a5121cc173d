package com.zaldalin.jm.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Parts of the server's "yyyy-MM-dd HH:mm:ss" texts, and day checks on dates.
 */
public class TimeUtils {

    /**
     * "2018-05-06 12:30:45" gives "2018-05-06"; a text without a time comes back whole, null as "".
     */
    public static String getDatePart(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        int space = dateTime.indexOf(' ');
        return space < 0 ? dateTime : dateTime.substring(0, space);
    }

    /**
     * "2018-05-06 12:30:45" gives "12:30:45"; a text without a time gives "".
     */
    public static String getTimePart(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        int space = dateTime.indexOf(' ');
        return space < 0 ? "" : dateTime.substring(space + 1);
    }

    /**
     * "2018-05-06 12:30:45" gives "2018-05-06 12:30"; a text without seconds comes back whole.
     */
    public static String trimSeconds(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        int last = dateTime.lastIndexOf(':');
        return last > dateTime.indexOf(':') ? dateTime.substring(0, last) : dateTime;
    }

    /**
     * "2018-05-06" gives "06".
     */
    public static String extractDay(String date) {
        return date.substring(date.lastIndexOf('-') + 1);
    }

    public static String getDayOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static boolean isSameDay(Date date1, Date date2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
