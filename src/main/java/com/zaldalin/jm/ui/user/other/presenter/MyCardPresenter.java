package com.zaldalin.jm.ui.user.other.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.ui.user.other.contract.ProgressContract;

import okhttp3.Call;

/**
 * Saves the uploaded WeChat QR code as the guide's card code.
 */
public class MyCardPresenter extends ProgressContract.Presenter {

    public void updateCardQr(String qrPath, String memberNoGuid) {
        UserApi.updateGuidQcord(qrPath, memberNoGuid, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                // An answer that comes after the card screen is closed is dropped.
                if (getView() == null) {
                    return;
                }
                if (isSuccess()) {
                    getView().onQrSaved();
                } else {
                    getView().showError(getErrorMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (getView() != null) {
                    getView().showError(e.getMessage());
                }
            }
        });
    }
}
