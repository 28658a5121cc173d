/*
 * Builds a Uri for a local file and starts the system crop activity with it. From API 24 the Uri
 * is a content Uri from FileProvider; below that it is a file Uri. getUriForFile and cropImage are
 * other names for getUri and startCrop. The cropped image is written to the output file, and the
 * result comes back to the activity's onActivityResult under requestCode.
 */
package com.lj.im.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文件 Uri 工具类：7.0 以上经 FileProvider (authority 为包名) 共享文件
 */
public class FileUriUtils {

    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name, so a FileProvider with that authority and a path
            // covering the file must be declared. Otherwise FileProvider throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName(), file);
        }
        return Uri.fromFile(file);
    }

    public static Uri getUriForFile(Context context, File file) {
        return getUri(context, file);
    }

    /**
     * 调用系统裁剪，按 aspectX:aspectY 裁出 outputX 宽的图片保存到 output
     */
    public static void startCrop(Activity activity, File input, File output, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The read and write grants let the crop app open the input's content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(getUri(activity, input), "image/*");
        intent.putExtra("crop", "true");
        // The aspect ratio comes from the output size; for example, 300 by 200 crops at 3:2 and
        // scales the result to 300x200.
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false, the crop result arrives in the output file instead of as a
        // bitmap in the result intent.
        intent.putExtra("return-data", false);
        // The output is a file Uri on every API level, while the input uses getUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void cropImage(Activity activity, File input, File output, int outputX, int outputY, int requestCode) {
        startCrop(activity, input, output, outputX, outputY, requestCode);
    }
}
