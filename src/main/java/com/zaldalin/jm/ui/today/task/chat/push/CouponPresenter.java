/*
 * Builds two coupon requests from what the view has collected. sendCouponPush schedules one coupon
 * notification through MerchantApi.sendPushMessage, and saveCoupon sends one PushCouponInfo.Params
 * per selected member through MerchantApi.sendCouponList. Both read the recipients, coupon, send
 * dates and send time from the view and validate them before any request, showing a
 * string-resource hint for the first failed check. Member and shop fields come from the session
 * UserInfo. Replies are reported through showMessage, showAddPushResult or showPushCoupons, and
 * setUploading toggles the busy state.
 */
package com.zaldalin.jm.ui.today.task.chat.push;

import android.text.TextUtils;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.CouponInfo;
import com.zaldalin.jm.bean.PushCouponInfo;
import com.zaldalin.jm.bean.PushMessage;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.today.task.chat.contract.PushCouponContract;
import com.zaldalin.jm.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the coupon push screens, whose view is a PushCouponContract.View2.
 */
public class CouponPresenter extends PushCouponContract.Presenter
{

    /**
     * Schedules a coupon notification (msgType "1") for the selected members. The checks run in
     * this order: recipients, coupon, time, date tags, then at most 9 recipients. Each failed
     * check shows one hint and sends nothing.
     */
    @Override
    public void sendCouponPush()
    {
        // All inputs are read up front, so each check below works on one snapshot of the view.
        ArrayList<CMHeadTypeDetailInfo> info = getView().getSelectedDetails();
        CouponInfo couponInfo = getView().getCoupon();
        List<String> dates = getView().getSendDates();
        CharSequence time = getView().getSendTime();
        // An empty selection shows hint_push_to and reaches the end of the method without a
        // return, because the rest of the work sits in the else branch.
        if (info == null || info.size() <= 0)
        {
            getView().showMessage(R.string.hint_push_to);
        }
        else
        {
            // the check that saveCoupon makes, before the coupon is read below
            if (couponInfo == null || TextUtils.isEmpty(couponInfo.getCode()))
            {
                getView().showMessage(R.string.hint_add_coupon_title);
                return;
            }
            if (TextUtils.isEmpty(time))
            {
                getView().showMessage(R.string.hint_push_time);
                return;
            }
            // A null or empty date list skips to hint_push_date at the end of this branch. The
            // time has already been checked by then.
            if (dates != null && dates.size() > 0)
            {
                if (info.size() > 9)
                {
                    getView().showMessage(R.string.top_9);
                    return;
                }
                // After this point every path must call setUploading(0, false), or the view
                // stays in the uploading state. The response, error and no-user branches all do.
                getView().setUploading(R.string.uploading, true);
                UserInfo user = UserSession.getUser();
                if (user != null)
                {
                    PushMessage message = new PushMessage();
                    StringBuilder names = new StringBuilder();
                    StringBuilder nos = new StringBuilder();
                    StringBuilder tels = new StringBuilder();
                    // Each builder gets a trailing comma that the substring calls below cut off.
                    // The recipient check guarantees at least one item, so length - 1 is never
                    // negative. For example, members A and B give "A,B," and then "A,B".
                    for (CMHeadTypeDetailInfo item : info)
                    {
                        names.append(item.getMemberName()).append(",");
                        nos.append(item.getMemberNo()).append(",");
                        // A missing WeChat number becomes an empty slot, as in "w1,,w3", so
                        // positions stay aligned with the names and numbers lists.
                        tels.append(item.getNoWx() == null ? "" : item.getNoWx()).append(",");
                    }
                    message.setMsgType("1");
                    message.setMemberNameGm(user.getMemberNameGuid());
                    message.setMemberNamesMsg(names.substring(0, names.length() - 1));
                    message.setMemberNoGm(user.getMemberNoGuid());
                    message.setMemberNoMsg(nos.substring(0, nos.length() - 1));
                    message.setMemberWxNos(tels.substring(0, tels.length() - 1));
                    message.setMerchantName(user.getMemberNameMerchant());
                    message.setMerchantNo(user.getMemberNoMerchant());
                    // The coupon's begin and end values are parsed as "yyyy-MM-dd HH:mm:ss" and
                    // cut to "yyyy-MM-dd" for the send_time_between text. A second line names the
                    // coupon's shop through use_area.
                    String msgContent = String.format(getView().getStringText(R.string.send_time_between), DateUtils.convertDateFormat(couponInfo.getBeginDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"), DateUtils.convertDateFormat(couponInfo.getEndDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))
                            + "\n" + String.format(getView().getStringText(R.string.use_area), couponInfo.getShopName());
                    message.setMsgContent(msgContent);
                    // The title joins the coupon_title text and the coupon name with a full-width
                    // colon.
                    message.setMsgTitle(getView().getStringText(R.string.coupon_title) + "：" + couponInfo.getCouponName());
                    StringBuilder dateList = new StringBuilder();
                    for (String inf : dates)
                    {
                        // Each date is joined to the time text and converted from "yyyy年MM月dd日
                        // HH点mm分" to "yyyy-MM-dd HH:mm:ss". Each date string must therefore supply
                        // the date part of that pattern, and the time must supply the hour and
                        // minute part. There is no future-time check here.
                        dateList.append(DateUtils.convertDateFormat(inf + " " + time, "yyyy年MM月dd日 HH点mm分", "yyyy-MM-dd HH:mm:ss")).append(",");
                    }
                    // The result holds one converted time per selected date, separated by commas,
                    // with the trailing comma removed.
                    message.setPushDate(dateList.substring(0, dateList.length() - 1));
                    message.setShopName(user.getShopName());
                    message.setShopNo(user.getShopNo());

                    MerchantApi.sendPushMessage(message, new ResponseCallback<List<PushMessage.AddPushMessageResult>>()
                    {
                        @Override
                        public void onResponse(List<PushMessage.AddPushMessageResult> obj)
                        {
                            if (isSuccess())
                            {
                                // A successful reply with a null or empty list shows no message.
                                // setUploading is still called after the branch.
                                if (obj != null && obj.size() > 0)
                                {
                                    getView().showMessage(R.string.add_success);
                                    // Only the first result is passed to the view.
                                    getView().showAddPushResult(obj.get(0));
                                }
                            }
                            else
                            {
                                getView().showMessage(R.string.add_fail);
                            }
                            getView().setUploading(0, false);
                        }

                        @Override
                        public void onError(okhttp3.Call call, Exception error)
                        {
                            getView().showMessage(R.string.add_fail);
                            getView().setUploading(0, false);
                        }
                    });

                }
                else
                {
                    getView().showMessage(R.string.login_died);
                    getView().setUploading(0, false);
                }

            }
            else
            {
                getView().showMessage(R.string.hint_push_date);
            }
        }
    }

    @Override
    public void saveCoupon()
    {
        // The busy state is set before any check. Within this method, setUploading(..., false) is
        // called only in the failure and error branches of the callback.
        getView().setUploading(R.string.uploading, true);
        ArrayList<CMHeadTypeDetailInfo> info = getView().getSelectedDetails();
        CouponInfo couponInfo = getView().getCoupon();
        Logger.log("jujing", "couponInfo 150---->" + couponInfo);
        List<String> dates = getView().getSendDates();
        CharSequence time = getView().getSendTime();
        // Here the order is recipients, coupon, dates, then time. The time is checked only once
        // dates exist, and there is no 9-recipient limit.
        if (info == null || info.size() <= 0)
        {
            getView().showMessage(R.string.hint_push_to);
        }
        else
        {
            if (couponInfo == null || TextUtils.isEmpty(couponInfo.getCode()))
            {
                getView().showMessage(R.string.hint_add_coupon_title);
                return;
            }
            if (dates != null && dates.size() > 0)
            {

                if (TextUtils.isEmpty(time))
                {
                    getView().showMessage(R.string.hint_push_time);
                    return;
                }
                // The list is sized to the recipient count because exactly one Params is built per
                // selected member.
                List<PushCouponInfo.Params> paramses = new ArrayList<>(info.size());
                // There is no null check on the user here, unlike sendCouponPush, so a logged-in
                // user is required before the loop dereferences it.
                UserInfo user = UserSession.getUser();
                for (CMHeadTypeDetailInfo item : info)
                {
                    PushCouponInfo.Params params = new PushCouponInfo.Params();
                    params.setMerchantNo(user.getMemberNoMerchant());
                    params.setMemberName(item.getMemberName());
                    params.setMemberNameGm(item.getMemberNameGm());
                    params.setMemberNo(item.getMemberNo());
                    params.setNickNameWx(item.getNickNameWx());
                    params.setMerchantName(user.getMemberNameMerchant());
                    params.setNoWx(item.getNoWx());
                    // The rule number is the coupon code, which the check above guarantees is
                    // non-empty. Scope and remark are copied from the same coupon for every
                    // member.
                    params.setRuleNo(couponInfo.getCode());
                    params.setShopName(user.getShopName());
                    params.setShopNo(user.getShopNo());
                    params.setMemberNoGm(item.getMemberNoGm());
                    params.setUseScope(couponInfo.getUseScope());
                    params.setCouponRemark(couponInfo.getCouponRemark());
                    Logger.log("jujing", "shareUrl 192----->" + couponInfo.getShareUrl());
                    paramses.add(params);
                }

                MerchantApi.sendCouponList(paramses, new ResponseCallback<ArrayList<PushCouponInfo>>()
                {
                    @Override
                    public void onResponse(final ArrayList<PushCouponInfo> obj)
                    {
                        if (isSuccess())
                        {

                            // The log reads the first item only when the list has one.
                            // showPushCoupons below receives obj even when it is null or empty.
                            if (obj != null && obj.size() > 0)
                            {
                                Logger.log("KOMI", "---------:" + obj.size() + "-----" + obj.get(0).getResultUrl() + "--" + obj.get(0).getResult_url() + "---:" + getReturnObject());
                            }
                            getView().showPushCoupons(obj);
                            getView().showMessage(R.string.save_success);
                        }
                        else
                        {
                            // The failure and error branches both clear the busy state and show
                            // the same no_in_shop_save_fail hint.
                            getView().setUploading(R.string.uploading, false);
                            getView().showMessage(R.string.no_in_shop_save_fail);
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception error)
                    {
                        getView().setUploading(R.string.uploading, false);
                        getView().showMessage(R.string.no_in_shop_save_fail);
                    }
                });

            }
            else
            {
                getView().showMessage(R.string.hint_push_date);
            }
        }
    }
}
