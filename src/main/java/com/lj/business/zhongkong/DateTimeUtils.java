/*
 * Stateless static helpers render a Date or a millisecond count as text, keeping nothing between
 * calls.
 */
package com.lj.business.zhongkong;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateTimeUtils {

    /**
     * 格式化为 yyyy-MM-dd HH:mm:ss, 例如消歧请求的起止时间
     */
    public static String format(Date date) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe; with
        // no zone set, it uses the JVM default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * 把毫秒时长格式化为 分:秒, 例如 75000 为 "01:15"
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
