/*
 * Declares a name for ViewPager.OnPageChangeListener and adds no members.
 */
package com.zaldalin.jm.view;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener{
}
