/*
 * Loads and saves a task's setting items through MerchantApi and reports each result to the view.
 * Both methods judge success by the callback's isSuccess() and otherwise call a failure method
 * that takes a message. The load passes the server's message for an unsuccessful response and an
 * empty string for a network error or an exception thrown by the call.
 */
package com.zaldalin.jm.ui.today.manage.presenter;

import com.google.gson.JsonObject;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.SettingTaskItemInfo;
import com.zaldalin.jm.ui.today.manage.contract.SettingTaskContract;

import java.util.ArrayList;

import okhttp3.Call;

public class SettingTaskPresenter extends SettingTaskContract.SettingTaskPresenter {

    /**
     * Loads setting items for the task's code, type and dates in the merchant's shop. The list reaches
     * the view only when the callback reports success.
     */
    public void loadSettingItems(String code, String taskType, String startDate, String endDate,
                                 String merchantNo, String shopNo) {
        try {
            MerchantApi.queryTaskReport(code, taskType, startDate, endDate,
                    merchantNo, shopNo, new ResponseCallback<ArrayList<SettingTaskItemInfo>>() {
                        @Override
                        public void onResponse(ArrayList<SettingTaskItemInfo> items) {
                            if (isSuccess()) {
                                getView().onTaskItemsLoaded(items);
                            } else {
                                getView().onLoadFailed(getErrorMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            getView().onLoadFailed("");
                        }
                    });
        } catch (Exception e) {
            getView().onLoadFailed("");
        }

    }

    /**
     * Submits the edited items as one JSON object. Unlike the load, a network error also passes
     * getErrorMessage() to onSubmitFailed.
     */
    public void saveSettingItems(JsonObject jsonObject) {
        try {
            MerchantApi.submitJsonData(jsonObject, new ResponseCallback() {
                @Override
                public void onResponse(Object result) {
                    if (isSuccess()) {
                        getView().onSubmitSuccess();
                    } else {
                        getView().onSubmitFailed(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().onSubmitFailed(getErrorMessage());
                }
            });
        } catch (Exception e) {
            // Only an exception thrown by submitJsonData itself ends here, and it reports an empty
            // message.
            getView().onSubmitFailed("");
        }

    }
}
