/*
 * Drives two UserApi calls for the password screen: sending a verification code to a mobile
 * number, then submitting that code with a new password. Each outcome becomes a PasswordView call.
 * Transport errors and exceptions thrown while issuing a request both end in showError with an
 * empty message. Requests the server rejects pass the callback's error message.
 */
package com.zaldalin.jm.ui.user.account.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.ui.user.account.contract.PasswordContract;

import okhttp3.Call;

/** 个人中心 presenter
 */
public class PasswordPresenterImpl extends PasswordContract.PasswordPresenter {

    /**
     * The response is cast to String, so a non-String body would throw ClassCastException in
     * onResponse. handleResult decides by isSuccess alone and, on success, passes getReturnObject
     * to showResult.
     */
    public void verifyCode(String mobile) {
        try {
            UserApi.sendVerifyCode(mobile, new ResponseCallback() {
                @Override
                public void onResponse(Object response) {
                    handleResult((String) response);
                }

                private void handleResult(String str) {
                    if (isSuccess()) {
                        getView().showResult(getReturnObject());
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showError("");
                }
            });

        } catch (Exception e) {
            // Covers exceptions thrown while the request is issued; failures after it is sent
            // arrive through the callback's onError.
            getView().showError("");
        }
    }

    /**
     * Sends the change through UserApi.updatePassword. Only a successful response calls
     * onPasswordChanged() on the view.
     */
    public void changePassword(String mobile, String code, String password) {
        try {
            UserApi.updatePassword(mobile, code, password, new ResponseCallback() {
                @Override
                public void onResponse(Object response) {
                    if (isSuccess()) {
                        getView().onPasswordChanged();
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Unlike a rejected request, a failed call gives the view no message text.
                    getView().showError("");
                }
            });

        } catch (Exception e) {
            getView().showError("");
        }
    }
}
