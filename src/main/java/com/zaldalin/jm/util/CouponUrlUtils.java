/*
 * Adds the logged-in member's identifiers and a rule number to an activity URL, either as plain
 * query parameters or as one JSON-encoded params value for sharing. Both methods return "" for a
 * null URL. The caller's URL must already end with a separator such as ? or &, because nothing is
 * inserted before the first appended parameter.
 */
package com.zaldalin.jm.util;

import android.text.TextUtils;

import com.lj.common.util.Logger;
import com.zaldalin.jm.bean.CouponShareEntity;
import com.zaldalin.jm.config2.UserSession;

/**
 * 拼接活动链接地址上的会员等参数
 */

public class CouponUrlUtils {

    public static String appendMemberParams(String ruleNo, String url) {
        // A null url short-circuits to "" even when a user is logged in.
        if (url == null) {
            url = "";
        } else {
            if (TextUtils.isEmpty(ruleNo)) {
                ruleNo = "";
            }

            // With no logged-in user the url comes back unchanged.
            if (UserSession.getUser() != null) {
                // Example: url "a?" with ruleNo R1 becomes
                // "a?memberNoGm=<guid>&ruleNo=R1&shopNo=<shop>&merchantNo=<merchant>"; values are
                // concatenated without URL encoding.
                url += "memberNoGm=" + UserSession.getUser().getMemberNoGuid() +
                        "&ruleNo=" + ruleNo +
                        "&shopNo=" + UserSession.getUser().getShopNo() +
                        "&merchantNo=" + UserSession.getUser().getMemberNoMerchant();
            }
        }

        return url;
    }

    /**
     * 构造分享活动的url地址
     */
    public static String buildShareUrl(String ruleNo, String url) {
        if (url == null) {
            url = "";
        } else {
            if (TextUtils.isEmpty(ruleNo)) {
                ruleNo = "";
            }
            // Anonymous users still get a params value, carrying only the rule number.
            if (UserSession.getUser() == null) {
                CouponShareEntity client = new CouponShareEntity();
                client.setRuleNo(ruleNo);
                // The JSON text is appended as is, with no URL encoding.
                String params = JsonUtils.toJson(client);
                url += "params=" + params;
            } else {
                CouponShareEntity client = new CouponShareEntity();
                client.setMemberNoGm(UserSession.getUser().getMemberNoGuid());
                client.setMerchantNo(UserSession.getUser().getMemberNoMerchant());
                client.setRuleNo(ruleNo);
                client.setShopNo(UserSession.getUser().getShopNo());
                String params = JsonUtils.toJson(client);
                url += "params=" + params;

                Logger.log("CouponUrlUtils", "getShareUrl:" + url);
            }
        }

        return url;
    }
}
