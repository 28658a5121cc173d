package com.zaldalin.jm.ui.today.manage.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.TaskInfo;
import com.zaldalin.jm.ui.today.manage.contract.TaskSelectContract;

import java.util.ArrayList;

import okhttp3.Call;

public class TaskListPresenter extends TaskSelectContract.TaskSelectPresenter {
    /**
     * Loads a shop's tasks between startDate and endDate. The view gets the list on success,
     * otherwise the server message, or an empty message for network and thrown failures.
     */
    public void loadTasks(String shopCode, String startDate, String endDate) {

        try {
            MerchantApi.queryShopMember(shopCode, startDate, endDate, new ResponseCallback<ArrayList<TaskInfo>>() {
                @Override
                public void onResponse(ArrayList<TaskInfo> tasks) {
                    if (isSuccess()) {
                        getView().showTasks(tasks);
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
