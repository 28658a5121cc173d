package com.lj.im.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.AppSettingsUtil;
import com.lj.common.util.Logger;
import com.lj.im.config.IMUserInfo;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.adapter.ChatMainPagerAdapter;
import com.lj.im.ui.contract.TabContract;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.manager.ChatMessageManager;
import com.lj.im.ui.presenter.ChatMainPresenter;
import com.lj.im.ui.utils.ActivityTracker;
import com.lj.im.ui.utils.ChatStateUtils;
import com.lj.im.ui.utils.KeyboardHeightStore;
import com.lj.im.ui.utils.LoginCallback;
import com.lj.im.ui.utils.LoginHelper;
import com.lj.im.ui.utils.ServiceUtils;
import com.lj.im.ui.view.fragment.CircleOfFriendsFragment;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;
import com.zaldalin.jm.R;

import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * Three-tab main screen. It relays NettyManager chat messages and keeps the unread dot and count
 * on tab 2.
 */
public class ChatMainActivity extends BaseAppCompatActivity implements NettyManager.MessageListener , TabContract.View2 , OnTabItemSelectedListener{

    /**
     * Fragments implementing this are told their pager position and class name when they become
     * current.
     */
    public interface PageInfoReceiver {
        void onPageSelected(int position, String tag);
    }

    private final String tag = "ChatMainActivity";

    @BindView(R.id.tab_acm_bottom)
    PageNavigationView mBottomBar;

    @BindView(R.id.vp_acm_container)
    ViewPager mViewPager;
    NavigationController navController;

    private LoginHelper permissionChecker;

    @Override
    public MvpView getMvpView() {
        return this.getView();
    }

    @Override
    public MvpPresenter getMvpPresenter() {

        return this.createPresenter();
    }

    public TabContract.Presenter createPresenter() {
        return new ChatMainPresenter();
    }

    public TabContract.View2 getView() {
        return this;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        try {
            // A non-null state means the system is recreating this screen. The package's launch
            // activity is started in a cleared new task, and this onCreate still runs to the end.
            if (savedInstanceState != null) {
                Context context = com.lj.im.ui.ImUiManager.getContext();

                if(context != null) {
                    Intent launchIntent = getPackageManager()
                            .getLaunchIntentForPackage(context.getPackageName());
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(launchIntent);
                }
            }

            super.onCreate(savedInstanceState);




            getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            setContentView(R.layout.activity_chat_main);

            ActivityTracker.register(this,getClass());
            ButterKnife.bind(this);
            // Paired with removeListener in onDestroy, so the manager does not keep a destroyed
            // activity.
            NettyManager.getInstance().addListener((NettyManager.MessageListener) this);

            permissionChecker = new LoginHelper(this);
            // If already logged in, the login flow starts at once. Otherwise exitCallback starts
            // the same flow when the helper reports login is required.
            if (permissionChecker.isLogin()) {
                ServiceUtils.startLoginFlow(this);
            } else {
                permissionChecker.setListener(exitCallback);
            }

            // Insertion order fixes the tab indices: 0 message, 1 contact, 2 circle. Index 2 is
            // hard-coded below.
            navController = mBottomBar.custom()
                    .addItem(createTabItem(R.mipmap.ic_chat_message_nor, R.mipmap.ic_chat_message_sel, getString(R.string.bottom_bar_message)))
                    .addItem(createTabItem(R.mipmap.ic_chat_contact_nor, R.mipmap.ic_chat_contact_sel, getString(R.string.bottom_bar_contact)))
                    .addItem(createTabItem(R.mipmap.ic_chat_circle_nor, R.mipmap.ic_chat_circle_sel, getString(R.string.bottom_bar_circle)))
                    .build();

            // With three pages, a limit of 2 keeps every page attached whichever tab is shown.
            mViewPager.setOffscreenPageLimit(2);
            navController.addTabItemSelectedListener(this);
            ((TabContract.Presenter) getPresenter()).init();
            ((TabContract.Presenter) getPresenter()).preloadContacts();
            ((TabContract.Presenter) getPresenter()).requestHuaShu();

            this.loadUnreadSnsCount();

            IMUserInfo userInfo = ImUiManager.getUserInfo();

            // A stored count of 0 asks the presenter to load the unread circle count with the
            // user's ids, so userInfo must be non-null then. Any other count restores the dot on
            // tab 2.
            int count = com.lj.im.ui.utils.KeyboardHeightStore.getUnreadCount();
            Logger.log(tag, "count 122---->" + count);
            if (count == 0) {

                ((TabContract.Presenter) getPresenter()).loadUnreadFriendsCount(userInfo.getNoWx(), userInfo.getMemberNoGuid());
            } else {
                navController.setHasMessage(2, true);
            }
        } catch (Exception ex) {

            // Only failures caused by InstantiationException are swallowed. The app is restarted
            // when a context exists, settings are reset otherwise, and anything else is rethrown.
            if(ex.getCause() instanceof java.lang.InstantiationException) {
                Context context = ImUiManager.getContext();

                if(context == null){
                    AppSettingsUtil.reset();
                }else {
                    AndroidUtils.restartApp(context);
                }
                ex.printStackTrace();
            }else{
                throw ex;
            }
        }
    }

    public void loadUnreadSnsCount() {
        ((TabContract.Presenter) getPresenter()).loadUnreadSnsCount();
    }



    public void setBottomBarVisibility(int visibility){
        if(mBottomBar != null) {
            // Changes visibility only when it differs. The null check covers calls made before
            // views are bound.
            if (mBottomBar.getVisibility() != visibility) {
                mBottomBar.setVisibility(visibility);
            }
        }
    }

    private BaseTabItem createTabItem(int drawableRes, int checkedDrawableRes, String text) {
        NormalItemView tabItem = new NormalItemView(this);
        tabItem.initialize(drawableRes, checkedDrawableRes, text);
        int colorNormal = ContextCompat.getColor(this, R.color.color_c7c7d1);
        int colorSelected = ContextCompat.getColor(this, R.color.color_1aad19);
        tabItem.setTextDefaultColor(colorNormal);
        tabItem.setTextCheckedColor(colorSelected);
        try {
            // If the ripple drawable fails to load, the error is logged and the tab is still
            // returned without it.
            tabItem.setBackground(ContextCompat.getDrawable(this, R.drawable.ripple_bg));
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return tabItem;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setFragments(List<Fragment> fragments) {

        ChatMainPagerAdapter pagerAdapter = new ChatMainPagerAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, since the controller links to the pager's current adapter.
        navController.setupWithViewPager(mViewPager);
    }


    private LoginCallback exitCallback = new LoginCallback() {
        @Override
        public void onLoginRequired() {
            ServiceUtils.startLoginFlow(ChatMainActivity.this);
        }
    };

    @Override
    public void showFriendsUnread(int count) {
        if (count > 0) {
            navController.setHasMessage(2, true);
        } else {
            navController.setHasMessage(2, false);
        }
        Logger.log(tag, "number 216---->" + count);
        // Persisted so the next onCreate can restore the dot.
        com.lj.im.ui.utils.KeyboardHeightStore.setUnreadCount(count);
    }

    @Override
    public void showBadge(int count)
    {
        Logger.log("setUnreadSnsMessageNumber1","count = "+count);
        KeyboardHeightStore.setSnsUnreadCount(count);
        updateMessageBadge();
    }

    /**
     * Shows the stored count on tab 2, then has the circle fragment refresh. This needs
     * setFragments to have run and page 2 to be a CircleOfFriendsFragment, or the cast throws.
     */
    public void updateMessageBadge(){

        int snsUnreadCount = KeyboardHeightStore.getSnsUnreadCount();

        navController.setMessageNumber(2, snsUnreadCount);
        Fragment currentFragment = ((ChatMainPagerAdapter) mViewPager.getAdapter()).getFragment(2);
        ((CircleOfFriendsFragment)currentFragment).updateUnreadSnsCount();
    }

    @OnPageChange(R.id.vp_acm_container)
    void onPageSelected(int position) {
        ChatMainPagerAdapter chatMainPagerAdapter = ((ChatMainPagerAdapter) mViewPager.getAdapter());
        Fragment currentFragment = chatMainPagerAdapter.getFragment(position);

        // Every page change shows the bottom bar again in case a page hid it.
        setBottomBarVisibility(View.VISIBLE);

        if (currentFragment instanceof PageInfoReceiver) {


            ((PageInfoReceiver) currentFragment).onPageSelected(position, currentFragment.getClass().getName());
        }

        // 将不是当前的页面的马上隐藏
        if(!(currentFragment instanceof CircleOfFriendsFragment)){

            // Page 2 is taken to be the circle fragment. Its chat input is hidden as soon as any
            // other page becomes current.
            Fragment circleFragment = chatMainPagerAdapter.getFragment(2);

            ((CircleOfFriendsFragment)circleFragment).hideCommentInput();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        ChatStateUtils.onActivityResumed(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NettyManager.getInstance().removeListener(this);
        ActivityTracker.unregister(this);
    }

    @Override
    public void onMessage(MessageCode code, Object data) {
        // ChatInfoRequest carries one ChatContentEntity. OfflineChatInfo refreshes everything and
        // ignores data, and other codes are dropped.
        if(code == MessageCode.ChatInfoRequest){
            ChatContentEntity entity = (ChatContentEntity)data;
            ChatMessageManager.getInstance().updateMessage(entity);
        }else if(code == MessageCode.OfflineChatInfo){
            ChatMessageManager.getInstance().updateAll();
        }
    }

    @Override
    public void onSelected(int index, int old) {

        // Opening tab 2 clears its dot and resets the stored unread count to 0.
        if(index == 2){
            navController.setHasMessage(2,false);
            KeyboardHeightStore.setUnreadCount(0);
        }

    }

    @Override
    public void onRepeat(int index) {

    }
}
