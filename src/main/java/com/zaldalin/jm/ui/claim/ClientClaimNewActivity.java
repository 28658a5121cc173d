/*
 * Shows a guide's members in two tabs, unclaimed and claimed, and pages them in from the presenter
 * 20 rows at a time. In check mode the user picks unclaimed members and claims them in one batch.
 * Tab changes, load-more, retry, claim success and socket messages from NettyManager all lead to
 * requestClaimList, which uses isFirstPage and claimFlag to choose the offset. The presenter
 * answers through showMemberPage or showError, and rows are stored in claimedList or unclaimedList
 * before uiHandler passes them to the adapter 50 ms later. isFirstPage must be set before each
 * request because the response reads it again to decide between replacing and appending.
 */
package com.zaldalin.jm.ui.claim;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lj.business.zhongkong.dto.guideclaim.MemberClaimNotify;
import com.lj.business.zhongkong.dto.guideclaim.MemberClaimResponse;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.LoadingDialog;
import com.lj.common.widget.StatusLayout;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi;
import com.zaldalin.jm.bean.GuideMemberClaimInfo;
import com.zaldalin.jm.bean.PageInfo;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.client.claimsearch.ClaimSearchActivity;

import java.util.ArrayList;

public class ClientClaimNewActivity extends BaseActivity<MemberClaimPresenter, MemberApi> implements NettyManager.MessageListener, MemberClaimAdapter.SelectionListener, MemberClaimContract.MemberClaimView{

    /**
     * Its text also acts as state: the bottom bar submits a claim only while this text contains
     * the claim_sure string.
     */
    @BindView(R.id.txt_check_more)
    TextView mTxtCheckMore;
    /**
     * Bottom bar container: hidden on tab change, on empty data and on errors, and shown again
     * only when a first unclaimed page arrives.
     */
    @BindView(R.id.ll_claim_more)
    RelativeLayout mLlClaimMore;
    @BindView(R.id.recycler_client_claim)
    RecyclerView mRecyclerClientClaim;//已认领和未认领列表
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Offset of the request in flight; showMemberPage copies it into loadedOffset when the page
     * arrives.
     */
    private int requestOffset;
    /**
     * Offset of the last page received; the next load-more asks for loadedOffset + 20.
     */
    private int loadedOffset = 0;
    /**
     * "false" for the unclaimed tab (position 0) and "true" for the claimed tab; it is sent as a
     * string to the presenter and to the search screen.
     */
    private String claimFlag = "false";
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    private MemberClaimAdapter adapter;
    /**
     * False shows "claim more" on the bottom bar; the first tap sets it to true and turns on
     * adapter selection, and a later tap submits the selection.
     */
    private boolean checkMode = false;
    /**
     * True means the next response replaces both lists and uses the full-screen loading and error
     * views; false means the response is appended and only the load-more footer is closed.
     */
    private boolean isFirstPage = true;
    /**
     * Only the list for the current tab gets rows, and both lists are cleared whenever a first
     * page arrives.
     */
    private ArrayList<GuideMemberClaimInfo> claimedList = new ArrayList<>();//已认领的list
    private ArrayList<GuideMemberClaimInfo> unclaimedList = new ArrayList<>();//未认领的list
    @BindView(R.id.rl_bottom_view)
    RelativeLayout mBottomMore;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_claim_new;
    }

    /**
     * Applies list data to the adapter after the short delay set in handleClaimList; tab changes
     * clear its queue so that pending rows for the old tab are dropped.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // First unclaimed page: resets the bar to "claim more", shows it and shows the
                // rows without selection.
                case 101:
                    //未认领
                    updateBottomState(1);
                    setBottomVisible(true);
                    adapter.setData(unclaimedList, checkMode);
                    break;
                // More unclaimed rows: the bar is left as it is, so check mode stays on after a
                // load-more.
                case 102:
                    adapter.setData(unclaimedList, checkMode);
                    break;
                // Claimed rows from any page; the bar stays hidden on this tab.
                case 103:
                    //已认领
                    adapter.setData(claimedList, checkMode);
                    break;
                // Sent only by onTabSelected after the queue is cleared.
                case 104:
                    //tab切换
                    requestClaimList();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Paired with removeListener in onDestroy.
        NettyManager.getInstance().addListener(this);
        StatusLayout.getInstance(this).attach(this, null);
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.guide_claim_client_not));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.guide_claim_client_already));
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClientClaimNewActivity.this, ClaimSearchActivity.class);
                // Lets the search screen search only the tab that is currently shown.
                intent.putExtra("is_flag", claimFlag);
                startActivity(intent);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                claimFlag = tab.getPosition() == 0 ? "false" : "true";
                // Closes any pending load-more so the footer does not keep spinning for the old
                // tab.
                if (mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadmore(true);
                }
                if (adapter != null) {
                    adapter.clear();
                    mRecyclerClientClaim.removeAllViews();
                }
                setBottomVisible(false);
                isFirstPage = true;
                checkMode = false;
                // Dropping queued 101–103 messages keeps rows from the old tab from being shown in
                // the new one; 104 then requests the first page.
                if (null != uiHandler) {
                    //移除消息队列中的所有回调和消息
                    uiHandler.removeCallbacksAndMessages(null);
                    uiHandler.sendEmptyMessage(104);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts the bar in its normal, unselected look.
        mBottomMore.setSelected(false);
        adapter = new MemberClaimAdapter(this, this);
        mRecyclerClientClaim.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerClientClaim.setAdapter(adapter);
        // Only load-more paging is used; there is no pull-to-refresh.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Marks the coming response as a page to append.
                isFirstPage = false;
                requestClaimList();
            }
        });

        // The tab strip is disabled whenever the list moves and enabled again only when the scroll
        // state returns to idle.
        mRecyclerClientClaim.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Logger.log("claim scrollState", "------------------" + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mTabLayout.setEnabled(true);
                } else {
                    mTabLayout.setEnabled(false);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mTabLayout.setEnabled(false);
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The direct request below loads the first page whether or not selecting an
        // already-selected tab fires onTabSelected.
        mTabLayout.getTabAt(0).select();
        requestClaimList();
    }



    /**
     * Routes rows by the current tab. On a first page both lists are cleared, and an empty or null
     * page shows the empty view. On later pages the load-more footer is closed, and an empty page
     * adds nothing.
     */
    private void handleClaimList(ArrayList<GuideMemberClaimInfo> rows, boolean isFirstPage) {
        StatusLayout.getInstance(this).hide();
        if (isFirstPage) {
            claimedList.clear();
            unclaimedList.clear();
            if (rows != null && rows.size() > 0) {
                if (isUnclaimedTab()) {
                    unclaimedList.addAll(rows);
                    // The adapter update is posted 50 ms later instead of being run directly.
                    uiHandler.sendEmptyMessageDelayed(101, 50);
                } else {
                    //已认领
                    claimedList.addAll(rows);
                    uiHandler.sendEmptyMessageDelayed(103, 50);
                }
            } else {
                showEmptyOrError(true);
            }
        } else {
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadmore(true);
            }
            if (rows != null && rows.size() > 0) {

                if (isUnclaimedTab()) {
                    unclaimedList.addAll(rows);
                    uiHandler.sendEmptyMessageDelayed(102, 50);
                } else {
                    //已认领
                    claimedList.addAll(rows);
                    uiHandler.sendEmptyMessageDelayed(103, 50);
                }
            }
        }
    }

    /*是否是未认领tab*/
    private boolean isUnclaimedTab() {
        return claimFlag.equals("false");
    }

    /**
     * First page: offset 0, loadedOffset reset and full-screen loading shown. Load-more: offset is
     * loadedOffset + 20, so 0, then 20, then 40.
     */
    private void requestClaimList() {
        requestOffset = 0;
        if (isFirstPage) {
            loadedOffset = 0;
            if (!StatusLayout.getInstance(this).isLoading()) {
                StatusLayout.getInstance(this).showLoading();
            }
        } else {
            requestOffset = loadedOffset + 20;
        }
        // The page size 20 must match the checks in showMemberPage.
        getPresenter().loadMemberPage(claimFlag, requestOffset, 20);
    }

    /**
     * Joins the codes with commas, so ["a","b","c"] becomes "a,b,c"; a null or empty list sends
     * nothing.
     */
    private void submitClaimIds(ArrayList<String> ids) {
        if (ids != null && ids.size() > 0) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < ids.size(); i++) {
                sb.append(ids.get(i));
                if (i + 1 != ids.size()) {
                    sb.append(",");
                }
            }
            String mbrCodes = sb.toString();//得到一堆mbrCodes的拼接
            getPresenter().claimMember(mbrCodes);
        }
    }

    /**
     * @param isEmpty 是否是空数据还是有错误
     */
    private void showEmptyOrError(boolean isEmpty) {
        // Returns early while the activity is finishing, so no view is updated.
        if (this.isFinishing()) return;
        StatusLayout.getInstance(this).hide();
        mLlClaimMore.setVisibility(View.GONE);
        // Empty data shows no retry button; an error shows a retry button that reloads from the
        // first page.
        if (isEmpty) {
            StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance(this).setErrorText(R.string.error_no_data);
            StatusLayout.getInstance(this).hideRetry();
        } else {
            StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance(this).setErrorText(R.string.load_failed);
            StatusLayout.getInstance(this).setRetryText(R.string.llib_reload);
            StatusLayout.getInstance(this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重新加载第一页
                    isFirstPage = true;
                    requestClaimList();
                }
            });
        }
        StatusLayout.getInstance(this).showError();
    }

    /**
     * The handler queue is cleared so that delayed 101–103 messages never reach the nulled
     * adapter, and the NettyManager listener is removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
        if (uiHandler != null) {
            //移除消息队列中的所有回调和消息
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        StatusLayout.remove(this);
        NettyManager net = NettyManager.getInstance();
        net.removeListener(this);
    }

    /**
     * A claim-success notice, a successful claim response or a claim notice with a value reloads
     * the first page; a failed response only shows its message, if it has one.
     */
    @Override
    public void onMessage(final MessageCode code, Object value) {
        Logger.log("ClientClaimNewActivity", "code 330--->" + code);
        if (code == MessageCode.MemberClaimedNotify) {//认领成功通知

            //重新请求列表
            isFirstPage = true;
            requestClaimList();
        } else if (code == MessageCode.MemberClaimResponse) {//认领请求返回
            //指导员认领用户响应
            MemberClaimResponse obj = (MemberClaimResponse) value;
            if (obj != null) {
                if (obj.isResult()) {//true|false 成功|失败
                    isFirstPage = true;
                    requestClaimList();
                } else {
                    String message = obj.getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showToast(this, message);
                    }
                }
            }
        } else if (code == MessageCode.MemberClaimNotify) {
            MemberClaimNotify obj = (MemberClaimNotify) value;
            if (obj != null) {
                isFirstPage = true;
                requestClaimList();
            }
        }
    }


    @Override
    public void onMemberSelected() {
        updateBottomState(3);
    }

    @Override
    public void onSelectionEmptied() {
        updateBottomState(2);
    }


    @Override
    public void showMemberPage(PageInfo<GuideMemberClaimInfo> pageInfo) {
        // loadedOffset is updated after handleClaimList, so a later load-more builds on the offset
        // this page was requested with.
        if (this.isFinishing() || pageInfo == null) return;
        Logger.log("ClientClaimNewActivity", "response 448---->" + pageInfo);
        int total = pageInfo.getTotal();//总共多少条
        handleClaimList(pageInfo.getRows(), isFirstPage);
        loadedOffset = requestOffset;
        // Example: total 45, load-more at offset 20 returns 20 rows: 20 < 45, 20 >= 20 and 40 <
        // 45, so load-more stays on. A short page or offset + 20 >= total turns it off.
        mRefreshLayout.setEnableLoadmore(
                loadedOffset < total &&
                        pageInfo.getRows() != null && pageInfo.getRows().size() >= 20 &&
                        loadedOffset + 20 < total//加载完多少条之后是否还有数据
        );
    }

    /**
     * On the first page it shows the full-screen error with retry; on later pages it only marks
     * the load-more as failed, and the loaded rows stay.
     */
    @Override
    public void showError(String msg) {
        Logger.log("ClientClaimNewActivity", "response 462---->" + msg);
        if (this.isFinishing()) return;
        if (this.isFirstPage) {
            showEmptyOrError(false);
        } else {
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadmore(false);
            }
        }
    }

    /**
     * Closes the loading dialog, leaves check mode and reloads the current tab from the first
     * page.
     */
    @Override
    public void onClaimSuccess() {
        if (this.isFinishing()) return;
        LoadingDialog.dismiss();
        setCheckMode(false);
        checkMode = false;
        isFirstPage = true;
        ToastUtil.showToast(this, getString(R.string.batch_claim_success));
        requestClaimList();
    }

    @Override
    public void showClaimError(String msg) {
        if (this.isFinishing()) return;
        LoadingDialog.dismiss();
        ToastUtil.showShortAppToast(TextUtils.isEmpty(msg) ? getString(R.string.request_fail) : msg);
    }

    @OnClick({R.id.rl_bottom_view, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_bottom_view:
                if (!checkMode) {
                    checkMode = true;
                    setCheckMode(true);
                } else {
                    //打开认领按钮 提交
                    if (!mTxtCheckMore.getText().toString().contains(getString(R.string.claim_sure))) {
                        return;
                    }
                    if (adapter != null) {
                        int selectedCount = adapter.getSelectedCount();//选中的个数
                        if (selectedCount > 0) showClaimConfirmDialog(selectedCount);
                        else ToastUtil.showShortAppToast(getString(R.string.place_chack_you_person));
                    }
                }
                break;
        }
    }

    /**
     * State 1 is the normal "claim more" look; states 2 and 3 both show the highlighted "claim
     * sure" look. State 2 is used when check mode starts or the selection becomes empty, and state
     * 3 when a member is selected.
     */
    private void updateBottomState(int state) {
        if (state == 1) {
            mTxtCheckMore.setText(R.string.claim_more);
            mTxtCheckMore.setTextColor(getResources().getColor(R.color.color_666666));
            mBottomMore.setSelected(false);
        } else if (state == 2) {
            //显示认领
            mTxtCheckMore.setText(R.string.claim_sure);
            mBottomMore.setSelected(true);
            mTxtCheckMore.setTextColor(getResources().getColor(R.color.white));
        } else if (state == 3) {
            mTxtCheckMore.setText(R.string.claim_sure);
            mBottomMore.setSelected(true);
            mTxtCheckMore.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * The dialog cannot be cancelled by back or by touching outside. Confirm shows the loading
     * dialog, closes the dialog and submits the selected member codes; onClaimSuccess or
     * showClaimError then closes the loading dialog.
     */
    private void showClaimConfirmDialog(final int count) {
        new BaseDialog(this, R.layout.dialog_default_sure) {
            @Override
            public void bindContent(DialogViewHolder holder) {
                //认领__________个用户
                holder.setText(R.id.tv_title, String.format(getString(R.string.check_claim_format), count));
                holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadingDialog.show(ClientClaimNewActivity.this, R.string.llib_loading, true);
                        dismiss();
                        //选择的用户mbrCode集合
                        ArrayList<String> ids = adapter.getSelectedMbrCodes();
                        submitClaimIds(ids);
                    }
                });
                holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.setCancelable(false).setCanceledOnTouchOutside(false).show();
    }

    /**
     * Shows or hides the bottom bar container.
     */
    private void setBottomVisible(boolean visible) {
        mLlClaimMore.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Turning the mode on or off also resets the adapter's selection.
     */
    private void setCheckMode(boolean mode) {
        if (mode) {
            updateBottomState(2);
            adapter.resetSelection(true);
        } else {
            //按钮选择更多
            updateBottomState(1);
            adapter.resetSelection(false);
        }
    }
}
