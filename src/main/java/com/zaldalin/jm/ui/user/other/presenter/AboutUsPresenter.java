/*
 * Asks UserApi for the merchant's about-us info and passes it to the view. A failed answer or a
 * network error reaches showError instead.
 */
package com.zaldalin.jm.ui.user.other.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.AboutUsInfo;
import com.zaldalin.jm.ui.user.other.contract.AboutUsContract;

import okhttp3.Call;

/**
 * Loads the merchant's "about us" text.
 */
public class AboutUsPresenter extends AboutUsContract.Presenter {

    public void loadAboutUs(String merchantNo) {
        UserApi.getMerchantInfo(merchantNo, new ResponseCallback<AboutUsInfo>() {
            @Override
            public void onResponse(AboutUsInfo response) {
                // isSuccess and getErrorMessage read the server's status for this answer, so a
                // response can arrive and still be an error.
                if (isSuccess()) {
                    getView().showInfo(response);
                } else {
                    getView().showError(getErrorMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                getView().showError(e.getMessage());
            }
        });
    }
}
