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
 * The presenter works through MerchantApi and drives View2, which shows messages, the uploading
 * state and push results and supplies the send time, coupon, send dates and string resources.
 */
public class PushCouponContract {

    public abstract static class Presenter extends MvpPresenter<MerchantApi, View2> {
        public abstract void sendCouponPush();
        public abstract void saveCoupon();
    }

    public interface View2 {
        void showMessage(int messageRes);

        void setUploading(int textRes, boolean loading);

        void showAddPushResult(PushMessage.AddPushMessageResult result);

        void showPushCoupons(ArrayList<PushCouponInfo> coupons);

        CharSequence getSendTime(); // 发送时间

        String getStringText(int resId);

        /**
         * Returns the selected CMHeadTypeDetailInfo list the coupon push is built from.
         */
        ArrayList<CMHeadTypeDetailInfo> getSelectedDetails();

        CouponInfo getCoupon();

        List<String> getSendDates();
    }
}
