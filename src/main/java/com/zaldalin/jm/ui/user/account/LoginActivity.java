/*
 * Sign-in screen. The presenter reads the typed account and password through getAccount and
 * getPassword, and answers with showUserInfo or showError. On success the trimmed account and
 * password are saved, the session is set and refreshed, and the main screen opens.
 */
package com.zaldalin.jm.ui.user.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.LoadingDialog;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.user.account.contract.UserInfoContract;
import com.zaldalin.jm.ui.user.account.presenter.UserInfoPresenterImpl;
import com.zaldalin.jm.util.PrefsUtil;

/**
 * Describe:登录. Account and password go to UserInfoPresenterImpl.submit; the user it returns is
 * kept by UserSession, the account by s_account/s_password (read back by UserSession.autoLogin),
 * and the main screen opens.
 */
public class LoginActivity extends BaseActivity<UserInfoPresenterImpl, UserApi> implements UserInfoContract.UserInfoView,
        View.OnClickListener {
    private EditText mEditAccount;
    private EditText mEditPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        mEditAccount = (EditText) findViewById(R.id.edit_account);
        mEditPassword = (EditText) findViewById(R.id.edit_password);
        // Prefills the account saved after the last successful login; the field is empty on first
        // use.
        mEditAccount.setText(PrefsUtil.getString("s_account", ""));
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.txt_forget_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The loading dialog shows only when both fields have text, yet submit runs either
                // way, so the presenter's answer decides the outcome. showError then dismisses the
                // dialog if one is up.
                if (!TextUtils.isEmpty(getAccount()) && !TextUtils.isEmpty(getPassword())) {
                    LoadingDialog.show(this, R.string.llib_loading, true);
                }
                getPresenter().submit();
                break;
            case R.id.txt_forget_pwd:
                ActivityNavigator.startActivity(this, ModifyPwdActivity.class);
                break;
        }
    }

    @Override
    public String getAccount() {
        return mEditAccount.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mEditPassword.getText().toString().trim();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A late answer that arrives after the screen began closing does nothing.
        if (isFinishing()) {
            return;
        }
        LoadingDialog.dismiss();
        // The fields are read again here, so what is saved is their trimmed text at the time of
        // the answer.
        PrefsUtil.saveString("s_account", getAccount());
        PrefsUtil.saveString("s_password", getPassword());
        PrefsUtil.setLoginByActivity(true);
        // The session is set before it is refreshed and before MainActivity opens, so the main
        // screen starts with the user in place.
        UserSession.login(userInfo);
        UserSession.refreshUser();
        ActivityNavigator.startActivity(this, MainActivity.class, true);
    }

    @Override
    public void showError(String message) {
        if (!isFinishing()) {
            LoadingDialog.dismiss();
            // An empty message falls back to the generic request-failed text.
            ToastUtil.showToast(this, TextUtils.isEmpty(message) ? getString(R.string.error_req_fail) : message);
        }
    }
}
