/*
 * Shows one tab of today's client-contact tasks as an expandable list. Group headers come from the
 * presenter's loadClientLinkHead, and a group's child rows are fetched on demand through
 * loadClientLinkItems when the group is tapped. Results come back through the ClientLinkView
 * callbacks showHead, showItems, showErrorMessage and showEmpty, and each of them does nothing
 * once the host activity is gone or finishing. The clientKey argument ("NOW" or "DIS" in the
 * hosting activity) picks the data set and switches several behaviours. indexInfoList is the
 * shared model that the adapter groups, click positions and loaded items all index into, and any
 * result with request code 100 reloads it.
 */
package com.zaldalin.jm.ui.today.task.link;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.AppSettingsUtil;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.StatusLayout;
import com.lj.im.caller.ImCaller;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ClientLinkIndexInfo;
import com.zaldalin.jm.bean.ClientLinkItemInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.ui.client.clientinfo.addfollow.AddFollowUpRecordActivity;
import com.zaldalin.jm.ui.client.clientinfo.addfollow.AddMaintenanceRecordActivity;
import com.zaldalin.jm.ui.client.clientinfo.shop.ShopExperienceActivity;
import com.zaldalin.jm.ui.today.material.TodayTaskFodderCenterActivity;
import com.zaldalin.jm.ui.today.task.invite.ClientInviteActivity;
import com.zaldalin.jm.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class TodayClientFragment extends BaseMvpFragment<ClientLinkPresenterImpl, MerchantApi>
        implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, ClientLinkContract.ClientLinkView {

    /**
     * Inflated once and reused, so a second onCreateView returns the same view tree.
     */
    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.list_client_link)
    ExpandableListView mListClientLink;
    /**
     * Sent with every presenter request and compared against "NOW" and "DIS" to choose behaviour.
     */
    private String clientKey;//全部客户、待开发客户标识
    private ClientLinkAdapter adapter;
    private boolean hidden = false;
    /**
     * Starts empty so the first time the fragment becomes visible it loads. showHead replaces it,
     * and onDestroy sets it to null.
     */
    private List<ClientLinkIndexInfo> indexInfoList = new ArrayList<>();
    /**
     * Static, so it is shared by both tab instances. It holds the cfNo of the last reminder opened
     * in the material center.
     */
    public static String currentCfNo = "";

    /**
     * Stores the key under "i_client_key", which onCreate reads back into clientKey.
     */
    public static TodayClientFragment newInstance(String client_key) {

        Bundle args = new Bundle();
        args.putString("i_client_key", client_key);
        TodayClientFragment fragment = new TodayClientFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            clientKey = getArguments().getString("i_client_key");
        }
    }

    /**
     * Inflates with a null parent and caches the result in rootView.
     */
    private View createRootView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_client_link, null);
        }
        return rootView;
    }

    /**
     * Loads only when the fragment is shown and no headers are held yet, so switching back to a
     * filled tab does not request again. Within this class, this is where the first load starts.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        super.onHiddenChanged(hidden);
        if (!hidden && indexInfoList.size() == 0) {
            loadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = createRootView(inflater);

        if (rootView != null) {
            // Runs on every onCreateView, so initView attaches the status layout and a new adapter
            // each time the view is bound.
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        }


        return rootView;
    }


    /**
     * Header results arrive later in showHead, showEmpty or showErrorMessage, and each of these
     * hides or replaces the loading state.
     */
    private void loadData() {
        //先显示加载框
        StatusLayout.getInstance(this).showLoading();
        getPresenter().loadClientLinkHead(clientKey);
    }

    /**
     * The refresher view's retry click reloads headers. The adapter's option buttons are routed to
     * this fragment's onClick, so that method serves both option and call/chat buttons.
     */
    private void initView() {
        StatusLayout.getInstance(this).attach(rootView.findViewById(StatusLayout.LAYOUT_REFRESHER), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        adapter = new ClientLinkAdapter(getContext());
        mListClientLink.setGroupIndicator(null);
        mListClientLink.setAdapter(adapter);
        adapter.setOptionClickListener(this);
        mListClientLink.setOnChildClickListener(this);
        mListClientLink.setOnGroupClickListener(this);
    }

    /**
     * The adapter receives the same list reference, so showItems can add children to it and only
     * needs notifyDataSetChanged.
     */
    @Override
    public void showHead(List<ClientLinkIndexInfo> indexInfoList, int size_jnz, int size_dfw) {
        if (!isActivityFinishing()) {
            StatusLayout.getInstance(this).hide();
            this.indexInfoList = indexInfoList;
            adapter.setGroups(this.indexInfoList);
            adapter.setFilterType(clientKey);
            TodayClientLinkActivity activity = (TodayClientLinkActivity) getActivity();
            if (activity != null) {
                // Only the NOW fragment reports counts to the activity; the DIS fragment's counts
                // are ignored. Example: size_jnz 0 and size_dfw 3 make the activity switch to the
                // right tab, and this fragment shows the empty state.
                if (clientKey.equals("NOW")) {
                    activity.updateTabTitles(size_jnz, size_dfw);
                }
            }


            if (clientKey.equals("NOW")) {
                if (size_jnz == 0) {
                    //全部没有任务
                    showEmptyView(true);
                }
            }
        }
    }

    /**
     * Finds the target group by the first item's codeList, so every item in one batch is taken to
     * belong to the same group. Old children are replaced, not appended to, and the matched group
     * is expanded. An empty batch only hides the loading view, and a batch that matches no group
     * changes nothing.
     */
    @Override
    public void showItems(List<ClientLinkItemInfo> list) {
        if (!isActivityFinishing()) {
            StatusLayout.getInstance(this).hide();
            if (list == null || list.size() <= 0) {
                return;
            }
            String codeList = list.get(0).getCodeList();
            if (indexInfoList != null && indexInfoList.size() > 0) {
                for (int i = 0, len = indexInfoList.size(); i < len; i++) {
                    if (codeList.equals(indexInfoList.get(i).getCodeList())) {
                        if (indexInfoList.get(i).getItems() != null) {
                            if (indexInfoList.get(i).getItems().size() != 0) {
                                indexInfoList.get(i).getItems().clear();
                            }
                        }
                        indexInfoList.get(i).getItems().addAll(list);
                        adapter.notifyDataSetChanged();
                        mListClientLink.expandGroup(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        if (!isActivityFinishing()) {
            ToastUtil.showShortAppToast(errorMsg);
            StatusLayout.getInstance(this).hide();
        }
    }

    @Override
    public void showEmpty() {
        if (!isActivityFinishing()) {
            showEmptyView(true);
        }
    }

    /**
     * Groups with no loaded children always request them. A group that already has children is
     * fetched again only on the NOW tab, at position 1, and only while it is collapsed, that is,
     * on the tap that expands it. Example: on NOW, tapping collapsed group 1 with 4 items
     * refetches, while tapping group 0 with items only toggles it. Returning false lets the list
     * do its normal expand or collapse.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (indexInfoList.get(groupPosition).getItems() != null && indexInfoList.get(groupPosition).getItems().size() > 0) {
            if ("NOW".equals(clientKey) && groupPosition == 1 && !parent.isGroupExpanded(groupPosition)) {
                getPresenter().loadClientLinkItems(indexInfoList.get(groupPosition).getCodeList(),
                        indexInfoList.get(groupPosition).getComTaskType(),
                        clientKey);
            }
        } else {
            getPresenter().loadClientLinkItems(indexInfoList.get(groupPosition).getCodeList(),
                    indexInfoList.get(groupPosition).getComTaskType(),
                    clientKey);
        }
        return false;
    }

    /**
     * With isStart true, the retry button navigates to MainActivity, and it does so only if an
     * instance of MainActivity is found. With false, the retry button reloads. This file passes
     * only true. The image, text and listener are all set before showError so the error view shows
     * the new values.
     */
    private void showEmptyView(boolean isStart) {
        if (isStart) {
            StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_order);
            StatusLayout.getInstance(this).setErrorText(R.string.tip_talking);
            StatusLayout.getInstance(this).setRetryText(R.string.goto_taking);
            StatusLayout.getInstance(this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //切换到第三个页面
                    MainActivity activity = (MainActivity) AppSettingsUtil.findActivity(MainActivity.class);
                    if (activity != null) {
                        Bundle mBundle = new Bundle();
                        // Tab index 2 is passed to MainActivity under the "indexTab" key.
                        mBundle.putInt("indexTab", 2);
                        ActivityNavigator.startActivity(getActivity(), MainActivity.class, mBundle);
                    }
                }
            });
        } else {
            StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance(this).setErrorText("");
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

    private boolean isActivityFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Both position tags must be set by the adapter on every view routed here, because they
        // are unboxed to int.
        final int groupPosition = (int) v.getTag(R.id.txt_option);
        final int childPosition = (int) v.getTag(R.id.txt_content);
        ClientLinkItemInfo item = indexInfoList.get(groupPosition).getItems().get(childPosition);
        if (id == R.id.txt_option) {
            // Maps the item's task type to a local code. An unknown type stays -1, falls to
            // default and does nothing.
            int type = -1;
            String comTaskType = item.getComTaskType();
            switch (comTaskType) {
                case "INVITE": //进店邀约
                    type = 3;
                    break;
                case "REMIND": //预约提醒
                    type = 1;
                    break;
                case "GROUP": //入群
                    type = 0;
                    break;
                case "GUID_PM": //向导提醒
                    type = 5;
                    break;
                case "COM_TASK": //维护动作
                    type = 2;
                    break;
                case "CLIENT_EXP": //接待反馈
                    type = 4;
                    break;
            }
            switch (type) {
                case 1: //预约提醒
                    // If there is no WeChat number, it falls back to SMS, which needs a mobile
                    // number. If there is a WeChat number, it opens the material center instead.
                    if (TextUtils.isEmpty(item.getNoWx())) {
                        if (TextUtils.isEmpty(item.getMobile())) {
                            ToastUtil.showShortAppToast(getString(R.string.no_phone_number));
                            return;
                        }
                        String reachTime = item.getReachTime();
                        // When no reach time is set, the work date is used in the message.
                        if (reachTime == null) {
                            reachTime = item.getWorkDate();
                        }
                        // Builds the message from the member name, the shop and staff names in the
                        // current UserSession, and the reach time.
                        String smsText = item.getMemberName() +
                                " ,\u6211\u662f" +
                                UserSession.getUser().getShopName() +
                                UserSession.getUser().getMemberNameMerchant() +
                                "\u7684" +
                                UserSession.getUser().getMemberNameGuid() +
                                " \u548c\u60a8\u9884\u7ea6\u7684\u65f6\u95f4\u662f" +
                                reachTime +
                                "\u6765\u5e97\u91cc\u5594";
                        ActivityNavigator.sendSms(getActivity(), item.getMobile(), smsText);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("noWx", item.getNoWx());
                        bundle.putString("i_flag", "CLIENT_LINK_REMIND");
                        bundle.putString("memberNo", item.getMemberNo());
                        // Recorded in the static field before leaving, so the opened screen flow
                        // can refer to this task.
                        currentCfNo = item.getCfNo();
                        ActivityNavigator.startActivityForResult(getActivity(), TodayTaskFodderCenterActivity.class, bundle, 100);
                    }
                    break;
                case 2://维护动作
                    // A FOLLOW item opens a follow-up record with the guide's member number. Any
                    // other value opens a maintenance record, with the client name defaulting to
                    // "".
                    if ("FOLLOW".equals(item.getNoType())) {
                        //跟进记录
                        Bundle mBundle = new Bundle();
                        mBundle.putString("i_cfNo", item.getCfNo());
                        mBundle.putString("memberNo", item.getMemberNo());
                        mBundle.putString("memberNoGm", UserSession.getUser().getMemberNoGuid());
                        mBundle.putString("task_code_type", item.getCode());
                        ActivityNavigator.startActivityForResult(getActivity(), AddFollowUpRecordActivity.class, mBundle, 100);
                    } else {
                        //维护记录
                        Bundle mBundle = new Bundle();
                        mBundle.putString("i_cfNo", item.getCfNo());
                        mBundle.putString("memberNo", item.getMemberNo());
                        mBundle.putString("task_code_type", item.getCode());
                        mBundle.putString("i_clientName", TextUtils.isEmpty(item.getMemberName()) ? "" : item.getMemberName());
                        ActivityNavigator.startActivityForResult(getActivity(), AddMaintenanceRecordActivity.class, mBundle, 100);
                    }
                    break;
                case 3://进店接待
                    Bundle bundle = new Bundle();
                    bundle.putString("i_cfNo", item.getCfNo());
                    bundle.putString("memberNo", item.getMemberNo());
                    bundle.putString("memberNo_name", item.getMemberName());
                    // True only on the DIS tab.
                    bundle.putBoolean("DIS", "DIS".equals(clientKey));
                    bundle.putString("task_code_type", item.getCode());
                    ActivityNavigator.startActivityForResult(getActivity(), ClientInviteActivity.class, bundle, 100);
                    break;
                case 4://反馈
                    Bundle mBundle = new Bundle();
                    mBundle.putString("i_cfNo", item.getCfNo());
                    mBundle.putString("memberNo", item.getMemberNo());
                    mBundle.putString("i_clientName", item.getMemberName());
                    mBundle.putBoolean("isAdd", true);
                    mBundle.putString("i_client_code", item.getCode());
                    mBundle.putBoolean("has_task_count", true);
                    // Client details are also written to preferences, and the guide name is reset
                    // to "", before the shop experience screen opens.
                    PrefsUtil.saveString("i_clientName", item.getMemberName());
                    PrefsUtil.saveString("i_guide_name", "");
                    PrefsUtil.saveString("i_clientdetail_mobile", item.getMobile());
                    PrefsUtil.saveString("i_clientSex", item.getSex());
                    ActivityNavigator.startActivityForResult(getActivity(), ShopExperienceActivity.class, mBundle, 100);
                    break;
                case 5://向导提醒
                    // The guide reminder works only through WeChat, so a missing number only shows
                    // a toast.
                    if (TextUtils.isEmpty(item.getNoWx())) {
                        ToastUtil.showShortAppToast(getString(R.string.no_wx_number));
                        return;
                    }
                    Bundle bundleGuide = new Bundle();
                    bundleGuide.putString("noWx", item.getNoWx());
                    bundleGuide.putString("i_flag", "CLIENT_LINK_GUIDE");
                    bundleGuide.putString("memberNo", item.getMemberNo());
                    ActivityNavigator.startActivityForResult(getActivity(), TodayTaskFodderCenterActivity.class, bundleGuide, 100);
                    break;
                default:
                    break;
            }
        } else {
            // Views other than the option button carry a plain string tag that selects CALL or
            // CHAT. Any other tag does nothing.
            final String tagOption = (String) v.getTag();
            switch (tagOption) {
                case "CALL"://拨打电话
                    AndroidUtils.callPhone(getContext(), item.getMobile());
                    break;
                case "CHAT"://发起聊天
                    ImCaller.openChat(getActivity(), item.getNoWx());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens client details with i_position 1 and request code 100. Returning false leaves default
     * handling in place.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        ClientLinkItemInfo item = indexInfoList.get(groupPosition).getItems().get(childPosition);
        if (item != null) {
            Bundle mBundle = new Bundle();
            mBundle.putString("memberNo", item.getMemberNo());
            mBundle.putString("mobile", item.getMobile());
            mBundle.putString("noWx", item.getNoWx());
            mBundle.putInt("i_position", 1);
            //进入客户详情
            ActivityNavigator.startActivityForResult(getActivity(), ClientInfoActivity.class, mBundle, 100);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads on request code 100 whatever the resultCode is. The activity forwards results to
        // both tabs, so both reload.
        if (requestCode == 100) {
            loadData();//刷新下数据
        }

    }

    /**
     * Releases the view bindings, the model list, the adapter's groups and this fragment's
     * StatusLayout registration. indexInfoList is null afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (indexInfoList != null) {
            indexInfoList.clear();
            indexInfoList = null;
        }

        if (adapter != null) {
            adapter.clearGroupHeads();
            adapter = null;
        }

        StatusLayout.remove(this);
    }
}
