/*
 * Lets the user pick clients to push a message to, up to an optional limit, and returns the picks
 * to the calling screen. The launching intent supplies the limit and a flag that decides whether
 * loadClients asks the presenter for WeChat clients or mobile clients. The presenter answers
 * through showLoading, showHomeList, showNoData or showLoadFailed, which drive the StatusLayout
 * overlay and the expandable list. ClientSelectAdapter owns the checked state and reports count
 * and select-all changes back to the footer views. The commit button reads the adapter's selected
 * details and ends the activity with them.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.CMHomeInfo;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.today.task.chat.adapter.ClientSelectAdapter;
import com.zaldalin.jm.ui.today.task.chat.contract.HomeContract;
import com.zaldalin.jm.ui.today.task.chat.push.ClientSelectPresenter;
import com.zaldalin.jm.view.ExpandableListView.MyExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送选择客户
 */
public class ClientSelectActivity extends BaseActivity<ClientSelectPresenter, MemberApi2> implements HomeContract.View {
    @BindView(R.id.view_title)
    CustomTitleBar mTitleBar;

    @BindView(R.id.list_client)
    MyExpandableListView mClientListView;

    @BindView(R.id.select_all)
    ImageView mSelectAll;

    @BindView(R.id.selected_client_counts)
    TextView mTvSelectedCounts;

    private StatusLayout statusViewHelper;

    private ClientSelectAdapter clientSelectAdapter;

    // 最多可选客户数量
    private int maxCount = -1;

    private List<CMHomeInfo> clientList; //客户列表

    private ArrayList<CMHeadTypeDetailInfo> selectedClients; //选择的客户列表

    /**
     * Holds the "noWx" extra. Only the exact value "WECHAT" switches loading to the WeChat client
     * list; any other value, or null, loads mobile clients.
     */
    private String wechatFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_select;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            maxCount = intent.getIntExtra("count", -1);
            wechatFlag = intent.getStringExtra("noWx");
            Logger.log("ClientSelectActivity","mMaxCount 94---->"+ maxCount);
            Logger.log("ClientSelectActivity","wechat 96---->"+wechatFlag);
        }
    }

    @Override
    protected void initListeners() {
        // The overlay is attached here, before loadClients runs at the end of this method, because
        // showLoading and the other state methods use statusViewHelper.
        statusViewHelper = StatusLayout.getInstance(this);
        statusViewHelper.attach(this);
        // The counter starts at zero; later values come from onSelectedCountChanged.
        mTvSelectedCounts.setText(String.format(getString(R.string.select_counts), 0));
        mTitleBar.setTextCenter(R.string.push_message_to_who);

        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        clientSelectAdapter = new ClientSelectAdapter();
        mClientListView.setAdapter(clientSelectAdapter);

        // Passing null removes the default expand/collapse arrow from group rows.
        mClientListView.setGroupIndicator(null);

        clientSelectAdapter.setSelectListener(new ClientSelectAdapter.SelectCallback() {
            @Override
            public void onSelectedCountChanged(int count) {
                // 选中数量有变化
                mTvSelectedCounts.setText(String.format(ClientSelectActivity.this.getString(R.string.select_counts), count));
            }

            @Override
            public void onSelectAllChanged(boolean isSelectAll) {
                // 全选与取消全选
                mSelectAll.setSelected(isSelectAll);
            }
        });

        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own selected state decides the outcome. It is flipped first, and
                // the opposite of the old state is pushed to the adapter, e.g. unselected becomes
                // selected and selectAll(true) is called.
                boolean isSelectAll = mSelectAll.isSelected();
                v.setSelected(!isSelectAll);
                clientSelectAdapter.selectAll(!isSelectAll);
            }
        });

        // 获取微信客户列表 or 获取客户列表
        loadClients();
    }

    @OnClick(R.id.btn_commit)
    public void onViewClick(View view) {
        submitSelectedClients();
    }

    private void submitSelectedClients() {
        // Submission proceeds only when a limit was passed in. Example: with maxCount 5, six
        // selected clients show the limit toast and keep the screen open, while five or fewer
        // (including none) finish with result code 109 and the list under "selected_clients".
        if (maxCount != -1) {
            selectedClients = clientSelectAdapter.getSelectedDetails();
            if (clientSelectAdapter != null) {
                int size = selectedClients.size();
                if (size > maxCount) {
                    ToastUtil.showToast(this, String.format(getString(R.string.client_max_count), maxCount));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("selected_clients", selectedClients);
                    setResult(109, intent);
                    finish();
                }
            }
        }

    }

    @Override
    public void showLoadFailed() {
        statusViewHelper.setErrorImage(R.mipmap.icon_empty_data);
        statusViewHelper.setErrorText(R.string.load_failed);
        statusViewHelper.setRetryText(R.string.llib_reload);
        // Retry goes through loadClients, so the overlay switches back to loading and the same
        // WeChat/mobile choice is repeated.
        statusViewHelper.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadClients();
            }
        });
        statusViewHelper.showError();
    }

    @Override
    public void showNoData() {
        statusViewHelper.setErrorImage(R.mipmap.icon_empty_data);
        statusViewHelper.setErrorText(R.string.error_no_data);
        // An empty result shows no retry button, unlike showLoadFailed.
        statusViewHelper.hideRetry();
        statusViewHelper.showError();
    }

    @Override
    public void showLoading() {
        statusViewHelper.showLoading();
    }

    @Override
    public void showHomeList(List<CMHomeInfo> datas) {
        statusViewHelper.hide();
        clientList = datas;
        clientSelectAdapter.setGroups(clientList);
    }

    @Override
    public void appendHomeList(List<CMHomeInfo> datas) {
        statusViewHelper.hide();
        clientList = datas;
        clientSelectAdapter.setGroups(clientList);
    }

    /**
     * showLoading() puts the status layout into its loading state before the request starts.
     */
    private void loadClients() {
        showLoading();
        if (!TextUtils.isEmpty(wechatFlag) && "WECHAT".equals(wechatFlag)){
            // 获取微信客户列表
            getPresenter().loadWxClients();
        }else {
            // 获取客户列表
            getPresenter().loadMobileClients();
        }
    }

}
