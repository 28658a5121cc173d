/*
 * Declares the presenter base and view for the account screen. The view supplies account and
 * password strings and receives either a UserInfo or an error message.
 */
package com.zaldalin.jm.ui.user.account.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.UserInfo;

/** 个人中心 view/presenter 接口
 */
public class UserInfoContract {

    public static abstract class UserInfoPresenter extends MvpPresenter<UserApi, UserInfoView> {
    }

    public interface UserInfoView {

        String getAccount();

        String getPassword();

        void showUserInfo(UserInfo userInfo);

        void showError(String message);
    }
}
