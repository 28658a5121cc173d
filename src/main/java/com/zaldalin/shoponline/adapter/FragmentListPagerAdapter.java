/*
 * Pages over a caller-supplied list of fragments: page i is the fragment at index i, and the
 * container is ignored. A null list yields zero pages.
 */
package com.zaldalin.shoponline.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.lj.im.ui.widget.lazyviewpager.LazyPageUtils;

import java.util.List;

/**
 * Fragment列表适配器
 */
public class FragmentListPagerAdapter extends LazyPageUtils {

    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    protected android.support.v4.app.Fragment fragmentAt(ViewGroup container, int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
