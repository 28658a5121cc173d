package com.zaldalin.jm.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.lj.im.ui.utils.ServiceUtils;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.config2.VersionUpdater;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.client.ClientManageNewFragment;
import com.zaldalin.jm.ui.statistics.StaticsFragment;
import com.zaldalin.jm.ui.today.TodayTaskFragmentNew;
import com.zaldalin.jm.ui.user.UserCenterFragment;
import com.zaldalin.jm.util.PrefsUtil;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * The tab host: 0 today's work, 1 statistics, 2 clients (the tab that "indexTab" 2 opens to chat
 * with or call a client), 3 me. Pages are added once and then shown or hidden, so each of them
 * hears onHiddenChanged.
 */
public class MainActivity extends BaseActivity implements OnTabItemSelectedListener {

    private final Fragment[] fragments = new Fragment[4];

    private final NormalItemView[] tabs = new NormalItemView[4];

    private NavigationController navController;

    private int current = -1;

    private boolean loggedIn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        tabs[0] = createTabItem(R.mipmap.icon_today_wait_work, getString(R.string.main_tab_today));
        tabs[1] = createTabItem(R.mipmap.icon_customer_analysis, getString(R.string.main_tab_statistics));
        tabs[2] = createTabItem(R.mipmap.icon_client_data, getString(R.string.tab_client_manage_label));
        tabs[3] = createTabItem(R.mipmap.icon_photo_default_round, getString(R.string.main_tab_me));
        PageNavigationView bottomBar = (PageNavigationView) findViewById(R.id.main_bottom_bar);
        navController = bottomBar.custom().addItem(tabs[0]).addItem(tabs[1]).addItem(tabs[2]).addItem(tabs[3]).build();
        navController.addTabItemSelectedListener(this);
    }

    @Override
    protected void afterBind() {
        // A login on the login screen is fresh; a start from the saved user logs in again with
        // the saved account.
        if (PrefsUtil.getBoolean("s_login_by_activity", false)) {
            PrefsUtil.setLoginByActivity(false);
            onLogin();
        } else {
            // its success calls onLogin
            UserSession.autoLogin(this);
        }
    }

    /**
     * The session holds this run's login: the shown page loads with its token, the chat module
     * logs in to the chat server once the contacts that the login's refresh syncs are stored (the
     * waiting messages name them), and the version check goes out.
     */
    public void onLogin() {
        loggedIn = true;
        // the tab tapped while the saved user logged in again, else today's work
        int tapped = Math.max(current, 0);
        current = -1;
        onSelected(tapped, -1);
        selectTab(getIntent());
        ServiceUtils.startLoginFlow(this);
        new VersionUpdater(this).checkUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        int index = intent.getIntExtra("indexTab", -1);
        if (index >= 0 && index < tabs.length) {
            tabs[index].performClick();
        }
    }

    private NormalItemView createTabItem(int icon, String text) {
        NormalItemView tabItem = new NormalItemView(this);
        tabItem.initialize(icon, icon, text);
        tabItem.setTextDefaultColor(ContextCompat.getColor(this, R.color.color_999999));
        tabItem.setTextCheckedColor(ContextCompat.getColor(this, R.color.colorPrimary));
        return tabItem;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new TodayTaskFragmentNew();
            case 1:
                return new StaticsFragment();
            case 2:
                return new ClientManageNewFragment();
            default:
                return new UserCenterFragment();
        }
    }

    @Override
    public void onSelected(int index, int old) {
        if (index == current) {
            return;
        }
        if (!loggedIn) {
            // its page is made by onLogin, to ask with this run's token
            current = index;
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        // pages restored by the fragment manager after recreation are taken back by tag
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        current = index;
    }

    @Override
    public void onRepeat(int index) {
    }

    /**
     * Shows or hides the dot on the "me" tab, which tells of unread messages.
     */
    public void setMessageDotVisible(boolean visible) {
        navController.setHasMessage(3, visible);
    }
}
