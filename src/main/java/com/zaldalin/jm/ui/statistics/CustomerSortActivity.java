/*
 * Shows one day's customer sort report in a list, with a loading, no-data or load-failed overlay
 * from StatusLayout. initListeners creates and attaches that overlay, sets the title and back
 * button, and installs the adapter. afterBind shows loading and asks the presenter for the report.
 * The presenter answers through showCustomerSort or showError. afterBind uses loadingHelper, so it
 * relies on initListeners having run first. Retry in the failed state calls afterBind again, and
 * onDestroy releases the StatusLayout held for this activity.
 */
package com.zaldalin.jm.ui.statistics;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.CustomerSortInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.statistics.adapter.CustomerSortAdapter;
import com.zaldalin.jm.ui.statistics.contract.CustomerSortContract;
import com.zaldalin.jm.ui.statistics.request.CustomerSortPresenter;
import com.zaldalin.jm.util.DateUtils;

public class CustomerSortActivity extends BaseActivity<CustomerSortPresenter, ShopReportApi> implements CustomerSortContract.CustomerSortView {

    @BindView(R.id.recycler_material_analy)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;

    CustomerSortAdapter adapter;
    /**
     * Null until initListeners runs; every later method dereferences it.
     */
    private StatusLayout loadingHelper = null;

    @Override
    protected int getLayoutId() {
        // The same layout id as MaterialAnalysisActivity, which is why the recycler id has the
        // material-analysis name.
        return R.layout.activity_material_analysis;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        loadingHelper = StatusLayout.getInstance(this);
        loadingHelper.attach(this);

        mViewTitle.setTextCenter(getString(R.string.client_sort));
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new CustomerSortAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void afterBind() {
        loadingHelper.showLoading();

        // The same date is passed as both begin and end, so the request covers a single day.
        String date = DateUtils.getYesterdayDate();
        getPresenter().loadCustomerSort(UserSession.getUser().getMemberNoMerchant(), UserSession.getUser().getShopNo(),
                UserSession.getUser().getMemberNoGuid(), date, date);
    }

    @Override
    public void showCustomerSort(CustomerSortInfo info) {
        if (!isFinishing()) {
            loadingHelper.hide();
            // Only a non-null, non-empty list is shown. Empty or missing text parts become "", and
            // the two are joined with a newline before going to the adapter with the list.
            if (info != null && info.getList() != null && info.getList().size() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(TextUtils.isEmpty(info.getTextInfo1()) ? "" : info.getTextInfo1()).append("\n");
                sb.append(TextUtils.isEmpty(info.getTextInfo2()) ? "" : info.getTextInfo2());
                adapter.bind(info.getList(), sb.toString());
            } else {
                showEmptyState(true);
            }
        }
    }

    @Override
    public void showError(String message) {
        // This path does not call hide before showing the failed state.
        if (!isFinishing()) {
            showEmptyState(false);
        }
    }

    private void showEmptyState(boolean isNodata) {
        if (isNodata) {
            loadingHelper.setErrorImage(R.mipmap.icon_empty_data);
            loadingHelper.setErrorText(R.string.no_data);
            loadingHelper.hideRetry();
        } else {
            loadingHelper.setErrorImage(R.mipmap.icon_empty_data);
            loadingHelper.setErrorText(R.string.load_failed);
            loadingHelper.setRetryText(R.string.llib_reload);
            loadingHelper.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry reruns the whole request, showing the loading overlay again.
                    afterBind();
                }
            });
        }
        loadingHelper.showError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the StatusLayout obtained for this activity in initListeners.
        StatusLayout.remove(this);
    }
}
