/*
 * Inflates its layout once, binds the RecyclerView and a StatusLayout, then asks
 * AbandonPresenter.loadRecords for data on resume, when it is shown again through onHiddenChanged,
 * and when it becomes visible after its view exists, so one visit can send several requests.
 * Results come back through showRecords or showError. A tap on a row's follow count opens
 * HistoryRecordActivity for that record, with memberNoGm and the host activity's client detail.
 */
package com.zaldalin.jm.ui.client.clientinfo.abandon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.ClientDetailInfo;
import com.zaldalin.jm.bean.GiveUpDetailInfo;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.ui.client.clientinfo.history.HistoryRecordActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the GiveUpDetailInfo records for the client ClientInfoActivity.memberNo, as seen by the
 * guide whose memberNoGm arrives in the "i_client_key" argument, and reloads them each time the
 * fragment is shown again.
 */
public class AbandonFragment extends BaseMvpFragment<AbandonPresenter, MemberApi2> implements AbandonContract.View2 {

    @BindView(R.id.recy_buy_record)
    RecyclerView mRecyclerView;

    /**
     * Stays null when the fragment was created without arguments, and is then passed to
     * loadRecords as it is.
     */
    private String memberNoGm;
    private Unbinder unbinder;
    private AbandonRecordAdapter adapter;

    /**
     * Starts empty and is handed to the adapter in initView, so before any load both point at the
     * same list.
     */
    private List<GiveUpDetailInfo> records = new ArrayList<>();

    private boolean hidden = false;
    /**
     * Set once initView has run; setUserVisibleHint checks it so a visibility change before the
     * view exists starts no load.
     */
    private boolean viewCreated = false;
    /**
     * Kept after the view is destroyed, so a later onCreateView reuses the same inflated tree.
     */
    private View rootView;

    /**
     * Use this factory so memberNoGm goes into the arguments, where onCreate reads it back.
     */
    public static AbandonFragment newInstance(String memberNoGm) {
        AbandonFragment fragment = new AbandonFragment();
        Bundle args = new Bundle();
        args.putString("i_client_key", memberNoGm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            memberNoGm = getArguments().getString("i_client_key");
        }

    }

    private View createRootView(LayoutInflater inflater) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_buy_record, null);

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        super.onHiddenChanged(hidden);
        if (!this.hidden)
            refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = createRootView(inflater);
        if (rootView != null) {
            // Binding runs on every onCreateView, including when the reused rootView comes back,
            // and onDestroyView undoes it.
            unbinder = ButterKnife.bind(this, rootView);

            initView();

            viewCreated = true;
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //如果fragment可见并且视图已经初始化完成则加载数据
        if (isVisibleToUser && viewCreated)
            refreshData();
    }

    private void initView() {
        // Empty results and failures both end in this error image and text, with no retry button.
        StatusLayout.getInstance(this).attach(rootView.findViewById(StatusLayout.LAYOUT_REFRESHER));
        StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_data);
        StatusLayout.getInstance(this).setErrorText(R.string.error_no_data);
        StatusLayout.getInstance(this).hideRetry();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter = new AbandonRecordAdapter(records));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter itemAdapter,
                                    View view, final int position) {
                Intent intent = new Intent(getContext(), HistoryRecordActivity.class);
                // The position indexes the records field, which showRecords replaces together with
                // the adapter data so the two stay in step.
                intent.putExtra("i_followNo", records.get(position).getCfNo());
                intent.putExtra("memberNoGm",memberNoGm);
                // The cast assumes the host is ClientInfoActivity; when the fragment is detached
                // getActivity returns null and nothing opens.
                ClientInfoActivity activity = (ClientInfoActivity) getActivity();
                if (activity != null) {
                    ClientDetailInfo detailInfo = activity.getClientDetail();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("i_clientInfo", detailInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    public void refreshData() {
        // Each call sends its own request, so several triggers close together lead to several
        // responses.
        getPresenter().loadRecords(memberNoGm);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StatusLayout.remove(this);
        unbinder.unbind();
    }

    @Override
    public void showRecords(List<GiveUpDetailInfo> records) {
        // A response can arrive after the view is gone, and is then dropped.
        if (!isViewAttached())
            return;

        StatusLayout.getInstance(this).hide();
        // A null or empty list shows the error state and leaves the earlier records and adapter
        // data as they were.
        if (records != null && records.size() > 0) {
            // the row clicks read the records field, so it holds the list the adapter shows
            this.records = records;
            adapter.setNewData(records);
        } else {
            StatusLayout.getInstance(this).showError();
        }
    }

    @Override
    public void showError(String message) {
        if (!isViewAttached())
            return;

        // The server message is toasted, then the same empty-data state as for an empty list is
        // shown.
        ToastUtil.showShortAppToast(message);
        StatusLayout.getInstance(this).showError();
    }
}
