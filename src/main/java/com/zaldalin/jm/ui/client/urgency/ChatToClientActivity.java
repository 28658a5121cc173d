/*
 * Shows either the urgent contact list or the cross contact list, chosen by the i_client_type
 * extra, and lets each row open client details, a chat or a phone call. initListeners shows a
 * loading state, asks ClientListPresenter for the chosen list and sets up the adapter over
 * clientList. The presenter answers through showClients or showError, which switch the
 * StatusLayout to the list, an empty state or an error state. Row actions read clientList by
 * position.
 */
package com.zaldalin.jm.ui.client.urgency;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lj.common.util.AndroidUtils;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.lj.im.caller.ImCaller;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatToClientActivity extends BaseActivity<ClientListPresenter, MemberApi2>
        implements ChatToClientContract.ChatToClientView {
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.recy_chat_to_client)
    RecyclerView mRecyView;
    private List<CMHeadTypeDetailInfo> clientList = new ArrayList<>();
    private ClientListAdapter adapter;
    private String clientCode;
    private int clientType;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_to_client;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent != null){
            // With no intent or no extra, clientType stays 0 and the urgent list is loaded;
            // clientCode is only used for the other type.
            clientType = intent.getIntExtra("i_client_type", 0);
            clientCode = intent.getStringExtra("i_client_code");
        }
    }

    @Override
    protected void afterBind() {
        loadData();
    }

    @Override
    protected void initListeners() {
        // The StatusLayout is attached and set to loading before the request starts, and stays
        // there until showClients or showError replaces it.
        StatusLayout.getInstance((Object) this).attach(this);
        StatusLayout.getInstance((Object) this).showLoading();
        //紧急/跨行联络人列表
        if(clientType == 0) {
            mViewTitle.setTextCenter(getString(R.string.chat_to_urgency_client));
            getPresenter().loadClients();
        }else{
            mViewTitle.setTextCenter(getString(R.string.chat_to_cross_client));
            getPresenter().loadClientsByCode(clientCode);
        }
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRecyView.setLayoutManager(new LinearLayoutManager(this));
        mRecyView.setAdapter(adapter = new ClientListAdapter(clientList));
        //item点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Tapping a row opens ClientInfoActivity with the row's two member numbers, its
                // mobile and its getNoWx value as extras.
                CMHeadTypeDetailInfo  clientInfo = clientList.get(i);
                Intent intent = new Intent(ChatToClientActivity.this, ClientInfoActivity.class);
                intent.putExtra("memberNo", clientInfo.getMemberNo());
                intent.putExtra("memberNoGm", clientInfo.getMemberNoGm());
                intent.putExtra("mobile", clientInfo.getMobile());
                intent.putExtra("noWx", clientInfo.getNoWx());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.tv_client_manager_option) {
                    // The tag is set by ClientListAdapter when the row is bound: 1 when getNoWx is
                    // non-empty, so a chat is opened with it, otherwise 2, so the mobile number is
                    // dialed.
                    if((int)view.getTag() == 1){//聊聊
                        CMHeadTypeDetailInfo clientInfo = clientList.get(position);
                        ImCaller.openChat(ChatToClientActivity.this, clientInfo.getNoWx());
                    }else if((int)view.getTag() == 2){//打电话
                        AndroidUtils.callPhone(ChatToClientActivity.this, clientList.get(position).getMobile());
                    }
                }
            }
        });
    }

    private void loadData() {
    }

    @Override
    public void showClients(List<CMHeadTypeDetailInfo> infoList) {
        // A null or empty list is shown as the empty state rather than as an error; a non-empty
        // one replaces the whole list.
        if(infoList != null && infoList.size() > 0) {
            // the row clicks read clientList, so it must be the list the adapter now shows
            clientList = infoList;
            adapter.setNewData(infoList);
            StatusLayout.getInstance((Object) this).hide();
        }else {
            showEmptyState(clientType);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // The message is not displayed; a generic error panel is shown, and nothing is shown once
        // the activity is finishing.
        if (!isFinishing()) {
            StatusLayout.getInstance((Object) this).showError();
        }
    }

    /**
     * 客户列表为空状态
     * @param clientType 0 为紧急联络人，其他为跨行联络人
     */
    private void showEmptyState(int clientType) {
        if(clientType == 0){
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_client);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.no_urgency_client_data);
            StatusLayout.getInstance((Object) this).hideRetry();
        }else {
            StatusLayout.getInstance((Object) this).setErrorImage(R.mipmap.icon_empty_client);
            StatusLayout.getInstance((Object) this).setErrorText(R.string.no_cross_client_data);
            StatusLayout.getInstance((Object) this).hideRetry();
        }
        // The empty state reuses the error panel, so its image and text are set and the retry
        // button is hidden before the panel is shown.
        StatusLayout.getInstance((Object) this).showError();
    }
}
