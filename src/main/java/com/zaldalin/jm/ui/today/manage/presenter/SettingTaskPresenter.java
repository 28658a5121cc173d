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
     * Loads setting items filtered by task, type, title, assignee and date range. The list reaches
     * the view only when the callback reports success.
     */
    public void loadSettingItems(String taskNo, String taskType, String taskTitle, String assigneeNo,
                                 String startDate, String endDate) {
        try {
            MerchantApi.queryTaskReport(taskNo, taskType, taskTitle, assigneeNo,
                    startDate, endDate, new ResponseCallback<ArrayList<SettingTaskItemInfo>>() {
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
     * Saves a caller-built JSON body. A network error here passes getErrorMessage() rather than an
     * empty string. A thrown exception still passes "".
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
            getView().onSubmitFailed("");
        }

    }
}
