/*
 * Loads client analysis data for a merchant, shop and member and passes the outcome to the view. A
 * successful response goes to showClientAnalysis. A failed response goes to showError with the
 * server's message, and a transport error or any exception thrown while starting the request goes
 * to showError with an empty message.
 */
package com.zaldalin.jm.ui.statistics.request;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.StatisticsClientAnalyInfo;
import com.zaldalin.jm.ui.statistics.contract.ClientAnalysisContract;

import okhttp3.Call;

public class ClientAnalyPresenter extends ClientAnalysisContract.ClientAnalysisPresenter {
    @Override
    public void loadClientAnaly(String merchantNo, String shopNo, String memberNoGuid) {
        try {
            ShopReportApi.queryShopClientStat(merchantNo, shopNo, memberNoGuid, new ResponseCallback<StatisticsClientAnalyInfo>() {
                @Override
                public void onResponse(StatisticsClientAnalyInfo statisticsClientAnalyInfo) {
                    // isSuccess and getErrorMessage come from the callback, so the reply status
                    // decides which view method runs.
                    if (isSuccess()) {
                        getView().showClientAnalysis(statisticsClientAnalyInfo);
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Network failures carry no server text, so the view gets an empty message.
                    getView().showError("");
                }
            });
        } catch (Exception e) {
            // This covers exceptions thrown while the request is being set up, before any callback
            // runs.
            getView().showError("");
        }
    }
}
