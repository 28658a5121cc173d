package com.lj.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat module's name for the app's square picture tile.
 */
public class PictureImageView extends com.zaldalin.jm.view.PictureImageView {

    public PictureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
