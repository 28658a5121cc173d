/*
 * Shows the day's work for the signed-in user and keeps it current. refresh runs on each resume
 * and each time the page is shown again, and asks TodayTaskPresenter for the lists, counts and
 * shop status. The answers come back through the view methods below. Guides get loadTaskInfo,
 * while shop members get updateTaskInfo and loadManageWork, which also fills the per-guide
 * section. Each answer fills an adapter and shows or hides its section, so a section with no rows
 * stays hidden. Answers that arrive after the views are gone return early or skip null views.
 */
package com.zaldalin.jm.ui.today;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomFitGridView;
import com.lj.common.widget.CustomFitListView;
import com.lj.im.caller.EmptyResultCallback;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.view.ChatMainActivity;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ManagerItemWrokInfo;
import com.zaldalin.jm.bean.TodayTaskInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.claim.ClientClaimNewActivity;
import com.zaldalin.jm.ui.today.active.ActionCenterActivity;
import com.zaldalin.jm.ui.today.main.ClientTipAdapter;
import com.zaldalin.jm.ui.today.main.TodayTaskContract;
import com.zaldalin.jm.ui.today.main.TodayTaskMainWorkAdapter;
import com.zaldalin.jm.ui.today.main.TodayTaskManageWorkAdapter;
import com.zaldalin.jm.ui.today.main.TodayTaskOtherWorkAdapter;
import com.zaldalin.jm.ui.today.main.TodayTaskPresenter;
import com.zaldalin.jm.ui.today.main.TodayTaskWaitAdapter;
import com.zaldalin.jm.ui.today.manage.SettingTaskActivity;
import com.zaldalin.jm.ui.today.material.TodayTaskFodderCenterActivity;
import com.zaldalin.jm.ui.today.regards.TodayRegardsActivity;
import com.zaldalin.jm.ui.today.task.chat.ChatAndPushActivity;
import com.zaldalin.jm.ui.today.task.invite.CouponTypeListActivity;
import com.zaldalin.jm.ui.today.vr.VRProActivity;
import com.zaldalin.jm.ui.user.other.MyCardNewActivity;
import com.zaldalin.shoponline.ui.ShopOnlineWebActivityX5;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日工作: the work dashboard of MainActivity's first tab. A guide sees the own task lists, a shop
 * manager the shop's lists and the work of each guide; the buttons open the marketing tools.
 */
public class TodayTaskFragmentNew extends BaseMvpFragment<TodayTaskPresenter, MerchantApi> implements TodayTaskContract.TodayTaskView {

    /**
     * Filled by ButterKnife.bind in onCreateView. Until then they are null, and the view methods
     * below treat a null view as absent.
     */
    NestedScrollView mScrollView;
    CustomFitListView mListMainWork;
    RelativeLayout mRlWorkMain;
    TextView mTxtTip;
    RelativeLayout mRlWorkOther;
    CustomFitGridView mGridWaitWork;
    RelativeLayout mRlWorkWait;
    CustomFitGridView mGridRemind;
    LinearLayout mRlClientRemind;
    LinearLayout mLlRemind;
    RecyclerView mListOtherWork;
    RelativeLayout mRlWorkManager;
    RecyclerView mRecyclerManageWork;
    RelativeLayout mRlWorkMarketing;
    TextView txtPraise;
    LinearLayout mLlTop;
    ImageView mImgQr;
    TextView mTxtComTip;
    RelativeLayout mRlQr;
    TextView txtUnreadMsgCount;
    TextView mTvClaimClientTip;
    TextView mTvShopOnline;
    TextView mTvAny;

    private View rootView;
    private Unbinder unbinder;
    /**
     * True while the hosting screen hides this page. onResume then skips refresh, so a hidden tab
     * sends no requests.
     */
    private boolean hidden = false;

    /**
     * Created once per view in onCreateView. The presenter's answers replace their rows through
     * setItems.
     */
    private TodayTaskMainWorkAdapter mainWorkAdapter;
    private TodayTaskWaitAdapter waitAdapter;
    private ClientTipAdapter clientTipAdapter;
    private TodayTaskOtherWorkAdapter otherWorkAdapter;
    private TodayTaskManageWorkAdapter manageWorkAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_task_new, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mTxtTip.setText(R.string.jmo_label_today_work);
        // The cast ties this page to MainActivity; hosting it in any other screen throws
        // ClassCastException here.
        mainWorkAdapter = new TodayTaskMainWorkAdapter((MainActivity) getActivity());
        mListMainWork.setAdapter(mainWorkAdapter);
        waitAdapter = new TodayTaskWaitAdapter(getActivity());
        mGridWaitWork.setAdapter(waitAdapter);
        clientTipAdapter = new ClientTipAdapter(getActivity());
        mGridRemind.setAdapter(clientTipAdapter);
        otherWorkAdapter = new TodayTaskOtherWorkAdapter(getActivity());
        mListOtherWork.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListOtherWork.setAdapter(otherWorkAdapter);
        manageWorkAdapter = new TodayTaskManageWorkAdapter(getActivity());
        mRecyclerManageWork.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerManageWork.setAdapter(manageWorkAdapter);
        // A first guess from the session. The checkEshopStatus answer later shows or hides the
        // button through showEshopOpen or showEshopClosed.
        mTvShopOnline.setVisibility(UserSession.isEshopEntrance() ? View.VISIBLE : View.GONE);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Kept for onResume, so that a page hidden by its screen and then resumed stays quiet
        // until it is shown again.
        this.hidden = hidden;
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            refresh();
        }
    }

    /**
     * A shop manager's numbers come from the shop, with the list of the shop's guides; a guide's
     * from the guide.
     */
    private void refresh() {
        UserInfo user = UserSession.getUser();
        // With no signed-in user, or no presenter, nothing can be asked. The page tries again on
        // the next resume or show.
        if (user == null || getPresenter() == null) {
            return;
        }
        // A shop member gets the shop's task numbers through updateTaskInfo and each guide's work
        // through loadManageWork; anyone else gets their own tasks through loadTaskInfo. Both task
        // answers end in showTaskInfo, since showUpdatedTaskInfo passes straight through.
        if (UserSession.isShopMember()) {
            getPresenter().updateTaskInfo(user.getMemberNoGuid(), user.getMemberNoShop(), user.getMemberNoMerchant(), user.getShopNo());
            getPresenter().loadManageWork(user.getShopNo(), user.getMemberNoMerchant());
        } else {
            getPresenter().loadTaskInfo(user.getMemberNoGuid(), user.getMemberNoMerchant());
        }
        // Asked for every user: the count fills the claim-client badge through showCount, and the
        // shop status toggles the online shop button.
        getPresenter().loadWorkCount(user.getShopNo());
        getPresenter().checkEshopStatus(user.getMemberNoMerchant());
        // The QR code loads from the address resolved by the session. While it loads, and if it
        // fails, the default picture shows; dontAnimate keeps it from fading in on every refresh.
        Glide.with(this).load(UserSession.resolveUrl(user.getQcord())).dontAnimate()
                .placeholder(R.mipmap.icon_photo_default_corners).error(R.mipmap.icon_photo_default_corners).into(mImgQr);
        // The unread chat count arrives by callback, possibly after the views are gone, and
        // showBadge checks for a null view.
        ImCaller.queryUnreadCount(new EmptyResultCallback() {
            @Override
            public void onResult(int count) {
                showBadge(txtUnreadMsgCount, count);
            }
        });
    }

    /**
     * Shows the count as text and hides the badge at zero or below: 3 shows "3", while 0 hides it.
     * A null badge, as after the views are unbound, is skipped.
     */
    private void showBadge(TextView badge, int count) {
        if (badge != null) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A section shows only when its list has rows; a null list and an empty list both hide it.
     */
    private void showSection(View section, List<?> items) {
        section.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showTaskInfo(TodayTaskInfo taskInfo) {
        // mScrollView stands for the bound layout: when it is null the views are gone. A null
        // answer leaves the sections as they were.
        if (mScrollView == null || taskInfo == null) {
            return;
        }
        // Each list fills its adapter and sets its section's visibility, so an empty main list
        // hides that block instead of leaving a blank header.
        mainWorkAdapter.setItems(taskInfo.getWorkTaskMainList());
        showSection(mRlWorkMain, taskInfo.getWorkTaskMainList());
        otherWorkAdapter.setItems(taskInfo.getWorkTaskOtherList());
        showSection(mRlWorkOther, taskInfo.getWorkTaskOtherList());
        waitAdapter.setItems(taskInfo.getTodoList());
        showSection(mRlWorkWait, taskInfo.getTodoList());
        clientTipAdapter.setItems(taskInfo.getUnContactTotalInfo());
        showSection(mLlRemind, taskInfo.getUnContactTotalInfo());
        // The work ratio is cut to a whole number before formatting, so 87.9 would show as 87. The
        // result is parsed as HTML, so markup in the string resource is rendered.
        mTxtComTip.setText(Html.fromHtml(String.format(getString(R.string.com_bili), (int) taskInfo.getRatioWork())));
        txtPraise.setText(taskInfo.getRemarkIndex());
        // The praise text hides when the server sends no remark index.
        txtPraise.setVisibility(taskInfo.getRemarkIndex() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showUpdatedTaskInfo(TodayTaskInfo taskInfo) {
        showTaskInfo(taskInfo);
    }

    @Override
    public void showManageWorkList(ArrayList<ManagerItemWrokInfo> managerItemWrokInfos) {
        // Skipped once the views are unbound. A null or empty list hides the whole manager
        // section.
        if (mRlWorkManager != null) {
            manageWorkAdapter.setItems(managerItemWrokInfos);
            showSection(mRlWorkManager, managerItemWrokInfos);
        }
    }

    @Override
    public void showError(String msg) {
        // Toasts only while the page sits in a live screen and there is a message; a null message
        // shows nothing.
        if (isAlive() && msg != null) {
            ToastUtil.showToast(getActivity(), msg);
        }
    }

    @Override
    public void showManageWorkError(String msg) {
        // A failed manager list hides the section so that old rows do not stay in view, then
        // reports the failure like any other error.
        if (mRlWorkManager != null) {
            mRlWorkManager.setVisibility(View.GONE);
        }
        showError(msg);
    }

    @Override
    public void showCount(int count) {
        showBadge(mTvClaimClientTip, count);
    }

    @Override
    public void showCountError(String msg) {
        // On failure the badge gets zero, which hides it; the message itself is not shown.
        showBadge(mTvClaimClientTip, 0);
    }

    @Override
    public void showEshopOpen() {
        // Overrides the guess made in onCreateView once the server has answered. Skipped when the
        // views are unbound.
        if (mTvShopOnline != null) {
            mTvShopOnline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEshopClosed() {
        if (mTvShopOnline != null) {
            mTvShopOnline.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        // Each entry opens its own screen with the same navigator call; ids not listed do nothing.
        switch (view.getId()) {
            case R.id.btn_shop_online:
                ActivityNavigator.startActivity(getActivity(), ShopOnlineWebActivityX5.class, false);
                break;
            case R.id.btn_any:
                ActivityNavigator.startActivity(getActivity(), TodayRegardsActivity.class, false);
                break;
            case R.id.txt_task:
                ActivityNavigator.startActivity(getActivity(), SettingTaskActivity.class, false);
                break;
            case R.id.btn_chat:
                ActivityNavigator.startActivity(getActivity(), ChatMainActivity.class, false);
                break;
            case R.id.txt_qr:
                ActivityNavigator.startActivity(getActivity(), MyCardNewActivity.class, false);
                break;
            case R.id.btn_fodder_center:
                ActivityNavigator.startActivity(getActivity(), TodayTaskFodderCenterActivity.class, false);
                break;
            case R.id.btn_special_active:
                ActivityNavigator.startActivity(getActivity(), ActionCenterActivity.class, false);
                break;
            case R.id.txt_claim_client:
                ActivityNavigator.startActivity(getActivity(), ClientClaimNewActivity.class, false);
                break;
            case R.id.btn_push_msg:
                ActivityNavigator.startActivity(getActivity(), ChatAndPushActivity.class, false);
                break;
            case R.id.btn_attract_customer:
                ActivityNavigator.startActivity(getActivity(), CouponTypeListActivity.class, false);
                break;
            case R.id.btn_vr:
                ActivityNavigator.startActivity(getActivity(), VRProActivity.class, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once and then dropping the reference keeps a second onDestroyView from
        // unbinding again, which ButterKnife bindings refuse with an exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
