package com.zaldalin.jm.ui.today.manage.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.TaskInfo;
import com.zaldalin.jm.ui.today.manage.contract.TaskSelectContract;

import java.util.ArrayList;

import okhttp3.Call;

public class TaskListPresenter extends TaskSelectContract.TaskSelectPresenter {
    /**
     * Loads the tasks set for the shop manager's shop. The view gets the list on success,
     * otherwise the server message, or an empty message for network and thrown failures.
     */
    public void loadTasks(String memberNoSp, String merchantNo, String shopNo) {

        try {
            MerchantApi.queryShopMember(memberNoSp, merchantNo, shopNo, new ResponseCallback<ArrayList<TaskInfo>>() {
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
