/*
 * Reads a network video's first frame with MediaMetadataRetriever on the calling thread, blocking
 * while it fetches from the URL.
 */
package com.lj.im.ui.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class ImageLoadUtils {

    /**
     * 取网络视频的第一帧，失败时返回 null
     */
    public static Bitmap loadBitmap(String videoUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The overload that takes a header map accepts a remote URL; an empty map sends no
            // extra headers.
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
