/*
 * Reads file sizes in bytes, turns them into a fraction of a chosen unit or a text with an
 * automatic unit, and resolves a Uri to a file path. The File and path overloads all go through
 * getFileSize(File), which counts a null or missing file as 0 bytes. formatAuto then picks B, KB,
 * MB or GB in steps of 1024.
 */
package com.lj.im.ui.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小工具类
 */
public class FileSizeUtil {

    public enum SizeEnum {
        /**
         * GB is 1024*1024*1024 = 1073741824, which still fits in int before it is stored as long.
         */
        B(1), KB(1024), MB(1024 * 1024), GB(1024 * 1024 * 1024);

        private final long unit;

        SizeEnum(long unit) {
            this.unit = unit;
        }

        /**
         * 自动选择单位，如 1536 为 "1.50KB"
         */
        public static String formatAuto(long size) {
            // The pattern always prints two decimals and rounds half-even, DecimalFormat's
            // default; for example, 1048576 bytes gives "1.00MB".
            DecimalFormat df = new DecimalFormat("#.00");
            // Sizes below 1024 are printed as whole bytes with no decimals, so a missing file
            // shows "0B".
            if (size < KB.unit) {
                return size + "B";
            } else if (size < MB.unit) {
                return df.format((double) size / KB.unit) + "KB";
            } else if (size < GB.unit) {
                return df.format((double) size / MB.unit) + "MB";
            }
            // Everything from 1 GB up stays in GB, so 2 TB prints as "2048.00GB".
            return df.format((double) size / GB.unit) + "GB";
        }
    }

    public static long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0;
    }

    public static double getFileSize(File file, SizeEnum sizeEnum) {
        // A fraction of the chosen unit; for example, 1536 bytes with KB gives 1.5.
        return (double) getFileSize(file) / sizeEnum.unit;
    }

    public static double getFileSize(String path, SizeEnum sizeEnum) {
        return getFileSize(new File(path), sizeEnum);
    }

    public static String getAutoFileSize(String path) {
        return SizeEnum.formatAuto(getFileSize(new File(path)));
    }

    /**
     * file:// 直接取路径，content:// 从媒体库查询文件路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // The scheme is compared ignoring case. Any other scheme, or none, falls through to the
        // content query.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Asks the content resolver for the DATA column. The first row's value is returned, or
        // null when there is no cursor or no row.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
