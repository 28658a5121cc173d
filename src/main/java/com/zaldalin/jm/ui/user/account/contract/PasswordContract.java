/*
 * Declares the presenter base and view callbacks for the verification-code and password-change
 * flow: a result message, a password-changed signal and an error.
 */
package com.zaldalin.jm.ui.user.account.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.UserApi;

/** 个人中心 view/presenter 接口
 */
public class PasswordContract {

    public static abstract class PasswordPresenter extends MvpPresenter<UserApi, PasswordView> {
    }

    public interface PasswordView {

        void onPasswordChanged();

        void showResult(String msg);

        void showError(String message);
    }
}
