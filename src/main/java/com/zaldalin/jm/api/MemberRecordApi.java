/*
 * Sends four message-record requests keyed by a member number: message types, a paged message
 * list, a check decision and an unread count. Each method builds a token request from
 * RequestHelper, adds the caller's strings as form parameters, targets an inherited endpoint
 * constant and passes the callback to execute. No state is kept between calls.
 */
package com.zaldalin.jm.api;

import com.lj.common.mvpbase.model.MvpModel;
import com.lj.common.okhttp.listener.ResponseCallback;
import com.zaldalin.jm.config.ApiBase;

public class MemberRecordApi extends ApiBase implements MvpModel{

    /**
     * memberNo is the only form parameter; token and appKey come from RequestHelper.
     */
    public static void queryMsgTypes(String memberNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .url(newMsg)
                .build()
                .execute(callback);
    }

    /**
     * limit and start are strings sent unchanged, so the caller formats the paging values. msgType
     * and checkStatus go out alongside them.
     */
    public static void queryMsgList(String memberNo, String msgType,String checkStatus, String limit, String start, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("msgType", msgType)
                .addParam("checkStatus",checkStatus)
                .addParam("limit",limit)
                .addParam("start",start)
                .url(listMsg)
                .build()
                .execute(callback);
    }

    /**
     * Sends six caller-supplied fields to checkMsg; none are read from the session.
     */
    public static void submitCheck(String memberNo, String memberName,String code, String abandonCode, String checkStatus, String remark,ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("memberName", memberName)
                .addParam("code",code)
                .addParam("abandonCode",abandonCode)
                .addParam("checkStatus",checkStatus)
                .addParam("remark",remark)
                .url(checkMsg)
                .build()
                .execute(callback);
    }

    /**
     * Takes both memberNo and merchantNo, unlike the other methods here, which send only
     * member-level keys.
     */
    public static void queryUnreadCount(String memberNo,String merchantNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("merchantNo", merchantNo)
                .url(getUnReadNum)
                .build()
                .execute(callback);
    }
}
