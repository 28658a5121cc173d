/*
 * Base for page transformers that first run a shared default transform and then the subclass's
 * own. On any property both set, the subclass's value wins.
 */
package com.zaldalin.jm.ui.today.material.first.transform;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    protected ViewPager.PageTransformer nextTransformer = DefaultPageTransformer.DEFAULT;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void transformPage(View view, float position) {
        // Setting nextTransformer to null skips the default step, so only applyTransformation
        // runs.
        if (nextTransformer != null)
            nextTransformer.transformPage(view, position);
        applyTransformation(view, position);
    }

    protected abstract void applyTransformation(View view, float position);
}
