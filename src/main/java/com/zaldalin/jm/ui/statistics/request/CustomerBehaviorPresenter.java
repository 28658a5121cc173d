/*
 * Requests the shop's trend data for a merchant, shop, member and begin/end date range, then
 * reports the result to the view. A successful reply is passed to showCustomerBehavior. A
 * server-side failure goes to showError with the reply's message, while a transport error or an
 * exception thrown during the call both produce showError with an empty string.
 */
package com.zaldalin.jm.ui.statistics.request;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.CustomerBehaviorInfo;
import com.zaldalin.jm.ui.statistics.contract.CustomerBehaviorContract;

import okhttp3.Call;

public class CustomerBehaviorPresenter extends CustomerBehaviorContract.CustomerBehaviorPresenter {
    @Override
    public void loadCustomerBehavior(String merchantNo, String shopNo, String memberNoGuid, String beginDate, String endDate) {
        try {
            ShopReportApi.queryShopTrendPeriod(merchantNo, shopNo, memberNoGuid, beginDate, endDate, new ResponseCallback<CustomerBehaviorInfo>() {
                @Override
                public void onResponse(CustomerBehaviorInfo customerBehaviorInfo) {
                    // The callback's own status check chooses between showing data and showing the
                    // server's error text.
                    if (isSuccess()) {
                        getView().showCustomerBehavior(customerBehaviorInfo);
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // No server message exists for a failed call, so an empty string is sent.
                    getView().showError("");
                }
            });
        } catch (Exception e) {
            // This catches failures in building or sending the request, which never reach onError.
            getView().showError("");
        }
    }

}
