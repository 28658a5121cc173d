package com.zaldalin.jm.ui.today.task.invite.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.CouponInfo;

import java.util.List;

/**
 * 优惠劵列表
 *
 */
public class CouponInfoContract {

    /**
     * Implemented by CouponDetailActivity, CouponChoiceActivity and DiscountListActivity, where
     * showLoadFailed() shows the load-failure screen with a retry button.
     */
    public interface View2 {
        void showCoupons(List<CouponInfo> coupons);

        void showEmpty();

        void showLoadFailed();
    }

    public static abstract class Presenter extends MvpPresenter<MerchantApi, View2> {

    }

}
