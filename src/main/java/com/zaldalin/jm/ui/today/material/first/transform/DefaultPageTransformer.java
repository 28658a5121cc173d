/*
 * Supplies one shared transformer, DEFAULT, that ignores position and only sets horizontal scale.
 * BasePageTransformer runs it before each subclass transform.
 */
package com.zaldalin.jm.ui.today.material.first.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultPageTransformer implements ViewPager.PageTransformer {

    public static final ViewPager.PageTransformer DEFAULT = new DefaultPageTransformer();

    @Override
    public void transformPage(View page, float position) {
        // keeps every page scaled just below full width
        page.setScaleX(0.999f);
    }
}
