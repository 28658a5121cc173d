/*
 * Loads in-shop statistics and the guide list through ShopReportApi and reports each outcome to
 * the attached ShopInStaticsView. A response with isSuccess() true goes to the success callback. A
 * failed reply or a transport error goes to onError or onGuideListError.
 */
package com.zaldalin.jm.ui.home;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.ShopInGuideItemInfo;
import com.zaldalin.jm.bean.ShopInStaticsInfo;

import java.util.ArrayList;

import okhttp3.Call;

public class ShopInStaticsPresenter extends ShopInStaticsContract.ShopInStaticsPresenterBase {

    public void loadStatics(String date, String memberNoMerchant, String shopNo, String memberNoGuid, String type, String memberNo) {
        // The six arguments pass through in the order the API takes them. A failed reply forwards
        // the server's message; a transport error sends an empty one, which the fragment does not
        // show as a toast.
        ShopReportApi.queryShopInClient(date, memberNoMerchant, shopNo, memberNoGuid, type, memberNo, new ResponseCallback<ShopInStaticsInfo>() {

            @Override
            public void onResponse(ShopInStaticsInfo response) {
                onStaticsLoaded(response);
            }

            public void onStaticsLoaded(ShopInStaticsInfo staticsInfo) {
                if (isSuccess()) {
                    getView().onStaticsLoaded(staticsInfo);
                } else {
                    getView().onError(getErrorMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                getView().onError("");
            }
        });
    }

    public void loadGuideList(String memberNoMerchant, String shopNo, String memberNoGuid) {
        // The guide number goes first here, ahead of merchant and shop, which differs from this
        // method's own parameter order.
        ShopReportApi.queryShopGuideStat(memberNoGuid, memberNoMerchant, shopNo, new ResponseCallback<ArrayList<ShopInGuideItemInfo>>() {
            @Override
            public void onResponse(ArrayList<ShopInGuideItemInfo> response) {
                onGuideListLoaded(response);
            }

            public void onGuideListLoaded(ArrayList<ShopInGuideItemInfo> guideItemInfos) {
                if (isSuccess()) {
                    getView().onGuideListLoaded(guideItemInfos);
                } else {
                    getView().onGuideListError();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                getView().onGuideListError();
            }
        });
    }
}
