/*
 * Defines the pairing of a MerchantApi-backed presenter with a view that receives a list of coupon
 * types, a loading signal, an empty state or a load failure.
 */
package com.zaldalin.jm.ui.today.task.invite.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.CouponType;

import java.util.List;

/**
 * 优惠劵列表
 *
 */
public class CouponTypeContract {

    public interface View2 {
        void showCouponTypes(List<CouponType> couponTypes);

        void showLoading();

        void showEmpty();

        void showLoadFailed();
    }

    public static abstract class Presenter extends MvpPresenter<MerchantApi, View2> {

    }

}
