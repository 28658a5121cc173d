/*
 * Shows the shop's customer analysis report. initListeners attaches the status overlay, sets up
 * the title bar and installs the list adapter. afterBind asks the presenter for the logged-in
 * user's report. Results arrive through showClientAnalysis, which fills the adapter, or through
 * showError. Both end with the overlay hidden, showing an empty notice, or showing a retryable
 * error.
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
import com.zaldalin.jm.bean.StatisticsClientAnalyInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.statistics.adapter.ClientAnalysisAdapter;
import com.zaldalin.jm.ui.statistics.contract.ClientAnalysisContract;
import com.zaldalin.jm.ui.statistics.request.ClientAnalyPresenter;

/**
 * Description: 客户分析界面
 */
public class CustomerAnalysisActivity extends BaseActivity<ClientAnalyPresenter, ShopReportApi>
        implements ClientAnalysisContract.ClientAnalysisView {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.recycler_client_analy)
    RecyclerView mRecyclerView;

    /**
     * Created only in initListeners; the null check stops the layout manager and adapter from
     * being set again if that method runs more than once.
     */
    ClientAnalysisAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_analysis;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // A click on the overlay reloads through afterBind, the same path as the error retry.
        StatusLayout.getInstance(this).attach(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                afterBind();
            }
        });

        mViewTitle.setTextCenter(getString(R.string.client_analy));
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (adapter == null) {
            adapter = new ClientAnalysisAdapter(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void afterBind() {
        StatusLayout.getInstance(this).showLoading();
        // Requires a logged-in user; its merchant, shop and guid numbers select the report, in the
        // order that the request names them.
        UserInfo user = UserSession.getUser();
        getPresenter().loadClientAnaly(user.getMemberNoMerchant(), user.getShopNo(), user.getMemberNoGuid());
    }

    @Override
    public void showClientAnalysis(StatisticsClientAnalyInfo response) {
        // A reply that arrives after finish is ignored, so the overlay of a closing screen is not
        // touched.
        if (isFinishing()) return;
        StatusLayout.getInstance(this).hide();
        // A null response, a null list and an empty list all count as empty, which shows no retry
        // button.
        if (response == null || response.getList() == null || response.getList().size() <= 0) {
            showEmptyOrError(true);
        } else {
            // Missing text parts become empty strings, so the text always contains the newline:
            // textInfo1 "A" with no textInfo2 gives "A\n".
            adapter.bind(response.getList(), (TextUtils.isEmpty(response.getTextInfo1()) ? "" : response.getTextInfo1()) + "\n"
            + (TextUtils.isEmpty(response.getTextInfo2()) ? "" : response.getTextInfo2()));
        }
    }

    @Override
    public void showError(String msg) {
        if (isFinishing()) return;
        showEmptyOrError(false);
    }

    /**
     * true shows the no-data text without retry; false shows the load-failed text with a reload
     * button that calls afterBind.
     */
    private void showEmptyOrError(boolean isEmpty) {
        if (isEmpty) {
            StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance(this).setErrorText(R.string.no_data);
            StatusLayout.getInstance(this).hideRetry();
        } else {
            StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance(this).setErrorText(R.string.load_failed);
            StatusLayout.getInstance(this).setRetryText(R.string.llib_reload);
            StatusLayout.getInstance(this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    afterBind();
                }
            });
        }
        StatusLayout.getInstance(this).showError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the StatusLayout tied to this activity after the base teardown.
        StatusLayout.remove(this);
    }
}
