/*
 * requestSellAim passes the merchant and member numbers to MerchantApi.queryMemberDetail. A
 * successful response goes to showSellAim, and an unsuccessful one goes to showError with the
 * server's message. A network error, or an exception thrown while starting the call, goes to
 * showError with an empty string.
 */
package com.zaldalin.jm.ui.today.task.sell;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.SellAimInfo;

import okhttp3.Call;

public class TodaySellAimPresenter extends TodaySellAimContract.Presenter {


    public void requestSellAim(String merchantNo, String memberNo) {
        try {
            MerchantApi.queryMemberDetail(merchantNo, memberNo, new ResponseCallback<SellAimInfo>() {

                @Override
                public void onResponse(SellAimInfo info) {
                    // onResponse can also carry a failed status, so isSuccess decides which view
                    // callback runs.
                    if (isSuccess()) {
                        getView().showSellAim(info);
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
            // Covers failures thrown while starting the call, which never reach onError.
            getView().showError("");
        }
    }

}
