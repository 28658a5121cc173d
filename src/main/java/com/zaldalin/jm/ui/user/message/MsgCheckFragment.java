/*
 * Shows one tab of the message review screen: check messages that are either pending (tab 0) or
 * audited (tab 1). Messages are grouped under keys cut from each creation date, with the greatest
 * key first. Loads go through MsgReplyPresenter, which answers with showMsgOneList or
 * showLoadError. The list adapter calls onAgree and onRefuse; a refusal first asks for a reason in
 * a bottom dialog. hideLoading closes the progress dialog opened for a review and reloads the
 * list, while showMessage closes it and shows a failure toast. hasMore starts true, turns false
 * once rows are shown, and is set back to true by hideLoading.
 */
package com.zaldalin.jm.ui.user.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lj.common.util.AndroidUtils;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.StatusLayout;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.MsgInfo;
import com.zaldalin.jm.bean.MsgOneInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.user.message.adpter.CheckMsgAdapter;
import com.zaldalin.jm.ui.user.message.adpter.MsgListAdapter;
import com.zaldalin.jm.ui.user.message.contract.MsgOneContract;
import com.zaldalin.jm.ui.user.message.presenter.MsgReplyPresenter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class MsgCheckFragment extends BaseMvpFragment<MsgReplyPresenter, UserApi> implements MsgOneContract.MsgOneView, CheckMsgAdapter.OnCheckOptionListener {

    @BindView(R.id.recycler_material_analy)
    RecyclerView mRecyclerMaterialAnaly;
    /**
     * Set only when a root view was inflated; onDestroyView unbinds it.
     */
    Unbinder unbinder;

    private int tabIndex = 0; // 0 待审核, 1 已审核
    /**
     * Bundle key under which tabIndex survives recreation.
     */
    private static final String KEY_TAB_INDEX = "tab_index";
    private MsgListAdapter adapter;
    /**
     * Trimmed refusal reason from the dialog, read right after it is set.
     */
    private String failReason;
    /**
     * The message that onAgree or onRefuse acted on; the reject dialog uses it when the reason is
     * confirmed.
     */
    private MsgInfo selectedInfo;
    /**
     * Replaced by groupByDate on each non-empty result.
     */
    private Map<String, ArrayList<MsgInfo>> groupedRows;
    /**
     * True until rows are shown. MsgCheckActivity reloads this page on selection only while it is
     * true.
     */
    private boolean hasMore = true;

    private View rootView;

    /**
     * Has to run before the view is created, since initViews uses the index to decide whether to
     * load at once.
     */
    public void setTabIndex(int index) {
        tabIndex = index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A saved index overrides the one from setTabIndex; if the key is absent, the current
        // value is kept as the default.
        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt(KEY_TAB_INDEX, tabIndex);
        }
        // Inflated with a null parent, so the layout's root layout params are not resolved against
        // container.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_material_analysis, null);
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        // The status layout attaches to the view with ID StatusLayout.LAYOUT_REFRESHER, and its
        // retry runs loadData.
        StatusLayout.getInstance(this).attach(rootView.findViewById(StatusLayout.LAYOUT_REFRESHER), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });

        adapter = new MsgListAdapter(getActivity(), "CHECK", this);

        mRecyclerMaterialAnaly.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerMaterialAnaly.setAdapter(adapter);

        // auto load
        if (tabIndex == 0) {
            // Tab 1 is not loaded here; its first load comes from the activity's page-selected
            // listener.
            loadData();
        }
    }

    /**
     * Both tabs request the kind CHECK with the same remaining arguments and differ only in the
     * status, PENDING or AUDITED. Loading stays on screen until a result callback replaces it.
     */
    public void loadData() {
        StatusLayout.getInstance(this).showLoading();
        if (tabIndex == 0) {
            getPresenter().loadMsgInfo(UserSession.getMemberNo(), "CHECK", "PENDING", "500", "0");
        } else {
            getPresenter().loadMsgInfo(UserSession.getMemberNo(), "CHECK", "AUDITED", "500", "0");
        }
    }

    public boolean getHasMore() {
        return hasMore;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TAB_INDEX, tabIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public void showMsgOneList(MsgOneInfo msgInfo) {
        // A result that arrives after the fragment is detached is ignored, because getActivity()
        // then returns null.
        if (getActivity() != null) {
            StatusLayout.getInstance(this).hide();
            if (msgInfo.getRows() != null && msgInfo.getRows().size() > 0) {
                // The whole grouping is rebuilt on each load. Setting hasMore to false stops the
                // activity from reloading this tab when it is reselected.
                groupedRows = groupByDate(msgInfo.getRows());
                hasMore = false;
                adapter.setGroupedData(groupedRows);
            } else {
                // No rows shows the empty state without a retry; see showEmptyState.
                showEmptyState(true);
            }
        }
    }

    @Override
    public void showLoadError(String errorMessage) {
        if (getActivity() != null) {
            showEmptyState(false);
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses the progress dialog, then resets hasMore and reloads this tab from scratch.
        if (getActivity() != null && !getActivity().isFinishing()) {
            LoadingDialog.dismiss();
            hasMore = true;
            loadData();
        }
    }

    @Override
    public void showMessage(String message) {
        // The message argument is not displayed; a fixed request-failed text is used instead.
        if (getActivity() != null && !getActivity().isFinishing()) {
            LoadingDialog.dismiss();
            ToastUtil.showShortAppToastRes(R.string.error_req_fail);
        }
    }

    @Override
    public void onAgree(int pos, MsgInfo msgInfo) {
        // Approval sends PASS with an empty reason. The progress dialog shown here is dismissed by
        // hideLoading or showMessage.
        LoadingDialog.show(getActivity(), R.string.llib_loading, true);
        selectedInfo = msgInfo;
        getPresenter().submitCheck(selectedInfo.getMemberNo(), selectedInfo.getMemberName(), selectedInfo.getCode(), selectedInfo.getAbandonCode(), "PASS", "");
    }


    @Override
    public void onRefuse(int pos, MsgInfo msgInfo) {
        // Only stores the message; the request is sent from the reject dialog once a reason is
        // entered.
        selectedInfo = msgInfo;
        showRejectDialog();
    }


    /**
     * Groups the list by the first 11 characters of each createDate and keeps input order within
     * each group. Keys sort by reversed string comparison, so rows keyed B, A, B give {B: [row1,
     * row3], A: [row2]}. A createDate shorter than 11 characters throws
     * StringIndexOutOfBoundsException, and a null one throws NullPointerException. The map is also
     * stored in groupedRows.
     */
    private Map<String, ArrayList<MsgInfo>> groupByDate(ArrayList<MsgInfo> list) {
        groupedRows = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o2.compareTo(o1);
            }
        });
        groupedRows.clear();

        for (int i = 0; i < list.size(); i++) {
            MsgInfo msgInfo = list.get(i);
            String date = msgInfo.getCreateDate().substring(0, 11);
            if (groupedRows.get(date) != null) {
                groupedRows.get(date).add(msgInfo);
            } else {
                ArrayList<MsgInfo> list1 = new ArrayList<>();
                list1.add(msgInfo);
                groupedRows.put(date, list1);
            }
        }
        return groupedRows;
    }


    /**
     * 填写拒绝原因的弹窗
     */
    private void showRejectDialog() {
        BaseDialog dialog = new BaseDialog(getActivity(), R.layout.dialog_fail_client_reason) {

            @Override
            public void bindContent(DialogViewHolder h) {
                TextView txtTitle = (TextView) h.getView().findViewById(R.id.txt_title);
                txtTitle.setText(R.string.fail_reason);
                final EditText freshReason = (EditText) h.getView().findViewById(R.id.edit_reason);
                freshReason.setHint(R.string.input_fail_reason);

                h.setOnClickListener(R.id.txt_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Trimmed so that a reason made only of spaces counts as empty; the dialog
                        // then stays open and a toast is shown.
                        failReason = freshReason.getText().toString().trim();
                        if (TextUtils.isEmpty(failReason)) {
                            ToastUtil.showShortAppToastRes(R.string.error_input_empty);
                        } else {
                            // The dialog closes and the progress dialog opens only for a non-empty
                            // reason; the request uses the message stored by onRefuse.
                            dismiss();
                            LoadingDialog.show(MsgCheckFragment.this.getActivity(), R.string.llib_loading, true);
                            getPresenter().submitCheck(selectedInfo.getMemberNo(), selectedInfo.getMemberName(), selectedInfo.getCode(), selectedInfo.getAbandonCode(), "REFUSE", failReason);
                        }
                    }
                });
                h.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        };

        dialog.showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
        // Called after the dialog is shown, and given BaseDialog.getDialog() rather than the local
        // dialog variable.
        toggleSoftInputForDialog();
    }

    private void toggleSoftInputForDialog() {
        AndroidUtils.toggleSoftInputForDialog(getActivity(), BaseDialog.getDialog());
    }


    /**
     * true means the load succeeded with no rows, shown with an empty image and no retry. false
     * means it failed, shown with a failure image and text plus a retry that runs loadData. Both
     * cases end in the layout's error state.
     */
    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_praise);
            StatusLayout.getInstance(this).setErrorText(R.string.msg_666);
            StatusLayout.getInstance(this).hideRetry();
        } else {
            StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance(this).setErrorText(R.string.load_failed);
            StatusLayout.getInstance(this).setRetryText(R.string.llib_reload);
            StatusLayout.getInstance(this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData();
                }
            });
        }
        StatusLayout.getInstance(this).showError();
    }
}
