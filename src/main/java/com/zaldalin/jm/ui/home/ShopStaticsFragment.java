/*
 * Hosts the in-shop statistics pages in a ViewPager. Shop members get two ShopInStaticsFragment
 * tabs, type 0 and type 1, under a tab bar; other users get a single type 1 page under a title
 * bar. Views are bound in onCreateView and the pager is set up in initTabs. When this fragment
 * resumes or becomes visible, and when a page is selected, loadPage asks the fragment on the
 * current page to schedule a refresh.
 */
package com.zaldalin.jm.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.base.FragmentTitleAdapter;

public class ShopStaticsFragment extends BaseMvpFragment {


    private boolean isShopMode = false;
    Unbinder unbinder;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_shop_statics)
    ViewPager mVpShopStatics;
    private View rootView;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Both child fragments are created with this fragment and outlive view re-creation; initTabs
     * sets their statistics types before the adapter is installed.
     */
    private ShopInStaticsFragment shopStaticsFragment = new ShopInStaticsFragment();
    private ShopInStaticsFragment guideStaticsFragment = new ShopInStaticsFragment();
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;

    /**
     * Inflates the layout once and reuses it afterwards, preferring the inflater captured in
     * onAttach over the one passed in.
     */
    public View createView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = this.inflater == null ?
                    inflater.inflate(R.layout.fragment_shop_statics, null)
                    : this.inflater.inflate(R.layout.fragment_shop_statics, null);
        }
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = createView(inflater);
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
            initTabs();
        }
        return rootView;
    }

    private LayoutInflater inflater;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.inflater = LayoutInflater.from(context);
    }

    private void initTabs() {
        shopStaticsFragment.setStatisticsType(0);
        guideStaticsFragment.setStatisticsType(1);
        // The mode is read from the session again each time the view is created, and loadPage
        // relies on it to map positions to fragments.
        isShopMode = UserSession.isShopMember();
        Fragment[] fragments = null;
        String[] titles = null;
        if (isShopMode) {//店铺模式显示tab，否则只展示一个页面并显示标题栏
            mViewTitle.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            fragments = new Fragment[]{shopStaticsFragment, guideStaticsFragment};//0 店长的统计，，1导购的统计
            titles = new String[]{getString(R.string.my_invite_client), getString(R.string.guide_invite_clients)};

        } else {
            mViewTitle.setTextCenter(R.string.shop_in_statics);
            mViewTitle.initTitle();
            mViewTitle.setVisibility(View.VISIBLE);
            fragments = new Fragment[]{guideStaticsFragment};//1导购的统计
            mTabLayout.setVisibility(View.GONE);
            titles = new String[]{getString(R.string.my_invite_client)};
        }

        FragmentTitleAdapter adapter = new FragmentTitleAdapter(getChildFragmentManager(), fragments, titles);
        mVpShopStatics.setAdapter(adapter);
        // The limit equals the page count, so both pages stay alive when there are two.
        mVpShopStatics.setOffscreenPageLimit(titles.length);
        if (isShopMode) {
            mTabLayout.setupWithViewPager(mVpShopStatics);
        }
        // Because the root view and its pager are reused, removing the previous listener before
        // adding a new one keeps listeners from piling up.
        if (mPageChangeListener != null) {
            mVpShopStatics.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                loadPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mVpShopStatics.addOnPageChangeListener(mPageChangeListener);


    }

    /**
     * Set by onHiddenChanged, so onResume does not refresh a page while this fragment is hidden.
     */
    private boolean isHidden = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        if (!hidden) {
            // Falls back to page 0 when the pager is not yet bound.
            loadPage(mVpShopStatics == null ? 0 : mVpShopStatics.getCurrentItem());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            loadPage(mVpShopStatics == null ? 0 : mVpShopStatics.getCurrentItem());
        }

    }

    private void loadPage(int position) {
        // In shop mode, position 0 is the type 0 page and position 1 the type 1 page; outside shop
        // mode the only page is type 1, so any position refreshes it.
        if (isShopMode) {
            if (position == 0) {
                if (shopStaticsFragment != null) {
                    shopStaticsFragment.scheduleRefresh();
                }
            } else {
                if (guideStaticsFragment != null) {
                    guideStaticsFragment.scheduleRefresh();
                }

            }
        } else {
            if (guideStaticsFragment != null) {
                guideStaticsFragment.scheduleRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
