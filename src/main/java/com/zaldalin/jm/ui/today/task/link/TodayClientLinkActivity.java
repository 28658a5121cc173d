/*
 * Hosts two TodayClientFragment tabs in one container: "NOW" on the left radio button and "DIS" on
 * the right. switchTab shows the chosen fragment and hides the other. Fragments are created on
 * first use and kept for reuse. The NOW fragment calls updateTabTitles with both counts. Results
 * from started activities are forwarded to both fragments so each can reload.
 */
package com.zaldalin.jm.ui.today.task.link;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.base.BaseActivity;

public class TodayClientLinkActivity extends BaseActivity {
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.radio_left)
    RadioButton mRadioLeft;
    @BindView(R.id.radio_right)
    RadioButton mRadioRight;
    @BindView(R.id.group_client_link)
    RadioGroup mGroupClientLink;

    private FragmentManager fragmentManager;
    private TodayClientFragment nowFragment;
    private TodayClientFragment disFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_link;
    }

    @Override
    protected void initData() {

    }

    /**
     * Hides both existing fragments, adds the requested one if it was never created, then shows
     * it. A position other than 0 or 1 leaves both hidden. commitAllowingStateLoss lets the commit
     * go through even after state is saved.
     */
    private void switchTab(int tabPosition) {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        if (nowFragment != null) {
            beginTransaction.hide(nowFragment);
        }
        if (disFragment != null) {
            beginTransaction.hide(disFragment);
        }
        switch (tabPosition) {
            case 0:
                if (nowFragment == null) {
                    nowFragment = TodayClientFragment.newInstance("NOW");
                    beginTransaction.add(R.id.rl_client_link_content, nowFragment);
                }
                beginTransaction.show(nowFragment);
                break;
            case 1:
                if (disFragment == null) {
                    disFragment = TodayClientFragment.newInstance("DIS");
                    beginTransaction.add(R.id.rl_client_link_content, disFragment);
                }
                beginTransaction.show(disFragment);
                break;
        }
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initListeners() {
        // Must be assigned before any switchTab call.
        fragmentManager = getSupportFragmentManager();
        mViewTitle.setTextCenter(getString(R.string.client_link));
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mGroupClientLink.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_left) {
                    switchTab(0);
                } else {
                    switchTab(1);
                }
            }
        });
        // The sequence 0, 1, 0 creates and adds both fragments up front and ends with NOW shown
        // and DIS hidden.
        switchTab(0);//初始化
        switchTab(1);
        switchTab(0);
    }


    @Override
    protected void afterBind() {

    }

    /**
     * When today has no tasks but the other tab does, the right button is checked, which also
     * fires the group's listener, and then the right tab is shown. Example: (0, 5) shows DIS and
     * formats the titles with 0 and 5.
     */
    public void updateTabTitles(int size_jnz, int size_dfw) {
        if (size_jnz == 0 && size_dfw > 0) {
            mRadioRight.setChecked(true);
            switchTab(1);
        }
        mRadioLeft.setText(getString(R.string.today_client_link_left_title, size_jnz));
        mRadioRight.setText(getString(R.string.today_client_link_right_title, size_dfw));
    }


    /**
     * Both fragments receive every result, and each one reloads on request code 100.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //调用下子fragment中的刷新操作
        if (nowFragment != null) {
            nowFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (disFragment != null) {
            disFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
