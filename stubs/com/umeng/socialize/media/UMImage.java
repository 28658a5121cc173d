/*
 * Stand-in for Umeng U-Share 6 (no registry here serves it): a picture to share, given by its
 * url, an app resource or a bitmap.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resourceId) {
        this.source = resourceId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }
}
