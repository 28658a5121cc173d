/*
 * Loads the index statistics for one date and shows them. Unlike the other presenters here, a
 * failed reply or transport error calls showEmpty instead of showError. An exception thrown while
 * starting the request is only printed, so the view receives no callback in that case.
 */
package com.zaldalin.jm.ui.statistics.request;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.StatisticsIndexInfo2;
import com.zaldalin.jm.ui.statistics.contract.IndexContract;

import okhttp3.Call;

public class IndexPresenter extends IndexContract.IndexPresenter {
    @Override
    public void loadIndex(String merchantNo, String shopNo, String memberNoGuid, String statDate) {
        try {
            ShopReportApi.queryShopStDate(merchantNo, shopNo, memberNoGuid, statDate, new ResponseCallback<StatisticsIndexInfo2>() {
                @Override
                public void onResponse(StatisticsIndexInfo2 statisticsIndexInfo) {
                    // When the reply is successful, the data is shown; any unsuccessful reply
                    // falls back to the empty state rather than an error message.
                    if (isSuccess()) {
                        getView().showIndexInfo(statisticsIndexInfo);
                    } else {
                        getView().showEmpty();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showEmpty();
                }
            });
        } catch (Exception e) {
            // Only the stack trace is printed, so the view keeps whatever state it had before the
            // load.
            e.printStackTrace();
        }

    }
}
