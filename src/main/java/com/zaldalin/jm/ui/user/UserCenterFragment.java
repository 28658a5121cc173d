/*
 * Shows the signed-in user's profile card and a menu of entries inside a fragment hosted by
 * MainActivity. Each time the fragment becomes visible, through onResume or onHiddenChanged, it
 * reloads the user from UserSession and asks the presenter for the unread-message count and the
 * online-shop status. The presenter answers through showMessage, which feeds the count badge and
 * MainActivity's bottom-menu dot, and through showEshopOpen and showEshopClosed, which toggle the
 * shop entry, the order-center entry and their divider lines. Menu clicks, bound with ButterKnife,
 * each open one activity through ActivityNavigator, some with a Bundle of extras.
 */
package com.zaldalin.jm.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.AppSettingsUtil;
import com.lj.common.util.Logger;
import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MemberRecordApi;
import com.zaldalin.jm.config.ApiBase;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.base.CourseWebViewActivity;
import com.zaldalin.jm.ui.user.account.AccountSafetyActivity;
import com.zaldalin.jm.ui.user.account.UserInfoActivity;
import com.zaldalin.jm.ui.user.message.MsgActivity;
import com.zaldalin.jm.ui.user.message.contract.MsgCommonContract;
import com.zaldalin.jm.ui.user.message.presenter.ShopStatusPresenter;
import com.zaldalin.jm.ui.user.newclient.TodayClientAddActivity;
import com.zaldalin.jm.ui.user.other.AboutUsActivity;
import com.zaldalin.jm.ui.user.other.ContactsActivity;
import com.zaldalin.jm.ui.user.other.FeedbackActivity;
import com.zaldalin.jm.ui.user.other.MyCardNewActivity;
import com.zaldalin.jm.ui.user.other.SettingActivity;
import com.zaldalin.jm.ui.user.other.SynWechatActivity;
import com.zaldalin.jm.view.CircleImageView;
import com.zaldalin.shoponline.ui.ShopOnlineWebActivityX5;

/**
 * 我的
 */
public class UserCenterFragment extends BaseMvpFragment<ShopStatusPresenter, MemberRecordApi> implements MsgCommonContract.MsgCommonView {
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private View rootView;
    /**
     * Set in onAttach. The host must be a MainActivity or the cast throws; presenter callbacks
     * check that it is not finishing before they touch views.
     */
    private MainActivity mainActivity;
    /**
     * Inflater from the host activity, preferred over the one passed to onCreateView.
     */
    private LayoutInflater layoutInflater;

    private UserInfo userInfo;
    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.img_photo)
    CircleImageView imgPhoto;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_company)
    TextView txtCompany;
    @BindView(R.id.txt_msg_count)
    TextView mTxtMsgCount;
    @BindView(R.id.txt_shop_online)
    TextView mTxtShopOnline;
    @BindView(R.id.view_line_shop_online)
    View mShopOnlineBottomLine;
    @BindView(R.id.txt_shop_online_order)
    TextView mTxtShopOrderCenter;
    @BindView(R.id.view_line_shop_order_online)
    View mShopOrderCenterBottomLine;
    @BindView(R.id.scroll_my_content)
    ScrollView mScrollView;


    /**
     * Mirrors the last onHiddenChanged value so that onResume refreshes only while the fragment is
     * shown; it starts false so the first resume refreshes.
     */
    private boolean hidden = false;

    /**
     * The view is inflated once and cached in rootView, so later onCreateView calls reuse it.
     * Inflation passes a null parent, so the layout root's layout params are not applied.
     */
    private View inflateRootView(LayoutInflater inflater) {
        if (rootView == null) {
            if (layoutInflater == null) {
                rootView = inflater.inflate(R.layout.fragment_mine, null);
            } else {
                rootView = layoutInflater.inflate(R.layout.fragment_mine, null);
            }
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other activity.
        mainActivity = (MainActivity) context;
        layoutInflater = LayoutInflater.from(mainActivity);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            // Must run before refreshUnreadCount, which reads the userInfo set here. On the first
            // call it would otherwise be null.
            refreshUserInfo();
            refreshUnreadCount();
            // Shop status is keyed by the merchant member number of the current session user.
            getPresenter().checkEshopStatus(UserSession.getUser().getMemberNoMerchant());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden; onHiddenChanged runs the same refresh when the fragment is shown
        // again.
        if (!hidden) {
            refreshUserInfo();
            refreshUnreadCount();
            getPresenter().checkEshopStatus(UserSession.getUser().getMemberNoMerchant());
        }
    }

    private void refreshUnreadCount() {
        // Skipped until a presenter exists. Shop members query by their shop member number and
        // others by their guide member number; both also pass the merchant number.
        if (getPresenter() != null) {
            getPresenter().loadUnreadCount(UserSession.isShopMember() ? userInfo.getMemberNoShop() : userInfo.getMemberNoGuid(), userInfo.getMemberNoMerchant());
        }
    }

    /**
     * A count above zero shows the badge and the bottom-menu dot, while zero or less hides both.
     * The host is looked up through AppSettingsUtil, and the dot is left alone when no
     * MainActivity is found.
     */
    public void setMsgCount(int count) {
        mTxtMsgCount.setText(String.valueOf(count));
        mTxtMsgCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // 更新底部菜单
        MainActivity mainActivity = (MainActivity) AppSettingsUtil.findActivity(MainActivity.class);
        if (mainActivity != null) {
            mainActivity.setMessageDotVisible(count > 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reuses the cached view when one exists, so ButterKnife binds to it again on each call.
        rootView = inflateRootView(inflater);
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
            // 初始化头部菜单
            mViewTitle.setTextCenter(R.string.user_center);
            mViewTitle.applyStyle();
            // 电商入口
            if (UserSession.isEshopEntrance()) {
                mTxtShopOnline.setVisibility(View.VISIBLE);
            }
        }
        return rootView;
    }

    /**
     * 更新用户信息
     */
    private void refreshUserInfo() {
        // The avatar address is resolved to a full URL through UserSession, with the default round
        // icon shown while loading and on error. The status line reads shopper or guide by session
        // role, and the company line joins the merchant name and shop name with a space.
        userInfo = UserSession.getUser();
        Glide.with(this).load(UserSession.resolveUrl(userInfo.getHeadAddress())).dontAnimate()
                .placeholder(R.mipmap.icon_photo_default_round)
                .error(R.mipmap.icon_photo_default_round)
                .into(imgPhoto);
        txtName.setText(userInfo.getMemberNameGuid());
        txtStatus.setText(UserSession.isShopMember() ? getString(R.string.shopper) : getString(R.string.guide));
        txtCompany.setText(userInfo.getMemberNameMerchant() + " " + userInfo.getShopName());
    }

    /**
     * Does nothing before the views are bound.
     */
    public void scrollToTop() {
        if (mScrollView != null) {
            mScrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the cached rootView is kept for the next
        // onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.img_photo, R.id.txt_account_safe,
            R.id.txt_card, R.id.txt_course, R.id.txt_contact, R.id.txt_feedback, R.id.txt_about,
            R.id.txt_set, R.id.txt_add_client, R.id.txt_shop_online, R.id.rl_msg, R.id.txt_syn_wechat, R.id.txt_shop_online_order})
    public void onViewClicked(View view) {
        // Every case except the default opens one activity with the same trailing argument false;
        // the course, add-client and order-center entries also pass a Bundle.
        switch (view.getId()) {
            case R.id.img_photo:
                // 用户信息
                ActivityNavigator.startActivity(getActivity(), UserInfoActivity.class, false);
                break;
            case R.id.txt_account_safe:
                // 账号安全
                ActivityNavigator.startActivity(getActivity(), AccountSafetyActivity.class, false);
                break;
            case R.id.txt_card:
                // 我的名片
                ActivityNavigator.startActivity(getActivity(), MyCardNewActivity.class, false);
                break;
            case R.id.txt_course:
                // 课程
                Bundle bundle = new Bundle();
                bundle.putString("key_title", getString(R.string.help_center));
                // The help page path is turned into a full URL by UserSession.resolveUrl.
                bundle.putString("key_url", UserSession.resolveUrl("app/help/helpCenter.html"));
                ActivityNavigator.startActivity(getActivity(), CourseWebViewActivity.class, bundle, false);
                break;
            case R.id.txt_feedback:
                // 问题反馈
                ActivityNavigator.startActivity(getActivity(), FeedbackActivity.class, false);
                break;
            case R.id.txt_contact:
                // 通讯录
                ActivityNavigator.startActivity(getActivity(), ContactsActivity.class, false);
                break;
            case R.id.txt_add_client:
                // 新增客户
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isAdd", true);
                ActivityNavigator.startActivity(getActivity(), TodayClientAddActivity.class, bundle1, false);
                break;
            case R.id.txt_about:
                // 关于我们
                ActivityNavigator.startActivity(getActivity(), AboutUsActivity.class, false);
                break;
            case R.id.txt_set:
                // 设置
                ActivityNavigator.startActivity(getActivity(), SettingActivity.class, false);
                break;
            case R.id.txt_shop_online:
                // 电商
                ActivityNavigator.startActivity(getActivity(), ShopOnlineWebActivityX5.class, false);
                break;
            case R.id.rl_msg:
                // 消息
                ActivityNavigator.startActivity(getActivity(), MsgActivity.class, false);
                break;
            case R.id.txt_syn_wechat:
                // 同步微信
                ActivityNavigator.startActivity(getActivity(), SynWechatActivity.class, false);
                break;
            case R.id.txt_shop_online_order: // 订单中心
                Bundle bundleOrder = new Bundle();
                // Reuses the shop web activity with an explicit URL extra for the order page,
                // whereas the plain shop entry passes no extras.
                bundleOrder.putString("EXTRA_DATA_URL", ApiBase.SHOP_ORDER_URL);
                ActivityNavigator.startActivity(getActivity(), ShopOnlineWebActivityX5.class, bundleOrder, false);
                break;
            default:
                break;
        }
    }

    /**
     * The empty-view callback from the presenter contract has no effect on this screen.
     */
    @Override
    public void showEmptyView() {
    }

    @Override
    public void showEshopOpen() {
        Logger.log("UserCenterFragment", "显示电商入口");
        // Guarded so that a callback arriving after the host starts finishing changes nothing.
        // Each of the four views is made visible only if it was GONE, so an INVISIBLE view stays
        // as it is.
        if (mainActivity != null && !mainActivity.isFinishing()) {
            if (mTxtShopOnline.getVisibility() == View.GONE) {
                mTxtShopOnline.setVisibility(View.VISIBLE);
            }
            if (mShopOnlineBottomLine.getVisibility() == View.GONE) {
                mShopOnlineBottomLine.setVisibility(View.VISIBLE);
            }
            if (mTxtShopOrderCenter.getVisibility() == View.GONE) {
                mTxtShopOrderCenter.setVisibility(View.VISIBLE);
            }
            if (mShopOrderCenterBottomLine.getVisibility() == View.GONE) {
                mShopOrderCenterBottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showEshopClosed() {
        Logger.log("UserCenterFragment", "隐藏电商入口");
        if (mainActivity != null && !mainActivity.isFinishing()) {
            // Each of the four views is hidden only if it is currently VISIBLE; an INVISIBLE one
            // is left alone.
            if (mTxtShopOnline.getVisibility() == View.VISIBLE) {
                mTxtShopOnline.setVisibility(View.GONE);
            }
            if (mShopOnlineBottomLine.getVisibility() == View.VISIBLE) {
                mShopOnlineBottomLine.setVisibility(View.GONE);
            }
            if (mTxtShopOrderCenter.getVisibility() == View.VISIBLE) {
                mTxtShopOrderCenter.setVisibility(View.GONE);
            }
            if (mShopOrderCenterBottomLine.getVisibility() == View.VISIBLE) {
                mShopOrderCenterBottomLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // 有消息提示
        if (mainActivity != null && !mainActivity.isFinishing()) {
            // A null or empty message counts as zero; otherwise the text must parse as an integer
            // or parseInt throws NumberFormatException. For example, "3" shows the badge with 3
            // and turns on the bottom-menu dot.
            setMsgCount(TextUtils.isEmpty(message) ? 0 : Integer.parseInt(message));
        }
    }
}
