/*
 * Decodes image files at a reduced size and re-encodes bitmaps to files. loadScaledBitmap first
 * reads only the bounds, then picks a power-of-two sample size, then scales exactly if the result
 * is still too large. The save and compress methods all go through write, which treats a null
 * bitmap or an IOException as failure.
 */
package com.lj.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Scales images down and writes them again, for uploads.
 */
public class ImageCompressor {

    /**
     * JPEG/WebP quality on the 0–100 scale, used everywhere except the compress overload that
     * takes its own quality.
     */
    private static final int QUALITY = 80;

    /**
     * Decodes the image so that its longer side is at most maxSize pixels; null when the file is
     * no image.
     */
    public static Bitmap loadScaledBitmap(String path, int maxSize) {
        // First pass: with inJustDecodeBounds set, decodeFile only fills outWidth and outHeight
        // and allocates no pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while halving again would still leave the longer side at least
        // maxSize. For longer 4000 and maxSize 1000: 4000/2 passes, so the size becomes 2; 4000/4
        // passes, so it becomes 4; 4000/8 is 500 and fails, so the image is decoded at a quarter
        // of its size.
        while (longer / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Returns the decoded bitmap as it is when sampling alone already fits maxSize, and also
        // returns null when decoding failed.
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= maxSize) {
            return bitmap;
        }
        // Exact scaling for what sampling left over. For longer 3000 and maxSize 1000, the sample
        // size is 2, which decodes about 1500; a 1500×1125 bitmap is then scaled by 0.667 to
        // 1000×750.
        float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Writes the bitmap as a JPEG and returns the path.
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        // Returns null, not the path, when there is no bitmap or when writing or encoding fails.
        if (!write(bitmap, path, Bitmap.CompressFormat.JPEG, QUALITY)) {
            return null;
        }
        return path;
    }

    /**
     * Scales the source to maxSize, then writes it in the given format at QUALITY.
     */
    public static void compress(String source, String target, int maxSize, Bitmap.CompressFormat format) {
        write(loadScaledBitmap(source, maxSize), target, format, QUALITY);
    }

    /**
     * Re-encodes the source at its full decoded size, with the caller's quality.
     */
    public static void compress(String source, String target, Bitmap.CompressFormat format, int quality) {
        write(BitmapFactory.decodeFile(source), target, format, quality);
    }

    private static boolean write(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return false;
        }
        // Try-with-resources closes the stream on both success and failure.
        try (OutputStream out = new FileOutputStream(path)) {
            // The result is compress's own success flag.
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            Logger.error("ImageCompressor", e);
            return false;
        }
    }
}
