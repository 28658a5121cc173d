/*
 * Shows yesterday's statistics: a grid from getListWorkDay and a list from getListCfAnalyze, each
 * in a section that is hidden when its list is empty. onCreateView inflates and binds the layout,
 * and initViews attaches the status overlay with a retry action, sets up both adapters and calls
 * loadData. loadData asks the presenter for yesterday's index data with the cached user's
 * merchant, shop and guid numbers. The presenter replies through showIndexInfo or showEmpty.
 * Showing the fragment again reloads the data, and replies that arrive while it is hidden are
 * dropped.
 */
package com.zaldalin.jm.ui.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lj.common.widget.CustomFitGridView;
import com.lj.common.widget.CustomFitListView;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.StatisticsIndexInfo2;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.statistics.adapter.StatisticsMenuAdapter;
import com.zaldalin.jm.ui.statistics.adapter.TodayWorkAdapter;
import com.zaldalin.jm.ui.statistics.contract.IndexContract;
import com.zaldalin.jm.ui.statistics.request.IndexPresenter;
import com.zaldalin.jm.util.DateUtils;

public class StaticsFragment extends BaseMvpFragment<IndexPresenter, ShopReportApi> implements IndexContract.IndexView {

    @BindView(R.id.grid_work_summary)
    CustomFitGridView mGridWorkSummary;
    @BindView(R.id.list_genjin_chats)
    CustomFitListView mListGenjinChats;
    @BindView(R.id.ll_chats)
    LinearLayout mLlChats;
    @BindView(R.id.ll_day)
    LinearLayout mLlDay;
    private View rootView;
    private TodayWorkAdapter workSummaryAdapter;
    private StatisticsMenuAdapter chatsAdapter;

    /**
     * Read once when the fragment is constructed, so every loadData uses this same object.
     */
    private UserInfo userInfo = UserSession.getUser();

    Unbinder unbinder;
    /**
     * Set in onHiddenChanged; showIndexInfo discards replies while it is true.
     */
    private boolean hidden = false; //fragment显示/隐藏标志位

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_statics, null);
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        // The overlay's retry click calls loadData again.
        StatusLayout.getInstance(this)
                .attach(rootView.findViewById(StatusLayout.LAYOUT_REFRESHER), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });

        workSummaryAdapter = new TodayWorkAdapter(getActivity());
        mGridWorkSummary.setAdapter(workSummaryAdapter);

        chatsAdapter = new StatisticsMenuAdapter(getActivity());
        mListGenjinChats.setAdapter(chatsAdapter);
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Each time the fragment is shown, the data is reloaded, which also replaces any reply
        // dropped while it was hidden.
        if (!hidden) {
            loadData();
        }
    }


    protected void loadData() {
        StatusLayout.getInstance(this).showLoading();
        String memberNoMerchant = userInfo.getMemberNoMerchant();
        String shopNo = userInfo.getShopNo();
        String memberNoGuid = userInfo.getMemberNoGuid();
        String yesterdayDate = DateUtils.getYesterdayDate();

        getPresenter().loadIndex(memberNoMerchant, shopNo, memberNoGuid, yesterdayDate);
    }

    @Override
    public void showIndexInfo(StatisticsIndexInfo2 response) {
        // A reply that arrives while hidden is discarded and the loading overlay stays up until
        // the reload that onHiddenChanged starts.
        if (getActivity() == null || getActivity().isFinishing() || hidden) {
            return;
        }
        StatusLayout.getInstance(this).hide();
        if (response == null) {
            return;
        }
        // A section is visible only when its list has items; when a section is hidden, its adapter
        // keeps its old items.
        if (response.getListWorkDay() != null && response.getListWorkDay().size() > 0) {
            workSummaryAdapter.setItems(response.getListWorkDay());
            mLlDay.setVisibility(View.VISIBLE);
        } else {
            mLlDay.setVisibility(View.GONE);
        }
        if (response.getListCfAnalyze() != null && response.getListCfAnalyze().size() > 0) {
            chatsAdapter.setItems(response.getListCfAnalyze());
            mLlChats.setVisibility(View.VISIBLE);
        } else {
            mLlChats.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // Removes only the overlay and leaves both sections as they were.
        StatusLayout.getInstance(this).hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StatusLayout.remove(this);
        unbinder.unbind();
    }
}
