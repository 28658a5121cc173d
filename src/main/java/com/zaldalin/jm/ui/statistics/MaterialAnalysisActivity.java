/*
 * Shows the material analysis report in a list, with a loading, no-data or load-failed overlay
 * from StatusLayout. initListeners creates and attaches that overlay, sets the title and back
 * button, and installs the adapter. afterBind shows loading and requests the report using only the
 * user session's identifiers, with no date range. The presenter answers through
 * showMaterialAnalysis or showError. afterBind depends on loadingHelper from initListeners, and
 * retry in the failed state calls afterBind again.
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
import com.zaldalin.jm.bean.StatisticsMaterialAnalyInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.statistics.adapter.MaterialAnalysisAdapter;
import com.zaldalin.jm.ui.statistics.contract.MaterialAnalysisContract;
import com.zaldalin.jm.ui.statistics.request.MaterialAnalyPresenter;

public class MaterialAnalysisActivity extends BaseActivity<MaterialAnalyPresenter, ShopReportApi> implements MaterialAnalysisContract.MaterialAnalysisView {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.recycler_material_analy)
    RecyclerView mRecyclerMaterialAnaly;

    private MaterialAnalysisAdapter adapter;
    /**
     * Null until initListeners runs; afterBind and both callbacks dereference it.
     */
    private StatusLayout loadingHelper = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_analysis;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        loadingHelper = StatusLayout.getInstance(this);
        loadingHelper.attach(this);

        mViewTitle.setTextCenter(getString(R.string.fodder_analy));
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MaterialAnalysisAdapter(this);
        mRecyclerMaterialAnaly.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerMaterialAnaly.setAdapter(adapter);
    }

    @Override
    protected void afterBind() {
        loadingHelper.showLoading();
        // Three session identifiers are sent, and no date range is passed.
        getPresenter().loadMaterialAnaly(UserSession.getUser().getMemberNoMerchant(), UserSession.getUser().getShopNo(),
                UserSession.getUser().getMemberNoGuid());
    }

    @Override
    public void showMaterialAnalysis(StatisticsMaterialAnalyInfo info) {
        if (!isFinishing()) {
            loadingHelper.hide();
            // Only a non-null, non-empty list reaches the adapter, together with the two text
            // parts joined by a newline, with missing parts as "".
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
        // Unlike the success path, this does not call hide before switching to the failed state.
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
                    // Retry repeats the full request, including the loading overlay.
                    afterBind();
                }
            });
        }
        loadingHelper.showError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the StatusLayout obtained for this activity.
        StatusLayout.remove(this);
    }

}
