/*
 * Fetches the shop's ranking data for a merchant, shop, member and date range, and hands it to the
 * view. A successful reply reaches showCustomerSort. A failed reply reaches showError with the
 * message from the response, and transport errors or exceptions thrown while issuing the request
 * reach showError with an empty string.
 */
package com.zaldalin.jm.ui.statistics.request;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.CustomerSortInfo;
import com.zaldalin.jm.ui.statistics.contract.CustomerSortContract;

import okhttp3.Call;

public class CustomerSortPresenter extends CustomerSortContract.CustomerSortPresenter {
    @Override
    public void loadCustomerSort(String merchantNo, String shopNo, String memberNoGuid, String beginDate, String endDate) {
        try {
            ShopReportApi.queryShopRankPeriod(merchantNo, shopNo, memberNoGuid, beginDate, endDate, new ResponseCallback<CustomerSortInfo>() {
                @Override
                public void onResponse(CustomerSortInfo customerSortInfo) {
                    // isSuccess reflects the reply status, so a received but failed response still
                    // goes to showError.
                    if (isSuccess()) {
                        getView().showCustomerSort(customerSortInfo);
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Transport failures send an empty message, since there is no reply text.
                    getView().showError("");
                }
            });
        } catch (Exception e) {
            // This is for exceptions raised while the request is started, before any callback.
            getView().showError("");
        }
    }

}
