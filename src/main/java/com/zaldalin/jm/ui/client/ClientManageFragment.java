/*
 * Shows the user's clients as an expandable list grouped by follow-up type. Data loads through the
 * presenter when the fragment is shown, resumed or retried, and when a wx-info sync message
 * arrives over Netty. For shop members a horizontal guide strip is loaded. Position 0 gives the
 * flat list with option and long-press handling, and any other guide switches to a grouped adapter
 * for that guide's member number. Choosing a new group in the bottom dialog stores originalType,
 * targetType, pendingDetail and pendingPosition and asks the presenter to save. onUpdateSuccess
 * then moves the client in the local lists using that stored state.
 */
package com.zaldalin.jm.ui.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lj.business.zhongkong.dto.friends.SyncWxInfoResponse;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.im.caller.ImCaller;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.CMHeadTypeInfo;
import com.zaldalin.jm.bean.CMHomeInfo;
import com.zaldalin.jm.bean.GuideInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.ui.client.main.CManageHomeTopGuideAdapter;
import com.zaldalin.jm.ui.client.main.ClientGroupAdapter;
import com.zaldalin.jm.ui.client.main.ClientManagerAdapter;
import com.zaldalin.jm.ui.client.main.HeadTypeDialogAdapter;
import com.zaldalin.jm.ui.client.main.HomeContract;
import com.zaldalin.jm.ui.client.main.ManageHomePresenter;
import com.zaldalin.jm.ui.client.search.SearchClientActivity;
import com.zaldalin.jm.util.PrefsUtil;
import com.zaldalin.jm.view.ExpandableListView.MyExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ClientManageFragment extends BaseMvpFragment<ManageHomePresenter, MemberApi2> implements View.OnClickListener,
        AdapterView.OnItemLongClickListener, ExpandableListView.OnChildClickListener, NettyManager.MessageListener,
        CManageHomeTopGuideAdapter.OnGuideSelectListener, HomeContract.HomeView,
        ClientManagerAdapter.ChildClickListener {

    /**
     * Bound by ClientManageFragment_ViewBinding when onCreateView calls ButterKnife.bind, and set
     * back to null by unbind in onDestroyView.
     */
    @BindView(R.id.view_title) CustomTitleBar viewTitle;
    @BindView(R.id.list_client) MyExpandableListView mListClient;
    @BindView(R.id.ll_content) LinearLayout mLlContent;
    @BindView(R.id.recycler_client) RecyclerView mRecyclerClient;
    @BindView(R.id.ll_tab_content) LinearLayout mTabContentLl;

    private LayoutInflater inflater;
    /**
     * Set in onAttach by casting the host, so this fragment can only be attached to a
     * MainActivity; any other host throws ClassCastException.
     */
    private MainActivity mainActivity;
    /**
     * Survives onDestroyView, so createRootView inflates the layout once and later onCreateView
     * calls reuse the same view.
     */
    private View rootView;
    /**
     * Mirrors the last onHiddenChanged value so onResume skips reloading while the fragment is
     * hidden.
     */
    private boolean hidden;
    /**
     * Groups from the last flat-mode load, indexed by the group and child positions kept in view
     * tags and dialog callbacks; cleared and nulled in onDestroyView.
     */
    private List<CMHomeInfo> homeInfos;
    private ClientManagerAdapter clientAdapter;
    private ClientGroupAdapter clientExpandableAdapter;
    /**
     * Member number whose clients are loaded; showGuides sets it to the session user and
     * onGuideSelected replaces it with the chosen guide.
     */
    private String guideMemberNo;
    /**
     * True when the host intent's "UNGROUP" extra equals "UNGROUP"; a flat load then expands group
     * 0.
     */
    private boolean ungroup;
    /**
     * Position of the selected guide in the top strip, where 0 is the session user's entry
     * inserted by showGuides.
     */
    private int filterType;
    /**
     * True for any guide other than position 0; decides which adapter showHomeData installs, and
     * in this mode homeInfos and typeInfos keep their earlier values.
     */
    private boolean groupMode;
    private Unbinder binding;
    private CManageHomeTopGuideAdapter topGuideAdapter;
    /**
     * Every group type from the last flat load; handleItemLongPress filters it into the regrouping
     * choices.
     */
    private List<CMHeadTypeInfo> typeInfos;
    private BaseDialog groupDialog;
    /**
     * Regroup state written when a dialog item is chosen and read by onUpdateSuccess and
     * removeFromGroup once the save reply arrives.
     */
    private CMHeadTypeInfo originalType;
    private CMHeadTypeInfo targetType;
    private CMHeadTypeDetailInfo pendingDetail;
    private int pendingPosition;

    /**
     * Inflated with a null parent; the container passed to onCreateView is not used here.
     */
    private View createRootView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_client_manage, null);
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) getActivity();
        inflater = LayoutInflater.from(mainActivity);
    }

    /**
     * hidden is stored before anything else so later onResume calls see the current state; if the
     * guide strip is visible it is refetched for shop members or hidden for others.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadClientList();
        }
        if (mTabContentLl != null && mTabContentLl.getVisibility() == View.VISIBLE) {
            updateTabVisibility();
        }
    }

    /**
     * With no guide picked (guideMemberNo empty and filterType 0) it loads for the session user's
     * memberNoGuid; otherwise it loads for guideMemberNo, e.g. the number of the guide at position
     * 2 after that tap.
     */
    private void loadClientList() {
        if (TextUtils.isEmpty(guideMemberNo) && filterType == 0) {
            loadClients(UserSession.getUser().getMemberNoGuid());
        } else {
            loadClients(guideMemberNo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            loadClientList();
        }
    }

    /**
     * Re-reads the UNGROUP flag on each load so showHomeData knows whether to expand group 0; the
     * loading state stays until showHomeData hides it or onHomeError shows the error view.
     */
    public void loadClients(String memberNo) {
        if (getActivity() != null && getActivity().getIntent() != null) {
            ungroup = "UNGROUP".equals(getActivity().getIntent().getStringExtra("UNGROUP"));
        }
        StatusLayout.getInstance(this).showLoading();
        getPresenter().loadHomeData(memberNo);
    }

    /**
     * Views are bound first so later steps can use them; the Netty listener registered here is
     * removed in onDestroyView, keeping one registration per view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = createRootView(inflater);
        if (rootView != null) {
            binding = ButterKnife.bind(this, rootView);
            NettyManager.getInstance().addListener(this);
            updateTabVisibility();
            initTitleAndList();
        }
        return rootView;
    }

    /**
     * Shop members fetch guides, and the strip is then shown in showGuides or hidden in
     * onGuideError; other users get the strip hidden at once.
     */
    private void updateTabVisibility() {
        if (UserSession.isShopMember()) {
            getPresenter().loadGuides();
        } else {
            mTabContentLl.setVisibility(View.GONE);
        }
    }

    /**
     * The status layout's retry click reloads the list; the guide adapter and its horizontal
     * layout manager are created only while topGuideAdapter is still null.
     */
    private void initTitleAndList() {
        StatusLayout.getInstance(this).attach(rootView.findViewById(StatusLayout.LAYOUT_REFRESHER),
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadClientList();
            }
        });
        viewTitle.setTextCenter(R.string.tab_client_manage_label);
        viewTitle.setImageRight(R.mipmap.icon_client_search);
        viewTitle.showImageRight();
        viewTitle.setOnClickRightViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SearchClientActivity.class);
                startActivity(intent);
            }
        });
        viewTitle.hideLeftImage();
        if (topGuideAdapter == null) {
            topGuideAdapter = new CManageHomeTopGuideAdapter(getActivity(), this);
            mRecyclerClient.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            mRecyclerClient.setAdapter(topGuideAdapter);
        }
        // On a recreated view homeInfos is null because onDestroyView cleared it, so the list
        // starts empty until showHomeData delivers data.
        setupListAdapter(homeInfos);
    }

    /**
     * Flat-mode adapter: this fragment handles child clicks, option clicks (onClick), client
     * clicks and avatar long presses; every load installs a new adapter.
     */
    private void setupListAdapter(List<CMHomeInfo> list) {
        clientAdapter = new ClientManagerAdapter(mainActivity);
        clientAdapter.setData(list);
        mListClient.setAdapter(clientAdapter);
        mListClient.setGroupIndicator(null);
        mListClient.setOnChildClickListener(this);
        clientAdapter.setOptionClickListener(this);
        clientAdapter.setChildClickListener(this);
        clientAdapter.setAvatarLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                handleItemLongPress(view);
                // Returning false leaves the long press unconsumed, so other handlers on the view
                // may still receive it.
                return false;
            }
        });
    }

    /**
     * Grouped adapter for a selected guide; it sets no option or long-press listeners, and child
     * taps read the adapter's own groups because homeInfos is not updated in this mode.
     */
    private void setupExpandableAdapter(List<CMHomeInfo> list) {
        clientExpandableAdapter = new ClientGroupAdapter(mainActivity);
        clientExpandableAdapter.setGroups(list);
        mListClient.setAdapter(clientExpandableAdapter);
        mListClient.setGroupIndicator(null);
        mListClient.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition,
                                        int childPosition, long id) {
                CMHomeInfo groupInfo = (CMHomeInfo) expandableListView.getExpandableListAdapter().getGroup(groupPosition);
                CMHeadTypeDetailInfo childInfo = groupInfo.getDetail().get(childPosition);
                Intent intent = new Intent(mainActivity, ClientInfoActivity.class);
                intent.putExtra("memberNo", childInfo.getMemberNo());
                intent.putExtra("mobile", childInfo.getMobile());
                intent.putExtra("noWx", childInfo.getNoWx());
                intent.putExtra("i_position", 1);
                // Record type 2 is saved for GIVE_UP and SUCCESS groups and 1 for all others,
                // before ClientInfoActivity starts.
                if (isClosedType(groupInfo.getPmTye())) {
                    PrefsUtil.saveInt("s_record_type", 2);
                } else {
                    PrefsUtil.saveInt("s_record_type", 1);
                }
                // memberNoGm is sent empty when the client's guide is the session user, otherwise
                // it carries the client's guide number.
                if (UserSession.getUser().getMemberNoGuid().equals(childInfo.getMemberNoGm())) {
                    intent.putExtra("memberNoGm", "");
                } else {
                    intent.putExtra("memberNoGm", childInfo.getMemberNoGm());
                }
                startActivity(intent);
                return true;
            }
        });
    }

    /**
     * Group and child indices come from view tags keyed by the name and text ids; nothing happens
     * if either tag is missing or the client's group is locked. A client in INTENTION is offered
     * every unlocked type except INTENTION, UNGROUP and INTENTION_N; a client in any other
     * unlocked group is offered every unlocked type except its own and UNGROUP.
     */
    private void handleItemLongPress(View view) {
        if (view.getTag(R.id.tv_client_manager_name) != null && view.getTag(R.id.tv_client_manager_text) != null) {
            int groupIndex = (Integer) view.getTag(R.id.tv_client_manager_name);
            int childIndex = (Integer) view.getTag(R.id.tv_client_manager_text);
            CMHeadTypeInfo groupType = homeInfos.get(groupIndex).getPmTye();
            if (!isLockedType(groupType)) {
                int size = typeInfos.size();
                String currentTypeKey = groupType.getPmTypeType();
                List list = new ArrayList();
                for (int i = 0; i < size; i++) {
                    CMHeadTypeInfo item = typeInfos.get(i);
                    if (!isLockedType(item) && !item.getPmTypeType().equals(currentTypeKey)
                            && !item.getPmTypeType().equals("UNGROUP")
                            && (!"INTENTION".equals(groupType.getPmTypeType()) || !"INTENTION_N".equals(item.getPmTypeType()))) {
                        list.add(typeInfos.get(i));
                    }
                }
                showGroupDialog(list, groupIndex, childIndex);
            }
        }
    }

    /**
     * The listener, status layout, bindings and cached lists are released, while rootView and the
     * adapters remain held in fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NettyManager.getInstance().removeListener(this);
        StatusLayout.remove(this);
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        if (homeInfos != null) {
            homeInfos.clear();
            homeInfos = null;
        }
        if (typeInfos != null) {
            typeInfos.clear();
            typeInfos = null;
        }
    }

    /**
     * Flat-mode child tap: looks the client up in homeInfos, ignores a null entry and returns true
     * to consume the click.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition,
                                int childPosition, long id) {
        CMHeadTypeDetailInfo childInfo = homeInfos.get(groupPosition).getDetail().get(childPosition);
        if (childInfo != null) {
            openClientInfo(childInfo, groupPosition);
        }
        return true;
    }

    /**
     * Uses the same extras, record-type and memberNoGm rules as the grouped-mode child handler,
     * with the group taken from homeInfos.
     */
    private void openClientInfo(CMHeadTypeDetailInfo info, int groupPosition) {
        Intent intent = new Intent(mainActivity, ClientInfoActivity.class);
        intent.putExtra("memberNo", info.getMemberNo());
        intent.putExtra("mobile", info.getMobile());
        intent.putExtra("noWx", info.getNoWx());
        intent.putExtra("i_position", 1);
        if (isClosedType(homeInfos.get(groupPosition).getPmTye())) {
            PrefsUtil.saveInt("s_record_type", 2);
        } else {
            PrefsUtil.saveInt("s_record_type", 1);
        }
        if (UserSession.getUser().getMemberNoGuid().equals(info.getMemberNoGm())) {
            intent.putExtra("memberNoGm", "");
        } else {
            intent.putExtra("memberNoGm", info.getMemberNoGm());
        }
        startActivity(intent);
    }

    /**
     * Uses the same tag-based regrouping as avatar long presses and returns true to consume the
     * event.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        handleItemLongPress(view);
        return true;
    }

    /**
     * Clients in GIVE_UP, SUCCESS, URGENCY or REPEAT cannot be moved, and these types are never
     * offered as targets.
     */
    private boolean isLockedType(CMHeadTypeInfo info) {
        String key = info.getPmTypeType();
        return key.equals("GIVE_UP") || key.equals("SUCCESS") || key.equals("URGENCY") || key.equals("REPEAT");
    }

    /**
     * Only these two types lead openClientInfo and the grouped child handler to save record type
     * 2.
     */
    private boolean isClosedType(CMHeadTypeInfo info) {
        String key = info.getPmTypeType();
        return key.equals("GIVE_UP") || key.equals("SUCCESS");
    }

    /**
     * The dialog content is built in bindContent, and the reference is kept so dismissGroupDialog
     * can close it.
     */
    private void showGroupDialog(final List<CMHeadTypeInfo> typeList, final int groupIndex, final int childIndex) {
        groupDialog = new BaseDialog(mainActivity, R.layout.dialog_set_group) {
            @Override
            public void bindContent(DialogViewHolder holder) {
                if (holder != null) {
                    setupGroupDialogList(holder, typeList, groupIndex, childIndex);
                }
            }
        }.showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    private void dismissGroupDialog() {
        if (groupDialog != null) {
            groupDialog.dismiss();
            groupDialog = null;
        }
    }

    /**
     * A choice stores origin type, target type and client, then calls saveGroup with the member
     * number, the target code and the client's current type code before closing the dialog.
     */
    private void setupGroupDialogList(DialogViewHolder holder, final List<CMHeadTypeInfo> typeList,
                                      final int groupIndex, final int childIndex) {
        RecyclerView recyclerView = (RecyclerView) holder.getView().findViewById(R.id.recy_dialog_group);
        HeadTypeDialogAdapter adapter = new HeadTypeDialogAdapter(typeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
                originalType = homeInfos.get(groupIndex).getPmTye();
                targetType = typeList.get(position);
                CMHeadTypeDetailInfo detailInfo = homeInfos.get(groupIndex).getDetail().get(childIndex);
                pendingDetail = detailInfo;
                getPresenter().saveGroup(detailInfo.getMemberNo(), typeList.get(position).getCode(),
                        detailInfo.getCodePmTypePm());
                pendingPosition = childIndex;
                dismissGroupDialog();
            }
        });
        holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissGroupDialog();
            }
        });
    }

    /**
     * Ignored once the view is detached. Flat mode replaces both cached lists and rebuilds the
     * adapter, while group mode only hands the groups to the grouped adapter.
     */
    @Override
    public void showHomeData(List<CMHeadTypeInfo> typeList, List<CMHomeInfo> homeList) {
        if (isViewAttached()) {
            StatusLayout.getInstance(this).hide();
            if (!groupMode) {
                typeInfos = typeList;
                homeInfos = homeList;
                setupListAdapter(homeList);
                if (ungroup) {
                    mListClient.expandGroup(0);
                }
            } else {
                setupExpandableAdapter(homeList);
            }
        }
    }

    /**
     * Matches the target group with equals on CMHeadTypeInfo, appends pendingDetail, then removes
     * it from the origin and stops; if no group matches, nothing changes.
     */
    @Override
    public void onUpdateSuccess(String obj) {
        if (isViewAttached() && homeInfos != null) {
            int size = homeInfos.size();
            for (int i = 0; i < size; i++) {
                if (homeInfos.get(i).getPmTye().equals(targetType)) {
                    homeInfos.get(i).getDetail().add(pendingDetail);
                    removeFromGroup(homeInfos);
                    return;
                }
            }
        }
    }

    /**
     * Removes by index from the first group equal to originalType, then refreshes the flat
     * adapter. Moving child 3 of group A to group B appends that client to the end of B and
     * removes index 3 from A.
     */
    private void removeFromGroup(List<CMHomeInfo> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).getPmTye().equals(originalType)) {
                list.get(i).getDetail().remove(pendingPosition);
                clientAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onUpdateError(String msg) {
        ToastUtil.showShortAppToast(msg);
    }

    @Override
    public void onHomeError(String msg) {
        if (isViewAttached()) {
            StatusLayout.getInstance(this).showError();
        }
    }

    /**
     * The session user is inserted at index 0 of the passed list, so strip position 0 is the user
     * and onGuideSelected treats it as flat mode; guideMemberNo is reset to the user's number.
     */
    @Override
    public void showGuides(List<GuideInfo> guideList) {
        if (isViewAttached()) {
            mTabContentLl.setVisibility(View.VISIBLE);
            GuideInfo guideInfo = new GuideInfo();
            guideInfo.setHeadAddress(UserSession.getUser().getHeadAddress());
            guideInfo.setMemberName("我");
            guideMemberNo = UserSession.getUser().getMemberNoGuid();
            guideInfo.setMemberNo(guideMemberNo);
            guideList.add(0, guideInfo);
            topGuideAdapter.setGuides(guideList);
        }
    }

    @Override
    public void onGuideError(String msg) {
        if (isViewAttached()) {
            ToastUtil.showShortAppToast(msg);
            mTabContentLl.setVisibility(View.GONE);
        }
    }

    /**
     * Views carry an Integer action tag plus group and child tags: 1 opens chat with the client's
     * wx number, 2 calls the client's mobile, any other value opens the regroup dialog. A missing
     * tag throws when unboxed.
     */
    @Override
    public void onClick(View view) {
        int action = (Integer) view.getTag();
        int groupIndex = (Integer) view.getTag(R.id.tv_client_manager_name);
        int childIndex = (Integer) view.getTag(R.id.tv_client_manager_text);
        if (action == 1) {
            String noWx = homeInfos.get(groupIndex).getDetail().get(childIndex).getNoWx();
            ImCaller.openChat(getActivity(), noWx);
        } else if (action == 2) {
            AndroidUtils.callPhone(getActivity(), homeInfos.get(groupIndex).getDetail().get(childIndex).getMobile());
        } else {
            handleItemLongPress(view);
        }
    }

    /**
     * Tapping position 0 sets groupMode false and reloads the flat list; tapping position 2 sets
     * groupMode true and loads that guide's clients into the grouped adapter.
     */
    @Override
    public void onGuideSelected(int position, String memberNo) {
        filterType = position;
        guideMemberNo = memberNo;
        groupMode = position != 0;
        loadClientList();
    }

    @Override
    public void onClientClick(CMHeadTypeDetailInfo info, int groupPosition) {
        if (info != null) {
            openClientInfo(info, groupPosition);
        }
    }

    /**
     * Only SyncWxInfoResponse is handled: the stored contact info is updated, the list reloads and
     * contacts are preloaded.
     */
    @Override
    public void onMessage(MessageCode code, Object data) {
        Logger.log("devuser", "onReceiveData code 584 = " + code + ",data = " + data);
        if (code == MessageCode.SyncWxInfoResponse) {
            ChatContactDaoManager.updateWxContactInfo((SyncWxInfoResponse) data);
            loadClientList();
            ImCaller.preloadContacts();
        }
    }
}
