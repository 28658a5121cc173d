/*
 * Loads social analysis figures for a merchant, shop, member and date range and forwards them to
 * the view. A successful reply goes to showSocialAnalysis. A failed reply goes to showError with
 * the reply's message, and a transport error or an exception thrown while starting the call goes
 * to showError with an empty string.
 */
package com.zaldalin.jm.ui.statistics.request;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.SocialAnalyInfo;
import com.zaldalin.jm.ui.statistics.contract.SocialAnalysisContract;

import okhttp3.Call;

public class SocialAnalyPresenter extends SocialAnalysisContract.SocialAnalysisPresenter {
    @Override
    public void loadSocialAnaly(String merchantNo, String shopNo, String memberNoGuid, String beginDate, String endDate) {
        try {
            ShopReportApi.queryShopPeriod(merchantNo, shopNo, memberNoGuid, beginDate, endDate, new ResponseCallback<SocialAnalyInfo>() {
                @Override
                public void onResponse(SocialAnalyInfo socialAnalyInfo) {
                    // A reply can arrive yet not be successful; in that case the server's message
                    // is shown instead of the data.
                    if (isSuccess()) {
                        getView().showSocialAnalysis(socialAnalyInfo);
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Transport errors carry no reply text, so the message is empty.
                    getView().showError("");
                }
            });
        } catch (Exception e) {
            // This handles exceptions from setting up the request, which happen outside the
            // callback.
            getView().showError("");
        }
    }

}
