/*
 * Loads the coupon types for one merchant number through MerchantApi.queryPushSettings and drives
 * the CouponTypeContract view through the loading, content, empty and failure states. The view
 * gets showLoading() at once. It then gets one of the other three states from the callback for
 * whichever outcome arrives.
 */
package com.zaldalin.jm.ui.today.task.invite.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.CouponType;
import com.zaldalin.jm.ui.today.task.invite.contract.CouponTypeContract;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 优惠劵管理
 *
 */
public class CouponTypePresenter extends CouponTypeContract.Presenter {

        /**
         * Shows the loading state before the request. A response that fails isSuccess() also ends
         * in showLoadFailed(). There is no try/catch, so an exception from queryPushSettings reaches
         * the caller.
         */
        public void loadCouponTypes(String merchantNo) {
            getView().showLoading();
            MerchantApi.queryPushSettings(merchantNo, new ResponseCallback<ArrayList<CouponType>>() {

                @Override
                public void onResponse(final ArrayList<CouponType> response) {
                    handleCouponTypes(response);
                }

                public void handleCouponTypes(ArrayList<CouponType> coupons) {
                    if (isSuccess()) {
                        // A null list and a zero-size list both count as empty, so showCouponTypes
                        // is never handed an empty list.
                        if (coupons != null && coupons.size() > 0) {
                            getView().showCouponTypes(coupons);
                        } else {
                            getView().showEmpty();
                        }
                    }else {
                        getView().showLoadFailed();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showLoadFailed();
                }

            });
        }

}
