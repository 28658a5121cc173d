/*
 * Fetches three kinds of home data through ShopReportApi and relays each result to the attached
 * HomeView. Each load method starts one asynchronous request with an anonymous ResponseCallback.
 * On a response, isSuccess() chooses between the view's success callback and its matching failure
 * callback. A transport error, or an exception thrown while the request is being built, ends in
 * that same failure callback. Client and tip requests read their identifiers from
 * UserSession.getUser(), so a user must be in session first; ranking takes every identifier from
 * the caller.
 */
package com.zaldalin.jm.ui.home;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.HomeClientInfo;
import com.zaldalin.jm.bean.HomeRankingInfo;
import com.zaldalin.jm.bean.HomeTipInfo;
import com.zaldalin.jm.config2.UserSession;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomePresenter extends HomeContract.HomePresenterBase {

    public void loadClients() {
        try {
            // Any exception thrown while the session values are read or the request is started
            // falls to the catch below and reaches the view as an empty error message.
            ShopReportApi.queryShopArea(UserSession.getUser().getMemberNoMerchant(), UserSession.getUser().getAreaCode(), new ResponseCallback<List<HomeClientInfo>>() {

                @Override
                public void onResponse(List<HomeClientInfo> response) {
                    onClientsLoaded(response);
                }

                public void onClientsLoaded(List<HomeClientInfo> clientInfos) {
                    // isSuccess() and getErrorMessage() come from ResponseCallback and describe
                    // the server's reply; a failed reply forwards the server's message, while the
                    // transport failure below passes an empty string.
                    if (isSuccess()) {
                        getView().onClientsLoaded(clientInfos);
                    } else {
                        getView().onError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().onError("");
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
            getView().onError("");
        }

    }

    public void loadTips() {
        try {
            ShopReportApi.queryMerchantShops(UserSession.getUser().getMemberNoMerchant(), new ResponseCallback<ArrayList<HomeTipInfo>>() {
                @Override
                public void onResponse(ArrayList<HomeTipInfo> response) {
                    onTipsLoaded(response);
                }

                public void onTipsLoaded(ArrayList<HomeTipInfo> tipInfos) {
                    if (isSuccess()) {
                        getView().onTipsLoaded(tipInfos);
                    } else {
                        // Every kind of tip failure ends in onTipsFailed rather than an error message.
                        getView().onTipsFailed();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().onTipsFailed();
                }
            });
        } catch (Exception e) {
            getView().onTipsFailed();
        }


    }

    /**
     * Unlike the other loads, takes every identifier from the caller and reads no session state.
     */
    public void loadRanking(String merchantNo, String memberNoGm, String shopNo, String areaCode, String daySt) {

        try {
            // Arguments are forwarded positionally: merchant, guide, shop, area, then day.
            ShopReportApi.queryShopDaySt(merchantNo, memberNoGm, shopNo, areaCode, daySt, new ResponseCallback<HomeRankingInfo>() {

                @Override
                public void onResponse(HomeRankingInfo response) {
                    onRankingLoaded(response);
                }

                public void onRankingLoaded(HomeRankingInfo rankingInfo) {
                    if (isSuccess()) {
                        getView().onRankingLoaded(rankingInfo);
                    } else {
                        getView().onRankingError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().onRankingError("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            getView().onRankingError("");
        }
    }
}
