/*
 * Checks, creates, copies and opens local files, and takes names and extensions out of paths. copy
 * and openFile start with isFileExists, so a null, empty or missing path makes them stop early.
 * openFile gets a MIME type through getExtension, which builds on getFileName, and hands a
 * FileUriUtils Uri to a viewer app. Errors are printed, not thrown: copy returns false and the
 * other methods just return.
 */
package com.lj.im.ui.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    public static boolean isFileExists(String path) {
        // Null or empty paths return false without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean exists(String path) {
        return isFileExists(path);
    }

    /**
     * 创建文件及其所在目录，已存在时不变
     */
    public static void createFile(File file) {
        try {
            File parent = file.getParentFile();
            // Missing parent folders are made first, since createNewFile throws IOException
            // without them.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制文件，目标文件已存在时覆盖。源文件不存在或复制出错时返回 false
     */
    public static boolean copy(String from, String to) {
        if (!isFileExists(from)) {
            return false;
        }
        File target = new File(to);
        // Creating the target first also creates its folders, so copying into a new directory
        // works. FileOutputStream then truncates any existing content.
        createFile(target);
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            // Copies in 8 KB chunks and writes only the len bytes read each time, so a short final
            // chunk adds no leftover bytes.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Both streams close when the try block ends, on success or error.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 路径中的文件名(含后缀)
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // lastIndexOf returns -1 when there is no separator, so +1 gives 0 and the whole string
        // comes back. For example, "/sdcard/a.jpg" gives "a.jpg" and "a.jpg" stays "a.jpg".
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }

    /**
     * 文件名的后缀(不含点)，没有后缀时为空串
     */
    public static String getExtension(String fileName) {
        String name = getFileName(fileName);
        // Only the last dot in the file name counts: "a.tar.gz" gives "gz", a dot in a folder name
        // is ignored, and "a." gives an empty string.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * 用系统中能打开该类型文件的应用打开
     */
    public static void openFile(Activity activity, String path) {
        if (!isFileExists(path)) {
            return;
        }
        // Lowercasing lets "JPG" match the map's lowercase keys. An unknown or missing extension
        // gives null.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(path).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileUriUtils.getUri(activity, new File(path)), TextUtils.isEmpty(type) ? "*/*" : type);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
