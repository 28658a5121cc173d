package com.zaldalin.jm.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zaldalin.jm.CacheDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what a web page shows as a JPEG in the image cache.
 */
public class ScreenshotUtils {

    /**
     * The picture of the page, in a file named after key; null when it cannot be written.
     */
    public static File captureToFile(View webView, String key) {
        if (webView.getWidth() <= 0 || webView.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.RGB_565);
        webView.draw(new Canvas(bitmap));
        File file = new File(CacheDirs.imageCacheDir, Integer.toHexString(key.hashCode()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    public static File saveX5WebViewScreenshot(View webView, String key) {
        return captureToFile(webView, key);
    }
}
