/*
 * Shows a client's purchase records as a list inside ClientInfoActivity. Whenever the fragment
 * becomes visible after its view is built, the member number taken from the arguments goes to
 * BuyRecordPresenter, which answers through showRecords or showError. A StatusLayout overlay shows
 * the no-data image when the result is empty or the request fails. Tapping a row's follow count
 * opens HistoryRecordActivity with that record and the client details held by the host activity.
 * The root view is inflated once and reused each time the view is recreated.
 */
package com.zaldalin.jm.ui.client.clientinfo.buy;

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
import com.zaldalin.jm.bean.BuyRecordInfo;
import com.zaldalin.jm.bean.ClientDetailInfo;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.ui.client.clientinfo.history.HistoryRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class BuyRecordFragment extends BaseMvpFragment<BuyRecordPresenter, MemberApi2> implements BuyRecordContract.View2 {
    @BindView(R.id.recy_buy_record)
    RecyclerView mRecyclerView;

    private View rootView;
    private Unbinder unbinder;
    private boolean hidden = false;
    /**
     * Becomes true once the view is bound; setUserVisibleHint checks it so a visibility change
     * before onCreateView makes no request. It is never set back to false.
     */
    private boolean viewCreated = false;
    private BuyRecordAdapter adapter;
    private String memberNoGm;

    /**
     * Starts empty and is the list the adapter is built with; showRecords replaces it with each
     * non-empty result so click positions index the data on screen.
     */
    private List<BuyRecordInfo> records = new ArrayList<BuyRecordInfo>();


    public static BuyRecordFragment newInstance(String memberNoGm) {
        BuyRecordFragment fragment = new BuyRecordFragment();
        Bundle bundle = new Bundle();
        // memberNoGm is stored under "i_client_key" and read back in onCreate. It stays null if the
        // fragment was created without arguments.
        bundle.putString("i_client_key", memberNoGm);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            memberNoGm = getArguments().getString("i_client_key");
        }
    }

    /**
     * Reuses the cached root view, so later onCreateView calls return the same view tree instead
     * of inflating a new one.
     */
    private View inflateRootView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buy_record, null);
        }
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
        rootView = inflateRootView(inflater);
        if (rootView != null) {
            // Binding runs on every onCreateView and is paired with the unbind in onDestroyView.
            unbinder = ButterKnife.bind(this, rootView);
            setupViews();
            viewCreated = true;
        }
        return rootView;
    }

    private void setupViews() {
        // Attaches the status overlay to the LAYOUT_REFRESHER view and sets up its error state
        // without a retry button; showRecords and showError later show or hide that state.
        StatusLayout.getInstance(this).attach(rootView.findViewById(StatusLayout.LAYOUT_REFRESHER));
        StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_data);
        StatusLayout.getInstance(this).setErrorText(R.string.error_no_data);
        StatusLayout.getInstance(this).hideRetry();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BuyRecordAdapter(records);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), HistoryRecordActivity.class);
                // position indexes the records field, which showRecords keeps equal to the
                // adapter's data.
                intent.putExtra("i_followNo", records.get(position).getCfNo());
                intent.putExtra("i_follow_product_name", records.get(position).getRemark2());
                intent.putExtra("memberNoGm",memberNoGm);
                // The host must be a ClientInfoActivity for this cast to succeed; when
                // getActivity() returns null, no activity is started.
                ClientInfoActivity clientInfoActivity = (ClientInfoActivity) getActivity();
                if (null != clientInfoActivity) {
                    ClientDetailInfo clientDetailInfo = clientInfoActivity.getClientDetail();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("i_clientInfo", clientDetailInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Delegates to the presenter with the member number from the arguments; the result arrives
     * later through showRecords or showError.
     */
    public void loadRecords() {
        getPresenter().loadRecords(memberNoGm);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is cleared after the first unbind, because a second unbind of the binding
        // throws IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Releases the StatusLayout kept for this fragment; setupViews attaches it again on the
        // next view creation.
        StatusLayout.remove(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible with a built view, a fresh request is sent, so
        // returning to it reloads the list.
        if (isVisibleToUser && viewCreated) {
            loadRecords();
        }
    }



    @Override
    public void showRecords(List<BuyRecordInfo> records) {
        // Results that arrive after the view is gone are ignored.
        if (isViewActive()){
            StatusLayout.getInstance(this).hide();
            if (null != records && records.size() > 0) {
                // the row clicks read the records field, so it holds the list the adapter shows
                this.records = records;
                adapter.setNewData(records);
            } else {
                // For a null or empty result, the adapter keeps its earlier rows and the no-data
                // overlay set up in setupViews is shown.
                StatusLayout.getInstance(this).showError();
            }
        }
    }

    @Override
    public void showError(String error) {
        if (isViewActive()){
            // The failure is shown both as a toast and through the overlay's error state.
            ToastUtil.showShortAppToast(error);
            StatusLayout.getInstance(this).showError();
        }
    }
}
