/*
 * Hands the view pager the fragments of the given list by index, and a null list gives zero pages.
 * getFragment returns the same instance as getItem, so a caller can reach the fragment behind a
 * page.
 */
package com.lj.im.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the chat home: one fragment each, in the order given.
 */
public class ChatMainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public ChatMainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
