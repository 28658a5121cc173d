/*
 * Shows two tabs of SocialAnalysisFragment in a ViewPager linked to a TabLayout, with a title bar
 * whose left button closes the activity. Both fragments are created with the activity. Each gets
 * its type, 0 or 1, before the pager adapter is built from them and the tab titles in the
 * social_analysis_tab_title string array. There is no presenter or data loading here; each
 * fragment is handed only its type.
 */
package com.zaldalin.jm.ui.statistics;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.statistics.adapter.StatisticsPagerAdapter;

public class SocialAnalysisActivity extends BaseActivity {
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    /**
     * Created when the activity object is built, so setType can be called on them before they are
     * attached.
     */
    private SocialAnalysisFragment firstFragment = new SocialAnalysisFragment();
    private SocialAnalysisFragment secondFragment = new SocialAnalysisFragment();
    StatisticsPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_social_analysis;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        mViewTitle.setTextCenter(getString(R.string.social_analy));
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        firstFragment.setType(0);
        secondFragment.setType(1);

        // The adapter is built only once, so a second initListeners call reuses the same adapter
        // and fragments.
        if (adapter == null) {
            adapter = new StatisticsPagerAdapter(getSupportFragmentManager(),
                    new Fragment[]{firstFragment, secondFragment}, getResources().getStringArray(R.array.social_analysis_tab_title));
        }
        mViewPager.setAdapter(adapter);
        // Must follow setAdapter, since the tab titles come from the pager's adapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
