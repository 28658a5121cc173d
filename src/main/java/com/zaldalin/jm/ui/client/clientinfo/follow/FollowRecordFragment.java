/*
 * Shows one of two kinds of client records, follow records or keep records, in a single
 * RecyclerView. loadRecords asks FollowRecordPresenter for the member summary on every resume and
 * whenever the fragment becomes visible after its view is built. The presenter answers through
 * showFollowRecords or showKeepRecords, depending on the type returned. Each non-empty answer
 * swaps in the matching adapter and date decoration, stores the type in preferences and has
 * ClientInfoActivity update its record tab. It also keeps the first record's number, which
 * getCurrentRecordNo returns.
 */
package com.zaldalin.jm.ui.client.clientinfo.follow;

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
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.FollowDeailInfo;
import com.zaldalin.jm.bean.KeepDeailInfo;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.ui.client.clientinfo.shop.ShopExperienceActivity;
import com.zaldalin.jm.util.PrefsUtil;

import java.util.List;

public class FollowRecordFragment extends BaseMvpFragment<FollowRecordPresenter, MemberApi2> implements FollowRecordContract.RecordView {

    /**
     * This id is looked up inside fragment_maintenance_record.
     */
    @BindView(R.id.recy_buy_record)
    RecyclerView mRecyclerView;
    private View rootView;
    private Unbinder unbinder;
    private boolean hidden = false;
    private boolean viewCreated = false;
    private FollowRecordAdapter followAdapter;
    private KeepRecordAdapter keepAdapter;
    private FollowDateDecoration followDecoration;
    private KeepDateItemDecoration keepDecoration;
    private String memberNoGm;


    /**
     * Stays empty until a non-empty list arrives, and keeps its old value when the new first
     * record has no number.
     */
    private String currentRecordNo = "";//当前记录cfNo

    public static FollowRecordFragment newInstance(String memberNoGm) {
        FollowRecordFragment fragment = new FollowRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("i_client_key", memberNoGm);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reuses the cached root view, so recreating the view does not inflate it again.
     */
    private View inflateRootView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_maintenance_record, null);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, independent of the visibility hint handled below.
        loadRecords();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            memberNoGm = getArguments().getString("i_client_key");
        }
    }

    public String getCurrentRecordNo() {
        return currentRecordNo;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflateRootView(inflater);
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
            setupViews();
            viewCreated = true;
        }
        return rootView;
    }

    private void setupViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both adapters start without data, and neither is attached here; the show callbacks
        // attach one once records arrive.
        followAdapter = new FollowRecordAdapter(null, getActivity());
        followAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the record from the clicked adapter's own data, so position indexes the
                // list last passed to setNewData.
                FollowDeailInfo info = (FollowDeailInfo) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("i_cfNo", info.getCfNo());
                bundle.putString("memberNo", info.getMemberNo());
                bundle.putString("i_clientName", info.getMemberName());
                bundle.putString("task_code_type", info.getCode());
                bundle.putBoolean("isAdd",false);
                ActivityNavigator.navigate(getActivity(),ShopExperienceActivity.class,bundle,false);

            }
        });
        // Rows of the keep adapter get no click listener here.
        keepAdapter = new KeepRecordAdapter(null, getActivity());
    }

    public void loadRecords() {
        // Sends the request with the member number from the arguments; the result comes back
        // through one of the RecordView callbacks.
        getPresenter().loadRecords(memberNoGm);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        StatusLayout.remove(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visible change after the view is built triggers another request.
        if (isVisibleToUser && viewCreated) {
            loadRecords();
        }
    }

    @Override
    public void showFollowRecords(List<FollowDeailInfo> records, int type) {
        if (isViewActive()) {
            if (records != null && records.size() > 0) {
                // The type is stored under s_record_type only when the list is non-empty.
                PrefsUtil.saveInt("s_record_type", type);
                // 记录当前筛选下的记录编号,用于跳转新增记录
                if (null != records.get(0) && null != records.get(0).getCfNo()) {
                    currentRecordNo = records.get(0).getCfNo();
                }
                ClientInfoActivity clientInfoActivity = (ClientInfoActivity) getActivity();
                if (null != clientInfoActivity) {
                    // The host activity is told which record type is now shown.
                    clientInfoActivity.updateRecordTab(type, true);
                }
                followAdapter.setNewData(records);
                // Setting the adapter after the data lets the same RecyclerView switch between
                // follow and keep lists.
                mRecyclerView.setAdapter(followAdapter);
                // The decoration is created once; later calls replace its list so header dates
                // index the new data.
                if (null == followDecoration) {
                    followDecoration = new FollowDateDecoration(getContext(), records);
                } else {
                    followDecoration.setRecords(records);
                }
                // Both decorations are removed before one is added, so repeated calls never stack
                // two headers on the same item.
                mRecyclerView.removeItemDecoration(followDecoration);
                mRecyclerView.removeItemDecoration(keepDecoration);
                mRecyclerView.addItemDecoration(followDecoration);
            } else {
                // For a null or empty list, the view keeps its earlier adapter, type and record
                // number, and only a toast and a log entry follow.
                ToastUtil.showShortAppToastRes(R.string.error_data);
                Logger.logError(this, "跟进记录列表数据为空，拿不到跟进的cfNo 无法跳转到新增跟进记录，这是不对的");
            }
        }
    }

    @Override
    public void showKeepRecords(List<KeepDeailInfo> records, int type) {
        if (isViewActive()) {
            if (records != null && records.size() > 0) {
                PrefsUtil.saveInt("s_record_type", type);
                // 记录当前筛选下的记录编号,用于跳转新增记录
                if (null != records.get(0) && null != records.get(0).getCkNo()) {
                    currentRecordNo = records.get(0).getCkNo();
                }

                ClientInfoActivity clientInfoActivity = (ClientInfoActivity) getActivity();
                if (null != clientInfoActivity) {
                    clientInfoActivity.updateRecordTab(type, true);
                }
                // Switches the list to the keep adapter, in the same order as the follow branch.
                keepAdapter.setNewData(records);
                mRecyclerView.setAdapter(keepAdapter);

                if (null == keepDecoration) {
                    keepDecoration = new KeepDateItemDecoration(getContext(), records);
                } else {
                    keepDecoration.setKeepList(records);
                }
                mRecyclerView.removeItemDecoration(followDecoration);
                mRecyclerView.removeItemDecoration(keepDecoration);
                mRecyclerView.addItemDecoration(keepDecoration);
            } else {
                ToastUtil.showShortAppToastRes(R.string.error_data);
                Logger.logError(this, "维护记录列表数据为空，拿不到维护的cfNo 无法跳转到新增维护记录，这是不对的");
            }
        }
    }

    @Override
    public void showError(String error) {
        // Unlike the other callbacks, this one has no isViewActive check; it only shows a toast
        // and leaves the list unchanged.
        ToastUtil.showShortAppToast(error);
    }

}
