/*
 * Turns dates and millisecond times into Chinese display strings: full timestamps, chat labels
 * relative to today, "n minutes ago" style ages and plain yyyy-MM-dd dates, and checks that one
 * such date is not after another. Every formatter goes through pattern, which builds a new
 * SimpleDateFormat with the China locale on each call, so no formatter instance is shared between
 * threads.
 */
package com.lj.im.ui.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示工具类
 */
public class TimeFormatUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String pattern(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 完整时间 "yyyy-MM-dd HH:mm:ss"，前 10 位是日期
     */
    public static String format(Date date) {
        return pattern("yyyy-MM-dd HH:mm:ss", date);
    }

    /**
     * 聊天时间标签：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"
     */
    public static String format(Date date, Context context) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // This difference only means something when both dates fall in the same year; across a
        // year boundary the isYesterday test decides instead.
        int dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        boolean isYesterday = yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        // Example: now is the first day of a year and then is the last day of the year before; the
        // years differ but isYesterday holds, so this branch is skipped and the result is "昨天
        // HH:mm".
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR) && !isYesterday) {
            return pattern("yyyy-MM-dd HH:mm", date);
        } else if (dayDiff == 0) {
            return pattern("HH:mm", date);
        } else if (isYesterday) {
            return "昨天 " + pattern("HH:mm", date);
        }
        return pattern("MM-dd HH:mm", date);
    }

    /**
     * 相对时间：一分钟内 "刚刚"，一小时内 "n分钟前"，一天内 "n小时前"，一周内 "n天前"，更早为日期
     */
    public static String format(long time, long now) {
        // A time in the future gives a negative diff and so "刚刚". Counts are truncated: 90 minutes
        // is 5,400,000 ms, which is past HOUR, and 5,400,000 / 3,600,000 = 1, so the result is
        // "1小时前".
        long diff = now - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return pattern("yyyy-MM-dd", new Date(time));
    }

    public static String formatTime(long time, long now) {
        return format(time, now);
    }

    /**
     * 日期 "yyyy-MM-dd"
     */
    public static String formatTime(Date date) {
        return pattern("yyyy-MM-dd", date);
    }

    public static String getCurrentDate() {
        return formatTime(new Date());
    }

    /**
     * 开始日期不晚于结束日期时为 true，日期格式为 "yyyy-MM-dd"，格式不对时为 false
     */
    public static boolean isValidRange(String startDate, String endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // Equal dates give true, because only a start strictly after the end fails.
            return !format.parse(startDate).after(format.parse(endDate));
        } catch (ParseException e) {
            return false;
        }
    }
}
