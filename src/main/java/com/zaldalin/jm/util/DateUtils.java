package com.zaldalin.jm.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates as the server and the screens write them: "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd", and
 * the calendar values of today.
 */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final String DATE = "yyyy-MM-dd";

    private static final long MINUTE = 60 * 1000L;

    private static final long HOUR = 60 * MINUTE;

    private static final long DAY = 24 * HOUR;

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The date that text in this pattern gives, or null when it gives none.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A date and time, or a date alone.
     */
    private static Date parse(String text) {
        Date date = parseDate(text, DATE_TIME);
        return date != null ? date : parseDate(text, DATE);
    }

    /**
     * The text rewritten from one pattern to another; "" when it does not fit the first.
     */
    public static String convertDateFormat(String text, String fromPattern, String toPattern) {
        Date date = parseDate(text, fromPattern);
        return date == null ? "" : formatDate(date, toPattern);
    }

    /**
     * The date of a date text, with or without a time, in this pattern.
     */
    public static String normalizeDate(String text, String pattern) {
        return convertDateFormat(text, DATE, pattern);
    }

    /**
     * A date and time, or a date alone, in this pattern; "" when the text is neither.
     */
    public static String formatDateTimeAs(String text, String pattern) {
        Date date = parse(text);
        return date == null ? "" : formatDate(date, pattern);
    }

    public static String formatTime(String text, String pattern) {
        return formatDateTimeAs(text, pattern);
    }

    public static String formatDateTime(Date date) {
        return formatDate(date, DATE_TIME);
    }

    public static String formatDateMinute(Date date) {
        return formatDate(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatChineseDate(Date date) {
        return formatDate(date, "MM月dd日");
    }

    public static String currentDate() {
        return formatDate(new Date(), DATE);
    }

    public static String currentDateTime() {
        return formatDate(new Date(), DATE_TIME);
    }

    public static String currentDateTimeChinese() {
        return formatDate(new Date(), "yyyy年MM月dd日 HH:mm");
    }

    /**
     * -1 when the first is earlier, 1 when it is later, 0 when they are equal or either does not
     * fit the pattern.
     */
    public static int compareDates(String first, String second, String pattern) {
        Date date1 = parseDate(first, pattern);
        Date date2 = parseDate(second, pattern);
        if (date1 == null || date2 == null) {
            return 0;
        }
        return Integer.signum(date1.compareTo(date2));
    }

    /**
     * The milliseconds from the first date and time to the second: negative when the second is
     * earlier, 0 when either is no date.
     */
    public static long getTimeDifference(String from, String to) {
        Date start = parse(from);
        Date end = parse(to);
        return start == null || end == null ? 0 : end.getTime() - start.getTime();
    }

    /**
     * Whether the first day comes before the second; the time of day is not looked at.
     */
    public static boolean isBefore(String first, String second) {
        Date date1 = parseDate(first, DATE);
        Date date2 = parseDate(second, DATE);
        return date1 != null && date2 != null && date1.before(date2);
    }

    public static boolean isSameDay(String first, String second) {
        Date date1 = parseDate(first, DATE);
        Date date2 = parseDate(second, DATE);
        return date1 != null && date1.equals(date2);
    }

    /**
     * The time since then, in whole days, hours or minutes: "3天", "5小时", "0分钟".
     */
    public static String relativeTime(String dateTime) {
        Date date = parse(dateTime);
        if (date == null) {
            return "";
        }
        long passed = Math.max(0, System.currentTimeMillis() - date.getTime());
        if (passed >= DAY) {
            return passed / DAY + "天";
        }
        if (passed >= HOUR) {
            return passed / HOUR + "小时";
        }
        return passed / MINUTE + "分钟";
    }

    /**
     * "3天前", "5小时前"...; "" when the text is no date.
     */
    public static String timeAgo(String dateTime) {
        String passed = relativeTime(dateTime);
        return passed.isEmpty() ? "" : passed + "前";
    }

    private static String daysAgo(int field, int amount, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, -amount);
        return formatDate(calendar.getTime(), pattern);
    }

    public static String getYesterdayDate() {
        return daysAgo(Calendar.DAY_OF_MONTH, 1, DATE);
    }

    public static String getYesterdayDateTime() {
        return daysAgo(Calendar.DAY_OF_MONTH, 1, DATE_TIME);
    }

    public static String getDateOneWeekAgo() {
        return daysAgo(Calendar.DAY_OF_MONTH, 7, DATE);
    }

    public static String getDateOneMonthAgo() {
        return daysAgo(Calendar.MONTH, 1, DATE);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The month from 0 for January.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The day of the week from 1 for Sunday to 7 for Saturday.
     */
    public static int getWeekday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 日, 一 ... 六 for today.
     */
    public static String getChineseWeekday() {
        return String.valueOf("日一二三四五六".charAt(getWeekday() - 1));
    }

    public static int getMaxDayOfMonth() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getLastMonthMaxDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The day of the week of this month's first day, from 1 for Sunday.
     */
    public static int getFirstWeekdayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * The seven days of this week, Monday first.
     */
    public static List<Date> getWeekDates() {
        Calendar calendar = Calendar.getInstance();
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        List<Date> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
