/*
 * Account and security screen. The title bar's left button closes the screen, the change-password
 * entry opens ModifyPwdActivity with the user's mobile, and the logout button hands over to
 * UserSession.logout.
 */
package com.zaldalin.jm.ui.user.account;

import android.os.Bundle;
import android.view.View;

import com.lj.common.util.ActivityNavigator;
import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;

/**
 * Describe:账号与安全. Opens the password change for the user's mobile, or logs out to the login
 * screen.
 */
public class AccountSafetyActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safety;
    }

    @Override
    protected void initListeners() {
        // findViewById returns null for an id missing from activity_account_safety, and the calls
        // below would then throw.
        CustomTitleBar viewTitle = (CustomTitleBar) findViewById(R.id.view_title);
        viewTitle.setTextCenter(R.string.jmo_label_account_safe);
        viewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both entries share this activity's onClick, which tells them apart by id.
        findViewById(R.id.txt_modify_pwd).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_modify_pwd:
                UserInfo userInfo = UserSession.getUser();
                Bundle bundle = new Bundle();
                // With no signed-in user an empty mobile is sent, so ModifyPwdActivity always
                // receives the extra.
                bundle.putString("extra_data_mobile", userInfo == null ? "" : userInfo.getMobile());
                ActivityNavigator.startActivity(this, ModifyPwdActivity.class, bundle, false);
                break;
            case R.id.btn_logout:
                // logging out opens the login screen
                UserSession.logout();
                break;
        }
    }
}
