package com.zaldalin.jm.api;

import com.lj.common.mvpbase.model.MvpModel;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.config.ApiBase;

/**
 * The shared pool of clients that a guide may claim.
 */
public class MemberApi extends ApiBase implements MvpModel {

    /**
     * claimFlag "true" lists the claimed clients, "false" the unclaimed; start is a row offset.
     */
    public static void getMemberPage(String claimFlag, int start, int limit, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("claimFlag", claimFlag)
                .addParam("start", String.valueOf(start))
                .addParam("limit", String.valueOf(limit))
                .url(findMemberClaimPage)
                .build().execute(callback);
    }

    public static void searchMembers(String claimFlag, String searchKey, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("claimFlag", claimFlag)
                .addParam("searchKey", searchKey)
                .url(findMemberClaimPage)
                .build().execute(callback);
    }

    /**
     * Claims the clients whose codes are given, comma-separated.
     */
    public static void getMembersByCodes(String mbrCodes, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("mbrCodes", mbrCodes).url(claimMembers).build().execute(callback);
    }

    /**
     * The return object is the number of unclaimed clients.
     */
    public static void getNotices(ResponseCallback callback) {
        RequestHelper.newTokenRequest().url(findUnClaimedMemberCount).build().execute(callback);
    }
}
