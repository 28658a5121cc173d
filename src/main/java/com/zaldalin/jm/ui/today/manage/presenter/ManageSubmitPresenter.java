/*
 * Creates a shop task by forwarding the shop, shop manager, date range, task name and task unit to
 * MerchantApi.createShopTask. A successful response calls showSuccess. A server-reported failure
 * passes getErrorMessage() to showError. A network error or an exception from the call passes an
 * empty string instead.
 */
package com.zaldalin.jm.ui.today.manage.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.ui.today.manage.contract.ManageContract;

import okhttp3.Call;

public class ManageSubmitPresenter extends ManageContract.ManagePresenter {
    /**
     * All nine strings go to createShopTask in the same order, and none is checked here for null
     * or empty.
     */
    public void submit(String shopNo, String shopName, String memberNoSp,
                       String merchantNo, String memberNameSp, String startDate, String endDate, String taskName,
                       String taskUnit) {
        try {
            MerchantApi.createShopTask(shopNo, shopName, memberNoSp,
                    merchantNo, memberNameSp, startDate, endDate, taskName, taskUnit, new ResponseCallback() {
                        @Override
                        public void onResponse(Object result) {
                            if (isSuccess()) {
                                getView().showSuccess();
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
            getView().showError("");
        }

    }
}
