/*
 * Shows a client list split into tabs by head type and, for shop members, a row of guides whose
 * clients can be viewed. onCreateView binds the views, fills the guide row, then initViews wires
 * the listeners and calls reloadHeadTypes. reloadHeadTypes fetches the head types for the chosen
 * member. It either builds the tabs or relabels them and reselects the current type, then posts
 * message 104 so the handler calls loadClientPage, which fetches rows 20 at a time into
 * clientList. Swipe actions and the group dialog change a client's type on the server and then
 * call reloadHeadTypes. The selected member, guide position, type code and paging flags are fields
 * shared by all these callbacks, so their order of updates matters.
 */
package com.zaldalin.jm.ui.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lj.business.zhongkong.dto.friends.SyncWxInfoResponse;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.im.caller.ImCaller;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.CMHeadTypeInfo;
import com.zaldalin.jm.bean.GuideInfo;
import com.zaldalin.jm.bean.PageInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.ui.client.main.CManageHomeTopGuideAdapter;
import com.zaldalin.jm.ui.client.main.ClientManageAdapter;
import com.zaldalin.jm.ui.client.main.HeadTypeDialogAdapter;
import com.zaldalin.jm.ui.client.search.SearchClientActivity;
import com.zaldalin.jm.ui.client.slide.ItemRemoveRecyclerView;
import com.zaldalin.jm.ui.client.slide.SlideItemListener;
import com.zaldalin.jm.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Description: 客户管理
 */
public class ClientManageNewFragment extends BaseMvpFragment implements TabLayout.OnTabSelectedListener, NettyManager.MessageListener, CManageHomeTopGuideAdapter.OnGuideSelectListener {


    /**
     * Cached root view, reused by inflateRootView when onCreateView runs again for the same
     * fragment instance.
     */
    private View rootView;

    @BindView(R.id.view_title)
    CustomTitleBar viewTitle;

    @BindView(R.id.recycler_client)
    RecyclerView mRecyclerClient;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.ll_tab_content)
    LinearLayout mTabContentLl;

    @BindView(R.id.recycler_client_claim)
    ItemRemoveRecyclerView mRecyclerClientClaim;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;


    //guide list
    private CManageHomeTopGuideAdapter topGuideAdapter;
    /**
     * Last value passed to onHiddenChanged; onResume reloads head types only while this is false.
     */
    private boolean hidden = false;
    /**
     * Set in onGuideSelected to true for any guide other than the first entry.
     */
    private boolean filtered = false;

    /**
     * Server offset of the page being requested; loadClientPage sets it from scratch on every
     * call.
     */
    private int pageOffset;
    /**
     * Offset of the last page that loaded successfully; load-more requests the page 20 rows after
     * it.
     */
    private int loadedOffset = 0;
    /**
     * True when the next page replaces the list, false when it appends; load-more clears it, and
     * tab selection and head-type reloads set it again.
     */
    private boolean refreshing = true;

    private ClientManageAdapter claimAdapter;
    /**
     * Code of the selected head type, sent with every page request as the type filter.
     */
    private String headTypeCode = "";
    /**
     * Head types in server order, as last returned by queryMemberLast; tab i shows entry i.
     */
    private List<CMHeadTypeInfo> headTypes = new ArrayList<>();

    /**
     * Rows currently shown in the claim list; row positions from the swipe listener index into it.
     */
    private ArrayList<CMHeadTypeDetailInfo> clientList = new ArrayList<>();

    /**
     * Static, so the selected type is shared by every instance and outlives the view. It starts as
     * an empty CMHeadTypeInfo and is replaced when a tab or reload matches a type name.
     */
    public static CMHeadTypeInfo selectedHeadType = new CMHeadTypeInfo();

    Unbinder unbinder;
    /**
     * Member whose clients are shown; empty together with guidePosition 0 means the logged-in
     * guide.
     */
    private String selectedMemberNo;
    /**
     * Position in the guide row; 0 is the entry for the logged-in user that loadTopGuides
     * prepends.
     */
    private int guidePosition = 0;
    /**
     * The no-argument constructor binds to the Looper of the thread that constructs the fragment.
     * Message 104 triggers a page load, and callers remove pending messages first, so several
     * triggers in a row give one load.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 104:
                    loadClientPage();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Dialog currently open from showGroupDialog, kept so dismissGroupDialog can close it and drop
     * the reference.
     */
    private BaseDialog groupDialog = null;

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reloadHeadTypes();
        }
        // Runs on every hidden change, shown or hidden, as long as the guide row is visible.
        if (mTabContentLl != null && mTabContentLl.getVisibility() == View.VISIBLE) {
            loadTopGuides();
        }
    }

    private View inflateRootView(LayoutInflater inflater) {
        if (rootView == null) {
            // A null parent means the parent's layout params are not applied; the same view is
            // returned on later calls.
            rootView = inflater.inflate(R.layout.fragment_client_manage_new, null);
        }
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflateRootView(inflater);
        // onDestroyView nulls the list, so a view created again for the same instance needs a new
        // one.
        if (clientList == null) {
            clientList = new ArrayList<>();
        }
        if (rootView != null) {
            // Binding must come before loadTopGuides and initViews, because both touch the bound
            // views.
            unbinder = ButterKnife.bind(this, rootView);
            //加载当前用户顶级扣下用户列表
            loadTopGuides();
            initViews();
        }
        return rootView;
    }

    private void loadTopGuides() {
        // Only shop members get the guide row; for everyone else it is hidden and selectedMemberNo
        // keeps its current value.
        if (UserSession.isShopMember()) {
            try {
                UserInfo userEO = UserSession.getUser();
                MemberApi2.queryShopGuideData(userEO.getMemberNoMerchant(), userEO.getShopNo(), userEO.getMemberNoGuid(),
                        new ResponseCallback<List<GuideInfo>>() {
                            @Override
                            public void onError(Call call, Exception e) {
                                e.printStackTrace();
                                if (isAlive()) {
                                    ToastUtil.showShortAppToast(getErrorMessage());
                                    mTabContentLl.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onResponse(List<GuideInfo> response) {
                                if (isSuccess()) {
                                    if (isAlive()) {
                                        mTabContentLl.setVisibility(View.VISIBLE);
                                        //我,指定默认值
                                        GuideInfo uiBean = new GuideInfo();
                                        uiBean.setHeadAddress(UserSession.getUser().getHeadAddress());
                                        uiBean.setMemberName("我");
                                        selectedMemberNo = UserSession.getUser().getMemberNoGuid();
                                        uiBean.setMemberNo(selectedMemberNo);
                                        response.add(0, uiBean);
                                        topGuideAdapter.setGuides(response);
                                    }
                                } else {
                                    if (isAlive()) {
                                        ToastUtil.showShortAppToast(getErrorMessage());
                                        mTabContentLl.setVisibility(View.GONE);
                                    }
                                }

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                if (isAlive()) {
                    ToastUtil.showShortAppToast(e.getMessage());
                    mTabContentLl.setVisibility(View.GONE);
                }
            }

        } else {
            mTabContentLl.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        // Shows the loading overlay over the refresher area; the click handler given here only
        // logs.
        StatusLayout.getInstance(this).attach(rootView.findViewById(StatusLayout.LAYOUT_REFRESHER),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.log("ClientManageNewFragment", "come 57=====");
                    }
                });

        //标题
        viewTitle.setTextCenter(R.string.tab_client_manage_label);
        viewTitle.setImageRight(R.mipmap.icon_client_search);
        viewTitle.showRightView();
        viewTitle.setOnClickRightViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchClientActivity.class);
                startActivity(intent);
            }
        });
        viewTitle.hideLeftView();
        // The guide adapter is created once per instance, so a view made again keeps the same
        // adapter and horizontal layout.
        if (topGuideAdapter == null) {
            topGuideAdapter = new CManageHomeTopGuideAdapter(getActivity(), this);
            mRecyclerClient.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            mRecyclerClient.setAdapter(topGuideAdapter);
        }
        // Registered before reloadHeadTypes runs, so the automatic selection of the first tab
        // added triggers onTabSelected and the first page load.
        mTabLayout.addOnTabSelectedListener(this);

        mRecyclerClientClaim.setOnItemClickListener(new SlideItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position is the row index in clientList, which the adapter was given by
                // setItems.
                CMHeadTypeDetailInfo item = clientList.get(position);
                if (item != null) {
                    openClientInfo(item);
                }
            }

            @Override
            public void onDeleteItem(final int position) {
                Logger.log("ClientManageNewFragment", "position 287--->" + position);
                final CMHeadTypeDetailInfo item = clientList.get(position);
                Logger.log("ClientManageNewFragment", "item 272--->" + item);
                // Swiping toggles urgency: "Y" clears it with changeUrgency; any other value calls
                // submitMemberPmCodeUser.
                if ("Y".equals(item.getUrgencyPm())) {
                    MemberApi2.changeUrgency(item.getMemberNoGm(), item.getMemberNo(), new ResponseCallback<String>() {
                        @Override
                        public void onError(Call request, Exception e) {
                            ToastUtil.showShortAppToast(getActivity().getString(R.string.cancel_urgency_failt));
                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                if (isSuccess()) {
                                    // The row is removed locally before the head-type reload,
                                    // which then clears the list and fetches the page again.
                                    clientList.remove(position);
                                    claimAdapter.setItems(clientList);
                                    reloadHeadTypes();
                                    ToastUtil.showShortAppToast("取消紧急成功！");
                                } else {
                                    ToastUtil.showShortAppToast(getActivity().getString(R.string.cancel_urgency_failt));
                                    onError(null, null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // 设置紧急
                    MemberApi2.submitMemberPmCodeUser(item.getMemberNoGm(), item.getMemberNo(), headTypes.get(0).getCode(), item.getCodePmTypePm(), new ResponseCallback<String>() {
                        @Override
                        public void onError(Call request, Exception e) {
                            ToastUtil.showShortAppToast(getActivity().getString(R.string.set_urgency_failt));
                        }

                        @Override
                        public void onResponse(String data) {
                            try {
                                if (isSuccess()) {
                                    ToastUtil.showShortAppToast("设置紧急成功！");
                                    reloadHeadTypes();
                                } else {
                                    ToastUtil.showShortAppToast(getActivity().getString(R.string.set_urgency_failt));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }

            @Override
            public void onSlideItemView(View view, int position) {
                // The view's tag must be an Integer: 1 opens a chat with the client's getNoWx
                // value, 2 dials the client's mobile number, and any other value opens the group
                // picker.
                int tag = (int) view.getTag();

                CMHeadTypeDetailInfo item = clientList.get(position);
                Logger.log("ClientManageNewFragment", "tag 280--->" + tag);
                if (tag == 1) {//微信
                    String username = item.getNoWx();
                    ImCaller.openChat(getActivity(), username);
                } else if (tag == 2) {//电话
                    AndroidUtils.callPhone(getActivity(), item.getMobile());
                } else {//分组
                    showGroupPicker(item);
                }
            }

            @Override
            public void onSlideItem(int position) {
                CMHeadTypeDetailInfo item = clientList.get(position);
                showGroupPicker(item);
            }
        });
        claimAdapter = new ClientManageAdapter(getActivity());
        mRecyclerClientClaim.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerClientClaim.setAdapter(claimAdapter);

        // Pull-to-refresh is off, so the layout only drives load-more, which appends the next
        // page.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshing = false;
                loadClientPage();
            }
        });

        mRecyclerClientClaim.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Logger.log("claim scrollState", "------------------" + newState);
                // Tabs are disabled while the list scrolls and enabled again only when it is idle,
                // so a tab switch cannot clear the list during a scroll.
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
        // Loads the head types that build the tabs; the first tab added starts the first page
        // load.
        reloadHeadTypes();
    }

    /**
     * 选择分组
     *
     * @param detailReportDto 客户详情
     */
    private void showGroupPicker(CMHeadTypeDetailInfo detailReportDto) {
        // Works from the static selectedHeadType, not the client's own type, so the choices depend
        // on the open tab.
        CMHeadTypeInfo cmHeadTypeInfo = selectedHeadType;
        // No dialog is shown while the current tab is a terminal type. Other types show every type
        // except terminal ones, the current one, UNGROUP, and INTENTION_N when the current type is
        // INTENTION. For example, from INTENTION with types UNGROUP, INTENTION_N, SUCCESS and
        // OTHER, only OTHER is offered.
        if (isTerminalType(cmHeadTypeInfo)) {
            //不要显示
        } else {
            int hsize = headTypes.size();
            List<CMHeadTypeInfo> selectItems = new ArrayList<>();
            String parentCode = cmHeadTypeInfo.getPmTypeType();
            for (int i = 0; i < hsize; i++) {
                CMHeadTypeInfo item = headTypes.get(i);
                if (isTerminalType(item) || item.getPmTypeType().equals(parentCode) || item.getPmTypeType().equals("UNGROUP") ||
                        //在意向组不能转化成无效客户
                        ("INTENTION".equals(cmHeadTypeInfo.getPmTypeType()) && "INTENTION_N".equals(item.getPmTypeType()))) {

                } else {
                    //添加可以选择的分组
                    selectItems.add(headTypes.get(i));
                }
            }
            showGroupDialog(selectItems, detailReportDto);
        }
    }

    /**
     * 是终点状态，终点状态不能改变
     *
     * @param item 状态item
     * @return 是否是终点状态
     */
    private boolean isTerminalType(CMHeadTypeInfo item) {
        // getPmTypeType must not return null, since equals is called on it directly.
        String parentCode2 = item.getPmTypeType();
        return parentCode2.equals("GIVE_UP") ||
                parentCode2.equals("SUCCESS") ||
                parentCode2.equals("URGENCY") ||
                parentCode2.equals("REPEAT");
    }

    private void showGroupDialog(final List<CMHeadTypeInfo> selectItems, final CMHeadTypeDetailInfo detailReportDto) {
        // The dialog appears at the bottom, full width, and can be closed by back or by touching
        // outside.
        groupDialog = new BaseDialog(getActivity(), R.layout.dialog_set_group) {
            @Override
            public void bindContent(DialogViewHolder holder) {
                if (holder != null) {
                    RecyclerView rvSet = (RecyclerView) holder.getView().findViewById(R.id.recy_dialog_group);
                    HeadTypeDialogAdapter headTypeAdapter = new HeadTypeDialogAdapter(selectItems);
                    rvSet.setLayoutManager(new LinearLayoutManager(ClientManageNewFragment.this.getActivity()));
                    rvSet.setAdapter(headTypeAdapter);
                    headTypeAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                            Logger.log("ClientManageNewFragment", "item 491---->" + detailReportDto);
                            Logger.log("ClientManageNewFragment", "item 492---->" + selectItems.get(position).getCode());
                            Logger.log("ClientManageNewFragment", "item 493---->" + detailReportDto.getCodePmTypePm());
                            //选择后，调用接口设置分组，submitMemberPmCode
                            try {
                                UserInfo userEO = UserSession.getUser();
                                // Sends the logged-in guide's number and merchant number, not
                                // selectedMemberNo, along with the client and the chosen type
                                // code.
                                MemberApi2.submitMemberPmCode(userEO.getMemberNoGuid(), userEO.getMemberNoMerchant(), detailReportDto.getMemberNo(),
                                        selectItems.get(position).getCode(), detailReportDto.getCodePmTypePm(), new ResponseCallback<String>() {
                                            @Override
                                            public void onError(Call request, Exception e) {
                                                ToastUtil.showShortAppToast("分组失败！");
                                            }

                                            @Override
                                            public void onResponse(String response) {
                                                if (isSuccess()) {
                                                    ToastUtil.showShortAppToast("分组成功！");
                                                    reloadHeadTypes();
                                                } else {
                                                    ToastUtil.showShortAppToast("分组失败！");
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Closes the dialog straight after sending, without waiting for the
                            // server; the result only shows as a toast and a reload on success.
                            dismissGroupDialog();
                        }
                    });
                    holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissGroupDialog();
                        }
                    });
                }
            }

        }.showAtBottom()
                .matchWidth()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    private void dismissGroupDialog() {
        // Clearing the field makes a second call, such as cancel after a pick, do nothing.
        if (groupDialog != null) {
            groupDialog.dismiss();
            groupDialog = null;
        }
    }


    private void reloadHeadTypes() {
        // Uses the logged-in guide's number when nothing is selected and the first guide entry is
        // active, otherwise selectedMemberNo. Failures are ignored and the tabs keep their last
        // labels.
        MemberApi2.queryMemberLast(TextUtils.isEmpty(selectedMemberNo) && guidePosition == 0 ? UserSession.getUser().getMemberNoGuid() : selectedMemberNo, new ResponseCallback<List<CMHeadTypeInfo>>() {
            @Override
            public void onError(Call request, Exception e) {
            }

            @Override
            public void onResponse(List<CMHeadTypeInfo> data) {
                Logger.log("ClientManageNewFragment", "ooo 57---->" + data);
                if (isSuccess() && isAlive()) {
                    Logger.log("ClientManageNewFragment", "come====111");
                    Logger.log("ClientManageNewFragment", "selectedTabPosition 578---->" + mTabLayout.getSelectedTabPosition());
                    headTypes = data;
                    // Tabs are built only once, from the first successful response; adding the
                    // first tab selects it and so loads the first page.
                    if (mTabLayout.getTabCount() == 0) {
                        mTabLayout.removeAllTabs();
                        for (CMHeadTypeInfo cm : data) {
                            Logger.log("ClientManageNewFragment", "cmHeadTypeInfo====117--->" + cm.getTypeName());
                            mTabLayout.addTab(mTabLayout.newTab()
                                    .setText(cm.getTypeName() + "(" + cm.getNumClient() + ")"));
                        }
                    } else {
                        // Relabels in place with fresh counts, e.g. "Follow(12)". This relies on
                        // data having at least as many entries as tabs, in the same order.
                        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                            mTabLayout.getTabAt(i).setText(data.get(i).getTypeName() + "(" + data.get(i).getNumClient() + ")");
                        }
                        Logger.log("ClientManageNewFragment", "listType 599---->" + headTypes);
                        // Ends any load-more in progress, clears the list and sets refresh mode,
                        // so the page that follows replaces the rows instead of appending.
                        if (mRefreshLayout.isLoading()) {
                            mRefreshLayout.finishLoadmore(true);
                        }
                        if (claimAdapter != null) {
                            claimAdapter.clear();
                            mRecyclerClientClaim.removeAllViews();
                        }
                        refreshing = true;
                        for (CMHeadTypeInfo c : headTypes) {
                            // Matches by name containment against the stored selection, which
                            // takes the matching fresh entry and its code. If several names match,
                            // the last one wins, and removing pending messages first keeps it to
                            // one load.
                            if (selectedHeadType.getTypeName().contains(c.getTypeName())) {
                                selectedHeadType = c;
                                Logger.log("ClientManageNewFragment", "cmHeadTypeInfo 160---->" + c.getTypeName());
                                headTypeCode = c.getCode();
                                if (handler != null) {
                                    handler.removeCallbacksAndMessages(null);
                                    handler.sendEmptyMessage(104);
                                }
                            }
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments skip the reload; onHiddenChanged reloads when they are shown again.
        if (!hidden) {
            reloadHeadTypes();
        }

    }

    /**
     * The head-type and client lists are released with the view. The client list is recreated when
     * the view is created again, and the root view is kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StatusLayout.remove(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (headTypes != null) {
            headTypes.clear();
            headTypes = null;
        }
        if (clientList != null) {
            clientList.clear();
            clientList = null;
        }
    }

    private void loadClientPage() {
        pageOffset = 0;
        // Refresh starts at offset 0 with the loading overlay. Load-more asks for the page after
        // the last one loaded, e.g. 0, then 20, then 40.
        if (refreshing) {
            loadedOffset = 0;
            if (!StatusLayout.getInstance(this).isLoading()) {
                StatusLayout.getInstance(this).showLoading();
            }
        } else {//isLoadMore
            pageOffset = loadedOffset + 20;
        }
        // Picks the member the same way as reloadHeadTypes, so head types and rows belong to the
        // same member.
        String memberNo = TextUtils.isEmpty(selectedMemberNo) && guidePosition == 0 ? UserSession.getUser().getMemberNoGuid() : selectedMemberNo;
        Logger.log("ClientManageNewFragment", "code 263----->" + headTypeCode);
        MemberApi2.queryPmList(memberNo, headTypeCode, pageOffset, 20, new ResponseCallback<PageInfo<CMHeadTypeDetailInfo>>() {
            @Override
            public void onError(Call request, Exception e) {
                if (isAlive()) {
                    StatusLayout.getInstance(ClientManageNewFragment.this).hide();
                    if (mRefreshLayout.isLoading()) {
                        mRefreshLayout.finishLoadmore(false);
                    }
                    ToastUtil.showShortAppToast(getErrorMessage());
                }
            }

            @Override
            public void onResponse(PageInfo<CMHeadTypeDetailInfo> response) {
                Logger.log("ClientManageNewFragment", "ooo163---->" + response);
                if (isSuccess()) {
                    // A response arriving after the activity has gone or is finishing is dropped
                    // before touching the list.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (response != null) {
                        Logger.log("ClientManageNewFragment", "response 268---->" + response);
                        int totalCount = response.getTotal();
                        appendClients(response.getRows(), refreshing);
                        // The offset counts as loaded only after a successful response, so a
                        // failed load-more asks for the same offset again.
                        loadedOffset = pageOffset;
                        // Load-more stays on only while more rows may exist. With 45 in total,
                        // offset 20 leaves it on because 40 < 45, and offset 40 returns 5 rows,
                        // which turns it off. With exactly 40, offset 20 turns it off because 20 +
                        // 20 >= 40.
                        boolean isAllLoaded = (loadedOffset >= totalCount || response.getRows() == null || response.getRows().size() < 20
                                || loadedOffset + 20 >= totalCount);
                        mRefreshLayout.setEnableLoadmore(!isAllLoaded);
                    }
                } else {
                    // A non-success result takes the same path as a network error: hide the
                    // overlay, end load-more as failed and show the message.
                    onError(null, null);
                }
            }

        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.log("ClientManageNewFragment", "tab 147---->" + tab.getPosition());
        Logger.log("ClientManageNewFragment", "tab 148---->" + tab.getText());
        Logger.log("ClientManageNewFragment", "listType 162---->" + headTypes);
        // Switching tabs ends any load-more and empties the list before the new type's first page
        // is requested.
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore(true);
        }
        if (claimAdapter != null) {
            claimAdapter.clear();
            mRecyclerClientClaim.removeAllViews();
        }
        refreshing = true;
        for (CMHeadTypeInfo c : headTypes) {
            // Tab text is the type name plus a count in parentheses, so containment finds the
            // type, e.g. "Follow(12)" contains "Follow". A name that is part of another name also
            // matches, and the last match in headTypes wins.
            if (tab.getText().toString().contains(c.getTypeName())) {
                selectedHeadType = c;
                Logger.log("ClientManageNewFragment", "cmHeadTypeInfo 160---->" + c.getTypeName());
                headTypeCode = c.getCode();
                // Pending load messages are dropped so only the newest selection is loaded.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(104);
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    private void appendClients(ArrayList<CMHeadTypeDetailInfo> rows, boolean isClear) {
        // Hides the loading overlay for both refresh and append.
        StatusLayout.getInstance(this).hide();
        if (isClear) {
            clientList.clear();
            // On refresh with no rows, the adapter is not updated; the callers that set refresh
            // mode have already cleared it, so the list stays empty.
            if (rows != null && rows.size() > 0) {
                clientList.addAll(rows);
                claimAdapter.setItems(clientList);
            }
        } else {
            // Append mode ends the load-more spinner as successful even when the page is empty.
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadmore(true);
            }
            if (rows != null && rows.size() > 0) {
                clientList.addAll(rows);
                claimAdapter.setItems(clientList);
            }
        }
    }

    private boolean isClosedType(CMHeadTypeInfo selectedHeadType) {
        // GIVE_UP and SUCCESS count as closed; both are also in isTerminalType.
        String parentCode2 = selectedHeadType.getPmTypeType();
        return parentCode2.equals("GIVE_UP") ||
                parentCode2.equals("SUCCESS");
    }

    private void openClientInfo(CMHeadTypeDetailInfo item) {
        Intent ci_intent = new Intent(getActivity(), ClientInfoActivity.class);
        ci_intent.putExtra("memberNo", item.getMemberNo());
        ci_intent.putExtra("mobile", item.getMobile());
        ci_intent.putExtra("noWx", item.getNoWx());
        ci_intent.putExtra("i_position", 1);
        // Saves record type 2 for closed types and 1 otherwise, in preferences rather than the
        // intent, for the opened screen to read.
        if (isClosedType(selectedHeadType)) {
            PrefsUtil.saveInt("s_record_type", 2);
        } else {
            PrefsUtil.saveInt("s_record_type", 1);
        }
        // memberNoGm is sent empty when the client belongs to the logged-in guide, and as the
        // owning guide's number otherwise.
        if (UserSession.getUser().getMemberNoGuid().equals(item.getMemberNoGm())) {
            ci_intent.putExtra("memberNoGm", "");
        } else {
            ci_intent.putExtra("memberNoGm", item.getMemberNoGm());
        }
        startActivity(ci_intent);
    }

    @Override
    public void onGuideSelected(int position, String memberNo) {
        Logger.log("ClientManageNewFragment", "position 518---->" + position);
        Logger.log("ClientManageNewFragment", "memberNo 519---->" + memberNo);
        // Position 0 is the logged-in user's entry; both values feed the member choice in
        // reloadHeadTypes and loadClientPage.
        this.guidePosition = position;
        this.selectedMemberNo = memberNo;
        filtered = position != 0;
        reloadHeadTypes();
    }

    @Override
    public void onMessage(MessageCode msg, Object data) {
        Logger.log("ClientManageNewFragment", "onReceiveData code 584 = " + msg + ",data = " + data);
        // Only SyncWxInfoResponse is handled; its data must be that response type. Stored contact
        // info is updated before the head types reload and contacts preload.
        if (msg == MessageCode.SyncWxInfoResponse) {
            SyncWxInfoResponse response = (SyncWxInfoResponse) data;
            ChatContactDaoManager.updateWxContactInfo(response);
            reloadHeadTypes();
            ImCaller.preloadContacts();
        }

    }
}
