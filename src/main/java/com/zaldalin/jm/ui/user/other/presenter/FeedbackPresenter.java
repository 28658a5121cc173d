/*
 * Posts one feedback entry with the sender's merchant and member details to UserApi.addSuggest.
 * The body of the answer is ignored, and only its status decides between onSubmitSuccess and
 * showError.
 */
package com.zaldalin.jm.ui.user.other.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.ui.user.other.contract.WechatStatusContract;

import okhttp3.Call;

/**
 * Sends the user's feedback; the view hears onSubmitSuccess() once the server has it.
 */
public class FeedbackPresenter extends WechatStatusContract.Presenter {

    public void submitFeedback(String merchantNo, String merchantName, String memberNo, String memberName,
                               String memberType, String content) {
        // The callback is untyped because only success or failure is used.
        UserApi.addSuggest(merchantNo, merchantName, memberNo, memberName, memberType, content, new ResponseCallback() {
            @Override
            public void onResponse(Object response) {
                if (isSuccess()) {
                    getView().onSubmitSuccess();
                } else {
                    getView().showError(getErrorMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Network failures and server refusals both end in showError, so the view sees a
                // single error path.
                getView().showError(e.getMessage());
            }
        });
    }
}
