/*
 * Requests the shop overview for a merchant, shop and member and delivers it to the material
 * analysis view. A successful reply reaches showMaterialAnalysis. A failed reply reaches showError
 * with the server's message, while transport errors and exceptions thrown during the call reach
 * showError with an empty message.
 */
package com.zaldalin.jm.ui.statistics.request;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.StatisticsMaterialAnalyInfo;
import com.zaldalin.jm.ui.statistics.contract.MaterialAnalysisContract;

import okhttp3.Call;

public class MaterialAnalyPresenter extends MaterialAnalysisContract.MaterialAnalysisPresenter {
    @Override
    public void loadMaterialAnaly(String merchantNo, String shopNo, String memberNoGuid) {
        try {
            ShopReportApi.queryShopOverview(merchantNo, shopNo, memberNoGuid, new ResponseCallback<StatisticsMaterialAnalyInfo>() {
                @Override
                public void onResponse(StatisticsMaterialAnalyInfo statisticsMaterialAnalyInfo) {
                    // The callback's status decides whether the data or the response's error
                    // message goes to the view.
                    if (isSuccess()) {
                        getView().showMaterialAnalysis(statisticsMaterialAnalyInfo);
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // With no response body, an empty message is passed on.
                    getView().showError("");
                }
            });
        } catch (Exception e) {
            // This catches exceptions raised while issuing the request itself, which the callback
            // never sees.
            getView().showError("");
        }
    }
}
