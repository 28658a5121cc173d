/*
 * Hosts two fragments in R.id.content and switches them with the radio group: left shows
 * already_in_shop and right shows no_in_shop. The title's save text calls the submit method of the
 * fragment whose button is checked. After recreation, fragments are reused by tag so the fields
 * point at the instances the fragment manager shows. The right option is visible only when the
 * has_task_count extra is true.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.base.BaseActivity;

/**
 * Description 门店体验记录
 **/
public class ShopExperienceActivity extends BaseActivity {
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.layout_whether_in_shop)
    public RelativeLayout mLayoutWhetherInShop;
    @BindView(R.id.group_shop_experience)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_left)
    RadioButton mRadioButtonLeft;
    @BindView(R.id.radio_right)
    RadioButton mRadioButtonRight;

    /**
     * These fresh instances are replaced in initListeners by ones found under their tags.
     */
    AlreadyInShopFragment alreadyInShopFragment = new AlreadyInShopFragment();
    NoInShopFragment noInShopFragment = new NoInShopFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_experience;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // A missing extra reads as false, which hides the right option.
            applyTaskCountLayout(intent.getExtras().getBoolean("has_task_count"));
        }
    }

    @Override
    protected void initListeners() {
        mViewTitle.setTextCenter(R.string.shop_experience_record);
        mViewTitle.setTextRight(R.string.save);
        mViewTitle.getRightText().setTextColor(getResources().getColor(R.color.statistics_percent_num));
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewTitle.setOnClickRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is submitted when no button is checked.
                int checkedID = mRadioGroup.getCheckedRadioButtonId();
                if (checkedID == R.id.radio_left) {
                    alreadyInShopFragment.submit();
                } else if (checkedID == R.id.radio_right) {
                    noInShopFragment.submitReason();
                }
            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_left) {
                    getSupportFragmentManager().beginTransaction()
                            .hide(noInShopFragment)
                            .show(alreadyInShopFragment).commit();
                } else if (checkedId == R.id.radio_right) {
                    // no_in_shop is added on first selection, tagged so it can be found again
                    // after recreation. commitAllowingStateLoss avoids an exception if state was
                    // already saved.
                    if (!noInShopFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().add(R.id.content, noInShopFragment, "no_in_shop")
                                .hide(alreadyInShopFragment)
                                .commitAllowingStateLoss();
                    } else {
                        getSupportFragmentManager().beginTransaction()
                                .hide(alreadyInShopFragment)
                                .show(noInShopFragment).commit();
                    }
                }
            }
        });

        // The listeners above read these fields at click time, so reassigning them here still
        // takes effect.
        if (getSupportFragmentManager().findFragmentByTag("no_in_shop") instanceof NoInShopFragment) {
            noInShopFragment = (NoInShopFragment) getSupportFragmentManager().findFragmentByTag("no_in_shop");
        }
        if (getSupportFragmentManager().findFragmentByTag("already_in_shop") instanceof AlreadyInShopFragment) {
            alreadyInShopFragment = (AlreadyInShopFragment) getSupportFragmentManager().findFragmentByTag("already_in_shop");
        } else {
            // On a first start, already_in_shop is added as the initial content.
            getSupportFragmentManager().beginTransaction().add(R.id.content, alreadyInShopFragment, "already_in_shop").commitAllowingStateLoss();
        }
    }

    /**
     * 根据 has_task_count 显示或者隐藏右侧按钮
     *
     * @param hasTaskCount 是否存在
     */
    private void applyTaskCountLayout(boolean hasTaskCount) {
        // The left button's background changes with whether the right button is shown beside it.
        if (hasTaskCount) {
            mRadioButtonRight.setVisibility(View.VISIBLE);
            mRadioButtonLeft.setBackgroundResource(R.drawable.bg_btn_left_round_accent_white);
        } else {
            mRadioButtonRight.setVisibility(View.GONE);
            mRadioButtonLeft.setBackgroundResource(R.drawable.bg_btn_accent_selector);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to alreadyInShopFragment, whatever the request code.
        alreadyInShopFragment.onActivityResult(requestCode, resultCode, data);
    }

}
