/*
 * Derives names from file paths or URLs for the compressor. name strips any query and directory,
 * and the base name, suffix and suffix checks all work on that last segment. getThumbName and
 * getCompressedFileName add a hash of the full path so that files from different sources don't
 * collide. Several of the public methods are aliases that only delegate.
 */
package com.lj.im.ui.utils.compressor;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 文件名工具类。"/a/b/photo.JPG" 的文件名为 "photo"，后缀为 ".JPG"
 */
public class CompressorNameUtils {

    private static String name(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Cutting at '?' first keeps a query such as "?w=100" out of the name and the suffix.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // lastIndexOf returns -1 when there is no slash, so the whole path is kept.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 不含后缀的文件名
     */
    public static String getFileName(String path) {
        String name = name(path);
        // Only the last dot counts: "archive.tar.gz" gives "archive.tar", and a name like
        // ".nomedia" gives an empty base name.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static String getBaseName(String path) {
        return getFileName(path);
    }

    public static String getNameWithoutSuffix(String path) {
        return getFileName(path);
    }

    /**
     * 带点的后缀，没有后缀时为空串
     */
    public static String getSuffix(String path) {
        String name = name(path);
        int dot = name.lastIndexOf('.');
        // Dots in directory names are never seen here; ".nomedia" gives ".nomedia" as its suffix.
        return dot < 0 ? "" : name.substring(dot);
    }

    public static String getDotSuffix(String path) {
        return getSuffix(path);
    }

    public static String getFileExtension(String path) {
        return getSuffix(path);
    }

    /**
     * 不带点的小写后缀
     */
    public static String getSuffixFromPath(String path) {
        String suffix = getSuffix(path);
        // Example: ".JPG" becomes "jpg"; the English locale makes the lowercasing independent of
        // the device language.
        return suffix.isEmpty() ? "" : suffix.substring(1).toLowerCase(Locale.ENGLISH);
    }

    public static boolean hasSuffix(String path) {
        return !getSuffix(path).isEmpty();
    }

    public static boolean isGif(String path) {
        // Checks the raw path case-insensitively, and a query after the name is not removed first.
        return !TextUtils.isEmpty(path) && path.toLowerCase(Locale.ENGLISH).endsWith("gif");
    }

    public static boolean isCommonImageSuffix(String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            return false;
        }
        // Accepts ".PNG" and "png" alike.
        String extension = suffix.startsWith(".") ? suffix.substring(1) : suffix;
        extension = extension.toLowerCase(Locale.ENGLISH);
        return extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png") || extension.equals("gif") || extension.equals("bmp") || extension.equals("webp");
    }

    /**
     * 视频缩略图的文件名：视频文件名加完整路径的哈希，所以同名的两个视频各有缩略图
     */
    public static String getThumbName(String path) {
        return getFileName(path) + pathHash(path) + "_thumb";
    }

    /**
     * 压缩文件名：源文件名加完整路径的哈希再加后缀，没有后缀时用 .jpg，所以同一源文件的压缩文件可以复用
     */
    public static String getCompressedFileName(String path) {
        return getFileName(path) + pathHash(path) + (hasSuffix(path) ? getSuffix(path) : ".jpg");
    }

    /**
     * "_" 加完整路径哈希的十六进制，空路径为空串，使不同目录下的同名文件得到不同的名字
     */
    private static String pathHash(String path) {
        // hashCode may be negative, and toHexString then prints its two's-complement form, e.g. -1
        // becomes "ffffffff". The hash covers the whole path, including any query.
        return TextUtils.isEmpty(path) ? "" : "_" + Integer.toHexString(path.hashCode());
    }

    public static String getCompressName(String path) {
        return getCompressedFileName(path);
    }

    public static String getCompressedName(String path) {
        return getCompressedFileName(path);
    }
}
