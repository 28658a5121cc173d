/*
 * Serves a fixed array of fragments to a ViewPager, with titles[i] used as the tab label for
 * fragments[i].
 */
package com.zaldalin.jm.ui.today.task.chat.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private Fragment[] fragments;

    public TabPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments[position];
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so titles needs at least as many entries when
        // it is non-null.
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles array, every tab gets an empty label instead of failing.
        return titles == null ? "" : titles[position];
    }
}
