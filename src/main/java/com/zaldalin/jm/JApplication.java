package com.zaldalin.jm;

import android.content.Intent;

import com.lj.common.base.BaseApplication;
import com.zaldalin.jm.event.ImBootstrap;
import com.zaldalin.jm.greendao.manager.GreenDaoManager;
import com.zaldalin.jm.ui.user.account.LoginActivity;

/**
 * The application: starts the chat module, its folders and the app's database.
 */
public class JApplication extends BaseApplication {

    public static JApplication getInstance() {
        return (JApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImBootstrap.getInstance(this);
        CacheDirs.init();
        GreenDaoManager.getInstance().startDB();
    }

    /**
     * Opens the login screen on top of a cleared task, when the session is lost.
     */
    public void redirectToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
