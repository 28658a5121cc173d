/*
 * Lets the user pick a contact from a lazy view pager with two fragments, one ordering contacts by
 * character and one by date, switched from the title bar's right text. The chosen contact arrives
 * either from SelectWxContactSearchActivity through onActivityResult or through the public
 * returnContact. It is handed to this activity's caller as JSON under KEY_WX_CONTACT with result
 * code 100. While alive, the activity is registered in CallbackRegistry, and a call to onAttached
 * finishes it.
 */
package com.zaldalin.shoponline.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.widget.CustomTitleBar;
import com.lj.im.ui.widget.lazyviewpager.LazyViewPager;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.CallbackRegistry;
import com.zaldalin.jm.util.JsonUtils;
import com.zaldalin.shoponline.adapter.FragmentListPagerAdapter;
import com.zaldalin.shoponline.ui.fragment.WxContactOrderByCharFragment;
import com.zaldalin.shoponline.ui.fragment.WxContactOrderByDateFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectWxContactActivity extends AppCompatActivity implements CallbackRegistry.Callback {
    private Unbinder unbinder;

    @BindView(R.id.ctb_shop_online_select_contact_title_bar)
    CustomTitleBar mTitleBar;
    @BindView(R.id.lvp_fragment_shop_online_select_contact)
    LazyViewPager mLvpContainer;

    private int sourceType;
    /**
     * False while page 0 (by character) shows. The right text always names the ordering that is
     * not on screen.
     */
    private boolean dateTabShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_online_select_contact);

        // Must run before initViews, because initViewPager builds the fragments with sourceType. A
        // missing KEY_INTENT_FROM extra gives 0.
        readIntentArgs();
        // Binding needs the layout set by setContentView; the view fields stay null until this
        // call.
        unbinder = ButterKnife.bind(this);
        initViews();
        // Registered under the class name as key; onDestroy removes the same key.
        CallbackRegistry.getInstance().register("SelectWxContactActivity", this);
    }

    private void readIntentArgs() {
        Intent data = getIntent();
        sourceType = data.getIntExtra("KEY_INTENT_FROM",0);
    }

    private void initViews() {
        initTitleBar();
        initViewPager();
    }

    private void initTitleBar() {
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTitleBar.setOnClickRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTabShown = !dateTabShown;
                // The right text is disabled while the page switches and is enabled again in both
                // branches once setCurrentItem has returned.
                mTitleBar.getRightText().setEnabled(false);
                if (dateTabShown) {
                    mTitleBar.setTextRight(getString(R.string.order_by_chart_search));
                    // Passing false switches pages without the scroll animation.
                    mLvpContainer.setCurrentItem(1, false);
                    mTitleBar.getRightText().setEnabled(true);
                } else {
                    mTitleBar.setTextRight(getString(R.string.order_by_date_search));
                    mLvpContainer.setCurrentItem(0, false);
                    mTitleBar.getRightText().setEnabled(true);
                }
            }
        });

        mTitleBar.setTextRight(getString(R.string.order_by_date_search));
        mTitleBar.setTextRightColor(getResources().getColor(R.color.color_333333));
        mTitleBar.setTextCenter(getString(R.string.contacts));
        mTitleBar.setLeftImageResource(R.mipmap.ic_header_back);
        mTitleBar.setTextLeft(R.string.back);
        mTitleBar.setTextLeftColor(getResources().getColor(R.color.color_333333));
    }

    private void initViewPager() {
        List<Fragment> data = new ArrayList<>();
        // Order matters: index 0 must be the by-character page and index 1 the by-date page,
        // because the title bar toggle selects them by these indexes.
        data.add(WxContactOrderByCharFragment.newInstance(sourceType));
        data.add(WxContactOrderByDateFragment.newInstance(sourceType));
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), data);
        mLvpContainer.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 110 is what SelectWxContactSearchActivity sets, with the chosen contact under
        // KEY_SELECT_WX_CONTACT. Any other result, or 110 without data, goes to the superclass.
        if (resultCode == 110 && data != null) {
            WxContactInfo contact = (WxContactInfo) data.getSerializableExtra("KEY_SELECT_WX_CONTACT");
            returnContact(contact);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A null contact is swapped for an empty WxContactInfo, so the caller always receives a
     * serialized object rather than a missing one.
     */
    public void returnContact(WxContactInfo contact) {
        if (contact == null) {
            contact = new WxContactInfo();
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_WX_CONTACT", JsonUtils.toJson(contact));
        setResult(100, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        CallbackRegistry.getInstance().unregister("SelectWxContactActivity");
    }

    @Override
    public void onAttached() {
        // Called through CallbackRegistry while this activity is registered; it closes the picker
        // without setting a result.
        finish();
    }
}
