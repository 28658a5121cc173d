package com.zaldalin.jm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A square picture tile, as high as it is wide.
 */
public class PictureImageView extends ImageView {

    public PictureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
