package com.zaldalin.jm.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Downloads the new version's APK through the system's download manager; its id is kept in the
 * setting s_download_id.
 */
public class DownloadUtils {

    private static final String APK_NAME = "update.apk";

    private static File apkFile(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
    }

    public static void downloadApk(Context context, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(Uri.fromFile(apkFile(context)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        PrefsUtil.putLong("s_download_id", manager.enqueue(request));
    }

    /**
     * The bytes downloaded so far and the bytes in all; both 0 when the download is unknown.
     */
    public static int[] queryDownloadStatus(Context context, long downloadId) {
        int[] bytes = {0, 0};
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    bytes[0] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    bytes[1] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                }
            } finally {
                cursor.close();
            }
        }
        return bytes;
    }

    /**
     * Deletes an APK that an earlier update left.
     */
    public static void checkDownloadedFile(Context context) {
        File apk = apkFile(context);
        if (apk.exists()) {
            apk.delete();
        }
    }
}
