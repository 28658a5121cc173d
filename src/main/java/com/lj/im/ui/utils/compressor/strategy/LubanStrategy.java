/*
 * Decodes the image twice. The first pass reads only the size, which is used to pick a
 * power-of-two sample size; the second decodes the pixels at that reduced size, writes them to
 * target and frees the bitmap.
 */
package com.lj.im.ui.utils.compressor.strategy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 按长边缩小：采样率取 2 的幂，使长边不超过 1280 像素，再以 JPEG 质量 60 写出(PNG 保持 PNG)
 */
class LubanStrategy implements Strategy {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    @Override
    public void compress(File source, File target) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        // Example: a 4000×3000 image has a long side of 4000; 4000/1 and 4000/2 both exceed 1280
        // but 4000/4 = 1000 does not, so sampleSize is 4. If the size can't be read, the sides are
        // -1, the loop is skipped and the second decode returns null.
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        // outMimeType is filled in by the decode. PNG output is lossless, so QUALITY only affects
        // JPEG.
        boolean png = "image/png".equals(options.outMimeType);
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            bitmap.recycle();
        }
    }
}
