/*
 * Shows the guide pages full screen in a ViewPager backed by GuidePagerAdapter, set up in
 * initListeners and opened at the first page. With four pages and an offscreen limit of four,
 * every page is kept once created instead of being destroyed while swiping.
 */
package com.zaldalin.jm.ui.start;

import android.support.v4.view.ViewPager;

import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.base.BaseActivity;

public class GuideViewpageActivity extends BaseActivity {

    private ViewPager viewPager;
    private GuidePagerAdapter adapter;

    @Override
    public boolean isFullScreen(){
        return true;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_other_guide;
    }

    @Override
    protected void initData(){}

    @Override
    protected void initListeners(){
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new GuidePagerAdapter(this);
        // 缓存4页
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

}
