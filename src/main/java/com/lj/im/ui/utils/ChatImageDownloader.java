/*
 * Process-wide singleton that streams a URL into a file in the given folder, using one shared
 * OkHttpClient. The network read and the file write run on OkHttp's worker thread. Every callback,
 * progress included, is posted to the main Handler. Success ends with onSuccess and then onFinish,
 * and each failure branch goes through fail.
 */
package com.lj.im.ui.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 聊天资源下载：下载到指定目录，文件名取自地址。回调都在主线程
 */
public class ChatImageDownloader {

    /**
     * Only the methods a caller needs are overridden. A failure calls onFailure, onError and
     * onFail, then onFinish.
     */
    public static abstract class DownloadCallback {
        public void onSuccess(String localPath) {
        }

        public void onProgress(int progress) {
        }

        public void onFinish() {
        }

        public void onFailure() {
        }

        public void onError() {
        }

        public void onFail() {
        }
    }

    /**
     * Created lazily under the class lock in getInstance. It keeps its client and Handler for the
     * life of the process.
     */
    private static ChatImageDownloader instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ChatImageDownloader getInstance() {
        if (instance == null) {
            instance = new ChatImageDownloader();
        }
        return instance;
    }

    /**
     * 地址最后一段(不含参数)
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Uri's last path segment already excludes the query and fragment and is decoded. The
        // substring step keeps only the part after any '/' left by decoding, so a segment written
        // as a%2Fb.jpg yields b.jpg. The names "." and ".." are blanked, so the file name never
        // refers to the folder itself or its parent.
        String name = Uri.parse(url).getLastPathSegment();
        if (name != null) {
            name = name.substring(name.lastIndexOf('/') + 1);
            if (name.equals(".") || name.equals("..")) {
                name = "";
            }
        }
        return name == null ? "" : name;
    }

    public void download(String url, String dir, final DownloadCallback callback) {
        final File target = new File(dir, getFileName(url));
        final Request request;
        try {
            // OkHttp's builder throws on a null or malformed URL. Catching that routes it into the
            // normal failure callbacks instead of throwing in the caller.
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            fail(callback);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status or a missing body counts as a failure. Closing the response
                // releases its connection.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    fail(callback);
                    return;
                }
                // contentLength is -1 when the server sends no length, and then no progress is
                // posted at all.
                long total = response.body().contentLength();
                FileUtils.createFile(target);
                // FileOutputStream truncates an existing file of the same name, so downloading the
                // same URL again replaces the earlier copy.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            // Percent done from the bytes read so far: 4096 of 16384 bytes gives
                            // 4096 * 100 / 16384 = 25. The multiplication is done in long, so
                            // large files do not overflow. One post is queued per buffer read, so
                            // the same value can be reported more than once.
                            final int progress = (int) (done * 100 / total);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(progress);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    // The partial file is deleted so that a later existence check, such as the one
                    // in ChatContentReceiver, does not take it for a complete download.
                    target.delete();
                    fail(callback);
                    return;
                }
                // Posted only after try-with-resources has closed both streams, so the file is
                // complete when onSuccess runs.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(target.getAbsolutePath());
                        callback.onFinish();
                    }
                });
            }
        });
    }

    /**
     * A callback that overrides more than one of the failure hooks is notified once per hook for
     * the same failure.
     */
    private void fail(final DownloadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
                callback.onError();
                callback.onFail();
                callback.onFinish();
            }
        });
    }
}
