/*
 * Shows a member's push message records in a list. newInstance stores memberNoGm in the arguments,
 * and onCreate reads it back. onCreateView inflates the layout (only once), binds the views, sets
 * up StatusLayout and the adapter, and then marks viewCreated. Records are fetched only when
 * setUserVisibleHint reports the fragment visible after its view exists. The presenter answers
 * through showRecords or showError, and both are ignored once the fragment is detached.
 */
package com.zaldalin.jm.ui.client.clientinfo.push;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lj.common.util.ToastUtil;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.PushRecordInfo;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个消息记录界面
 */

public class PushRecordFragment extends BaseMvpFragment<PushRecordPresenter, MemberApi2>
        implements PushRecordContract.PushRecordView {
    @BindView(R.id.recy_buy_record)
    RecyclerView mRecyclerView;

    private String memberNoGm;
    /**
     * The adapter is created over this list, and later results replace it through setNewData.
     */
    private List<PushRecordInfo> records = new ArrayList<>();
    /**
     * hidden only mirrors onHiddenChanged. viewCreated gates loading until the view and adapter
     * exist.
     */
    private boolean hidden = false, viewCreated = false;
    private Unbinder unbinder;
    /**
     * Kept across onCreateView calls, so a recreated view reuses the same inflated layout.
     */
    private View rootView;
    private PushRecordAdapter adapter;

    /**
     * The guide's memberNoGm travels in the arguments so it is available again when the fragment
     * is recreated.
     */
    public static PushRecordFragment newInstance(String memberNoGm) {
        PushRecordFragment recordsFragment = new PushRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("i_client_key", memberNoGm);
        recordsFragment.setArguments(bundle);
        return recordsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            memberNoGm = getArguments().getString("i_client_key");
        }
    }

    private View inflateView(LayoutInflater inflater) {
        // The layout is inflated with a null parent, so no container layout params are applied. It
        // is inflated only on the first call.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_buy_record, null);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // 不要每次都重新创建rootView
        rootView = inflateView(inflater);
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
            initRecyclerView();
            viewCreated = true;
        }
        return rootView;
    }

    private void initRecyclerView() {
        // StatusLayout is keyed by this fragment. The error state is set up as an empty-data image
        // and text with no retry, so an empty result and a failed fetch look the same.
        StatusLayout.getInstance(this).attach(rootView.findViewById(StatusLayout.LAYOUT_REFRESHER));
        StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_data);
        StatusLayout.getInstance(this).setErrorText(R.string.error_no_data);
        StatusLayout.getInstance(this).hideRetry();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter = new PushRecordAdapter(records));
    }

    /**
     * 加载数据
     */
    public void loadRecords() {
        // Always requests page 1, using the current date-time.
        getPresenter().fetchRecords(
                memberNoGm, DateUtils.currentDateTime(), 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting unbinder to null prevents a second unbind, which the binding would reject with
        // an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Drops the StatusLayout instance tied to this fragment.
        StatusLayout.remove(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility change before the view exists is ignored. After that, each time the
        // fragment becomes visible it fetches again.
        if (isVisibleToUser && viewCreated)
            loadRecords();
    }

    @Override
    public void showRecords(List<PushRecordInfo> list) {
        if (isAttached()) {
            StatusLayout.getInstance(this).hide();
            // A null or empty list shows the empty-data state and leaves the adapter unchanged.
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
            } else {
                StatusLayout.getInstance(this).showError();
            }
        }
    }

    @Override
    public void showError(String error) {
        if (isAttached()) {
            ToastUtil.showShortAppToast(error);
            StatusLayout.getInstance(this).showError();
        }
    }

}
