/*
 * Shows the current merchant's sales target: monthly, today's and completed amounts with their
 * unit, a remaining-or-ahead line, and a list of orders. initListeners sets up the title bar, the
 * status overlay and the list adapter. afterBind then shows the loading overlay and asks the
 * presenter for data, and the presenter answers through showSellAim or showError. showEmptyView
 * turns the status overlay into either an empty-orders prompt or a load-failure prompt with a
 * retry. The adapter must exist before a result arrives, because showSellAim hands the order list
 * to it.
 */
package com.zaldalin.jm.ui.today.task.sell;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.AppSettingsUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.SellAimInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.util.MoneyUtils;

public class TodaySellAimActivity extends BaseActivity<TodaySellAimPresenter, MerchantApi> implements TodaySellAimContract.View2 {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.txt_this_month)
    TextView mTxtThisMonth;
    @BindView(R.id.txt_today)
    TextView mTxtToday;
    @BindView(R.id.txt_total)
    TextView mTxtTotal;
    @BindView(R.id.txt_remain)
    TextView mTxtRemain;
    @BindView(R.id.recycler_sell_list)
    RecyclerView mRecyclerSellList;

    private TodaySellAimAdapter adapter;
    @BindView(R.id.txt_month_unit)
    TextView mTxtMonthUnit;
    @BindView(R.id.txt_today_unit)
    TextView mTxtTodayUnit;
    @BindView(R.id.txt_total_unit)
    TextView mTxtTotalUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_aim;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Later calls to getInstance(this) show loading, error and hidden states over this
        // activity, so the overlay is attached before any of them run.
        StatusLayout.getInstance((Object) this).attach(this);

        mViewTitle.setTextCenter(R.string.sell_aim);
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // showSellAim calls adapter.setItems, so the adapter is built here before any request
        // result can be delivered.
        adapter = new TodaySellAimAdapter(this);
        mRecyclerSellList.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerSellList.setAdapter(adapter);


    }

    @Override
    protected void afterBind() {
        // Also used as the reload action in showEmptyView, so each retry shows loading again and
        // repeats the request with the current user's merchant and member numbers.
        StatusLayout.getInstance((Object) this).showLoading();
        getPresenter().requestSellAim(UserSession.getUser().getMemberNoMerchant(),
                UserSession.getUser().getMemberNoGuid());
    }

    @Override
    public void showSellAim(SellAimInfo info) {
        // The result can come back after the user has left the screen, so nothing is touched while
        // the activity is finishing.
        if (!isFinishing()) {
            StatusLayout.getInstance((Object) this).hide();
            if (info != null) {
                // The three amounts pass through fenToYuan before display, and all three unit
                // labels show the same task unit.
                mTxtThisMonth.setText(String.valueOf(MoneyUtils.fenToYuan(info.getMonthSale())));
                mTxtToday.setText(String.valueOf(MoneyUtils.fenToYuan(info.getTodayNeedSale())));
                mTxtTotal.setText(String.valueOf(MoneyUtils.fenToYuan(info.getMonthComplete())));
                mTxtTodayUnit.setText(info.getTaskUnit());
                mTxtMonthUnit.setText(info.getTaskUnit());
                mTxtTotalUnit.setText(info.getTaskUnit());

                // The sign of getTodayUncomplete picks the wording: 500 uses sell_remain with
                // fenToYuan(500) plus the unit, while -300 uses sell_after with fenToYuan(300).
                // Zero counts as remaining.
                if (info.getTodayUncomplete() >= 0) {
                    mTxtRemain.setText(String.format(getString(R.string.sell_remain),
                            String.valueOf(MoneyUtils.fenToYuan(info.getTodayUncomplete())) + info.getTaskUnit()));
                } else {
                    mTxtRemain.setText(String.format(getString(R.string.sell_after),
                            String.valueOf(MoneyUtils.fenToYuan(Math.abs(info.getTodayUncomplete()))) + info.getTaskUnit()));
                }
                // With a null or empty order list, setItems is not called and the empty-orders
                // overlay covers the screen instead.
                if (info.getOrderList() != null && info.getOrderList().size() > 0) {
                    adapter.setItems(info.getOrderList());
                } else {
                    showEmptyView(true);
                }
            } else {
                // A null info is handled like a failed load, with the reload prompt.
                showEmptyView(false);
            }
        }
    }

    @Override
    public void showError(String message) {
        // The message is ignored, so every error shows the same load-failed overlay.
        if (!isFinishing()) {
            showEmptyView(false);
        }
    }

    /**
     * true means data loaded but there are no orders, and the button leads to MainActivity; false
     * means loading failed, and the button reruns afterBind. Both branches end by showing the
     * overlay.
     */
    private void showEmptyView(boolean isEmptyInfo) {
        if (isEmptyInfo) {
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_order);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.tip_call);
            StatusLayout.getInstance((Object) this).setRetryText(R.string.goto_call);
            StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button only navigates when AppSettingsUtil finds a MainActivity, and
                    // then passes indexTab 2 in the bundle. Otherwise a tap does nothing.
                    if ((MainActivity) AppSettingsUtil.findActivity(MainActivity.class) != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("indexTab", 2);
                        ActivityNavigator.startActivity(TodaySellAimActivity.this, MainActivity.class, bundle);
                    }
                }
            });
        } else {
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.load_failed);
            StatusLayout.getInstance((Object) this).setRetryText(R.string.llib_reload);
            StatusLayout.getInstance((Object) this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    afterBind();
                }
            });
        }
        StatusLayout.getInstance((Object) this).showError();
    }
}
