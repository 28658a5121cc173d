package com.zaldalin.jm.ui.today.task.chat.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.CouponInfo;
import com.zaldalin.jm.bean.PushCouponInfo;
import com.zaldalin.jm.bean.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter works through MerchantApi and drives View, which reports coupon count, state and
 * push results and supplies the title, coupon and tags.
 */
public class PushCouponContract {

    public abstract static class Presenter extends MvpPresenter<MerchantApi, View2> {
        public abstract void sendCouponPush();
        public abstract void saveCoupon();
    }

    public interface View2 {
        void showCouponCount(int count);

        void updateCouponState(int couponId, boolean isEnabled);

        void showAddPushResult(PushMessage.AddPushMessageResult result);

        void showPushCoupons(ArrayList<PushCouponInfo> coupons);

        CharSequence getTitleText(); // 标题

        String getCouponName(int couponId);

        /**
         * Returns the selected CMHeadTypeDetailInfo list the coupon push is built from.
         */
        ArrayList<CMHeadTypeDetailInfo> getSelectedDetails();

        CouponInfo getCoupon();

        List<String> getCouponTags();
    }
}
