/*
 * Serves a fixed array of fragments to a view pager and the title at the same index to its tab
 * strip. The page count comes from the fragment array, so the titles array must hold at least as
 * many entries.
 */
package com.zaldalin.jm.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of fixed fragments, each titled for the tab strip.
 */
public class FragmentTitleAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;

    private final String[] titles;

    public FragmentTitleAdapter(FragmentManager manager, Fragment[] fragments, String[] titles) {
        super(manager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
