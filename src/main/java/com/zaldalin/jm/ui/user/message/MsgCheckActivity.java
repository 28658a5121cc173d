/*
 * Hosts two MsgCheckFragment pages in a tabbed ViewPager: the first for pending messages, the
 * second for audited ones. The left button of the title bar closes the screen. Each fragment loads
 * its own list. This activity only tells a page to load when that page is selected and its
 * getHasMore still returns true.
 */
package com.zaldalin.jm.ui.user.message;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.base.FragmentTitleAdapter;

public class MsgCheckActivity extends BaseActivity {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.vp_msg_check)
    ViewPager mVpMsgCheck;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    private FragmentTitleAdapter pagerAdapter;
    /**
     * Created with the activity; each tab index has to be set before the pager creates the
     * fragment's view, because the fragment chooses what to load from it.
     */
    private MsgCheckFragment waitFragment = new MsgCheckFragment(), checkedFragment = new MsgCheckFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_check;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Index 0 also makes this fragment load as soon as its views are built; index 1 waits
        // until its page is selected.
        waitFragment.setTabIndex(0);
        checkedFragment.setTabIndex(1);
        mViewTitle.setTextCenter(R.string.msg_check);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // adapter
        pagerAdapter = new FragmentTitleAdapter(getSupportFragmentManager(), new Fragment[]{waitFragment, checkedFragment}, new String[]{getString(R.string.wait_check), getString(R.string.already_check)});
        mVpMsgCheck.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages alive, so switching tabs destroys neither fragment's view.
        mVpMsgCheck.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mVpMsgCheck);

        mVpMsgCheck.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A fragment clears hasMore only after it shows rows. Reselecting a page that
                // already has data does not fetch again, while a page with an empty or failed
                // result loads again when reselected.
                if (position == 0) {
                    if (waitFragment != null && waitFragment.getHasMore())
                        waitFragment.loadData();
                } else {
                    if (checkedFragment != null && checkedFragment.getHasMore()) {
                        checkedFragment.loadData();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
