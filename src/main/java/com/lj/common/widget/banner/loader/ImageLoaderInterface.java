package com.lj.common.widget.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * @param <T> ImageView or the imageView's Container
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {
    /**
     * Implementations must keep only serializable state, because this interface extends
     * Serializable.
     */
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
