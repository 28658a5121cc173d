/*
 * Sends an order through MemberApi2.submitOrderFollow and turns the outcome into OrderView
 * callbacks. A successful result calls onSaveSuccess. A failed result or a network error calls
 * onSaveError with the callback's error message. An exception thrown synchronously by the call
 * itself calls onSaveError with that exception's message.
 */
package com.zaldalin.jm.ui.client.clientinfo.order;

import com.lj.common.okhttp.callback.ResultCallback;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.config2.UserSession;

import okhttp3.Call;

public class OrderPresenter extends OrderContract.OrderPresenterBase {
    public void submitOrder(String price, String cfNo, String memberNo, String memberNoGm,
                            String memberNoMerchant, String date, String deliverTime, String remark, String products, String bomName) {
        try {
            // The merchant number sent to the API is read from the session user at call time.
            MemberApi2.submitOrderFollow(price, cfNo, memberNo, memberNoGm,
                    UserSession.getUser().getMemberNoMerchant(), date, deliverTime, remark, products, bomName,
                    new ResultCallback<String>() {
                        @Override
                        public void handleResult(String result) {
                            // isSuccess and getErrorMessage come from the ResultCallback, which
                            // holds the state of the parsed response.
                            if (isSuccess())
                                getView().onSaveSuccess();
                            else
                                getView().onSaveError(getErrorMessage());
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // A network failure reports the callback's error message, not the
                            // exception's message.
                            getView().onSaveError(getErrorMessage());
                        }
                    });
        } catch (Exception e) {
            getView().onSaveError(e.getMessage());
            e.printStackTrace();
        }
    }
}
