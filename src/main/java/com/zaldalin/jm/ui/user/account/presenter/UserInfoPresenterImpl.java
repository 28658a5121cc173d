/*
 * Reads the account and password from the view and checks that both are non-empty before logging
 * in through UserApi. On success the returned UserInfo goes to showUserInfo; a rejected login or a
 * transport error goes to showError.
 */
package com.zaldalin.jm.ui.user.account.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.TextCheckUtil;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.ui.user.account.contract.UserInfoContract;

import okhttp3.Call;

/** 个人中心 presenter
 */
public class UserInfoPresenterImpl extends UserInfoContract.UserInfoPresenter {

    public void submit() {
        String mobile = getView().getAccount();
        String password = getView().getPassword();
        // The && short-circuits: the password is checked only when the account check passed, and
        // login is skipped if either check returns true.
        if (!TextCheckUtil.isEmptyAndToast(mobile, R.string.account_not_empty)
                && !TextCheckUtil.isEmptyAndToast(password, R.string.pwd_not_empty)) {
            UserApi.login(mobile, password, new ResponseCallback<UserInfo>() {
                @Override
                public void onResponse(UserInfo response) {
                    if (isSuccess()) {
                        getView().showUserInfo(response);
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Transport errors show the exception's own message, which can be null.
                    getView().showError(e.getMessage());
                }
            });
        }
    }
}
