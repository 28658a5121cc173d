/*
 * Serves a fixed set of fragments to a ViewPager, each page titled by the string at the same
 * index.
 */
package com.zaldalin.jm.ui.statistics.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 统计图表V4适配器
 */
public class StatisticsPagerAdapter extends FragmentPagerAdapter {
    private String[] titles = null;
    private Fragment[] fragments = null;
    public StatisticsPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles){
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position){
        return titles[position];
    }
    @Override
    public int getCount(){
        // The page count follows titles, so fragments needs at least as many entries as titles.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position){
        return fragments[position];
    }
}
