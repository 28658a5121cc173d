/*
 * Requests the merchant's activity list through MerchantApi and turns the callback outcome into a
 * call on the view.
 */
package com.zaldalin.jm.ui.today.active;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ActionCenterInfo;

import java.util.ArrayList;

import okhttp3.Call;

public class ActionCenterPresenter extends ActionCenterContract.ActionCenterBasePresenter {

    /**
     * Results go to getView(). A non-success response passes getErrorMessage(), while a transport
     * error or a thrown exception passes an empty string.
     */
    public void loadActions(String merchantNo) {

        // Catches exceptions thrown while starting the request, so even a failed call setup
        // reaches the view as a failure.
        try {
            MerchantApi.queryMerchant(merchantNo, new ResponseCallback<ArrayList<ActionCenterInfo>>() {
                @Override
                public void onError(Call call, Exception e) {
                    getView().onLoadFailed("");
                }

                @Override
                public void onResponse(ArrayList<ActionCenterInfo> o) {
                    // The raw cast only changes the static type; the same list object is passed
                    // on.
                    deliver((ArrayList) o);
                }

                public void deliver(ArrayList<ActionCenterInfo> list) {
                    // A response that arrives can still be a failure; the callback's own isSuccess
                    // decides between delivering the list and reporting its error message.
                    if (isSuccess()) {
                        getView().onActionsLoaded(list);
                    } else {
                        getView().onLoadFailed(getErrorMessage());
                    }
                }
            });
        } catch (Exception e) {
            getView().onLoadFailed("");
        }
    }

}
