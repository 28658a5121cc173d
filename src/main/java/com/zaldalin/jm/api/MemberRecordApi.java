package com.zaldalin.jm.api;

import com.lj.common.mvpbase.model.MvpModel;
import com.lj.common.okhttp.listener.ResponseCallback;
import com.zaldalin.jm.config.ApiBase;

/**
 * Every call here attaches the session token through RequestHelper.newTokenRequest. Values are
 * sent as passed, with no null or empty checks.
 */
public class MemberRecordApi extends ApiBase implements MvpModel{
    // the paths that ApiBase names, under the names the calls below read
    private static final String URL_QUERY_MEMBER_RECORD = newMsg;
    private static final String URL_QUERY_MSG_LIST = listMsg;
    private static final String URL_SUBMIT_CHECK = checkMsg;
    private static final String URL_QUERY_MEMBER_MERCHANT = getUnReadNum;


    public static void queryMemberRecord(String memberNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .url(URL_QUERY_MEMBER_RECORD)
                .build()
                .execute(callback);
    }

    /**
     * The signature takes limit before start, so callers must pass them in that order. Both are
     * already strings and are sent unchanged.
     */
    public static void queryMsgList(String memberNo, String msgType,String checkStatus, String limit, String start, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("msgType", msgType)
                .addParam("checkStatus",checkStatus)
                .addParam("limit",limit)
                .addParam("start",start)
                .url(URL_QUERY_MSG_LIST)
                .build()
                .execute(callback);
    }

    public static void submitCheck(String memberNo, String memberName,String code, String abandonCode, String checkStatus, String remark,ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("memberName", memberName)
                .addParam("code",code)
                .addParam("abandonCode",abandonCode)
                .addParam("checkStatus",checkStatus)
                .addParam("remark",remark)
                .url(URL_SUBMIT_CHECK)
                .build()
                .execute(callback);
    }

    /**
     * Only memberNo and merchantNo are sent, with no guide or shop identifiers.
     */
    public static void queryMemberMerchant(String memberNo,String merchantNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("merchantNo", merchantNo)
                .url(URL_QUERY_MEMBER_MERCHANT)
                .build()
                .execute(callback);
    }
}
