/*
 * Lists seven drawable resource ids, logo item 0 through item 6, so valid indexes run from 0 to 6.
 */
package com.zaldalin.jm.config;

import com.zaldalin.jm.R;

public class IconIds {

    public static final int[] iconIds = new int[]{R.drawable.bg_logo_item_0,R.drawable.bg_logo_item_1,
           R.drawable.bg_logo_item_2,R.drawable.bg_logo_item_3,R.drawable.bg_logo_item_4,
            R.drawable.bg_logo_item_5,R.drawable.bg_logo_item_6};
}
