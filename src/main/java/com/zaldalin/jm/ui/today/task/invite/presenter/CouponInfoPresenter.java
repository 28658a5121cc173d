/*
 * Fetches coupon lists through MerchantApi and routes each outcome to the attached
 * CouponInfoContract view. Two request paths, one by coupon type and one by shop, share the same
 * result handling: a non-empty list is shown, a null or empty one shows the empty state, and a
 * failed or errored request shows the load-failure state. The callbacks call getView() when the
 * result arrives, not when the request starts.
 */
package com.zaldalin.jm.ui.today.task.invite.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.CouponInfo;
import com.zaldalin.jm.ui.today.task.invite.contract.CouponInfoContract;

import java.util.List;

import okhttp3.Call;

/**
 * 优惠劵管理
 *
 */
public class CouponInfoPresenter extends CouponInfoContract.Presenter {

        /**
         * Requests coupons of one type. A non-empty list goes to showCoupons, and a null or empty
         * list goes to showEmpty. A transport error, or an exception thrown while starting the
         * call, ends in showLoadFailed(). When isSuccess() is false, it also ends in
         * showLoadFailed().
         */
        public void loadCoupons(CouponInfo.Params params) {
            try {
                MerchantApi.queryCouponByType(params, new ResponseCallback<List<CouponInfo>>() {

                    @Override
                    public void onResponse(final List<CouponInfo> response) {
                        handleCouponList(response);
                    }

                    // The isSuccess() check comes before the list check, so an unsuccessful
                    // response shows the failure state even when it carries a list.
                    public void handleCouponList(List<CouponInfo> coupons) {
                        if (isSuccess()) {
                            if (coupons != null && coupons.size() > 0) {
                                getView().showCoupons(coupons);
                            } else {
                                getView().showEmpty();
                            }
                        } else {
                            getView().showLoadFailed();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        getView().showLoadFailed();
                    }

                });

            } catch (Exception e) {
                getView().showLoadFailed();
            }
        }

    /**
     * Uses the same outcome mapping as loadCoupons, but the request goes to queryCouponShop, and
     * an exception caught while starting the call also ends in showLoadFailed().
     */
    public void loadCouponsByMerchant(CouponInfo.Params params) {
        try {
            MerchantApi.queryCouponShop(params, new ResponseCallback<List<CouponInfo>>() {

                @Override
                public void onResponse(final List<CouponInfo> response) {
                    handleCouponList(response);
                }

                // This duplicates the handler in loadCoupons, so any change to how outcomes map to
                // view states has to be made in both copies to keep the two request paths
                // consistent.
                public void handleCouponList(List<CouponInfo> coupons) {
                    if (isSuccess()) {
                        if (coupons != null && coupons.size() > 0) {
                            getView().showCoupons(coupons);
                        } else {
                            getView().showEmpty();
                        }
                    } else {
                        getView().showLoadFailed();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showLoadFailed();
                }

            });

        } catch (Exception e) {
            getView().showLoadFailed();
        }
    }


}
