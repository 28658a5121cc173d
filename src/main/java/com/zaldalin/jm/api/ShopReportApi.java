package com.zaldalin.jm.api;

import com.lj.common.mvpbase.model.MvpModel;
import com.lj.common.okhttp.listener.ResponseCallback;
import com.zaldalin.jm.config.ApiBase;

public class ShopReportApi extends ApiBase implements MvpModel{

    /**
     * num is sent as merchantNo.
     */
    public static void queryMerchantShops(String num, ResponseCallback callback) {
        RequestHelper.newTokenRequest()       
                .addParam("merchantNo", num)
                .url(findShopList)
                .build()
                .execute(callback);

    }
    /**
     * num goes out as merchantNo, unNo as shopNo, and name as stDate.
     */
    public static void queryShopStDate(String num, String unNo, String memberNoGuid, String name, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", num)
                .addParam("shopNo", unNo)
                .addParam("memberNoGm",memberNoGuid)
                .addParam("stDate",name)
                .url(findWorkDayGmCfAnalyzeIndex)
                .build()
                .execute(callback);

    }

    public static void queryShopOverview(String num, String unNo, String memberNoGuid, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", num)
                .addParam("shopNo", unNo)
                .addParam("memberNoGm",memberNoGuid)
                .url(findMaterialTotal)
                .build()
                .execute(callback);
    }

    /**
     * Values are sent by position, not by parameter name: name goes out as memberNoGm,
     * memberNoGuid as beginDate, and memberNoMerchant as endDate.
     */
    public static void queryShopPeriod(String num, String unNo, String name, String memberNoGuid, String memberNoMerchant, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", num)
                .addParam("shopNo", unNo)
                .addParam("memberNoGm",name)
                .addParam("beginDate",memberNoGuid)
                .addParam("endDate",memberNoMerchant)
                .url(findSocialAnalyze)
                .build()
                .execute(callback);

    }

    /**
     * Same positional key mapping as queryShopPeriod: name as memberNoGm, memberNoGuid as
     * beginDate, memberNoMerchant as endDate.
     */
    public static void queryShopTrendPeriod(String num, String unNo, String name, String memberNoGuid, String memberNoMerchant, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", num)
                .addParam("shopNo", unNo)
                .addParam("memberNoGm",name)
                .addParam("beginDate",memberNoGuid)
                .addParam("endDate",memberNoMerchant)
                .url(findPmTalkTotal)
                .build()
                .execute(callback);
    }

    /**
     * Same positional key mapping as queryShopPeriod: the third argument is memberNoGm, the fourth
     * beginDate, the fifth endDate.
     */
    public static void queryShopRankPeriod(String num, String unNo, String name, String memberNoGuid,String memberNoMerchant, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", num)
                .addParam("shopNo", unNo)
                .addParam("memberNoGm",name)
                .addParam("beginDate",memberNoGuid)
                .addParam("endDate",memberNoMerchant)
                .url(findPmTypeTotal)
                .build()
                .execute(callback);
    }

    /**
     * The first argument here is memberNoGm, while num and unNo follow as merchantNo and shopNo.
     */
    public static void queryShopGuideStat(String memberNoGuid, String num, String unNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("merchantNo", num)
                .addParam("shopNo", unNo)
                .addParam("memberNoGm",memberNoGuid)
                .url(findGuidsSec)
                .build()
                .execute(callback);
    }
    /**
     * unNo is sent as areaCode here, not as shopNo.
     */
    public static void queryShopArea(String num, String unNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("merchantNo", num)
                .addParam("areaCode", unNo)
                .url(findShopList)
                .build()
                .execute(callback);
    }

    /**
     * Values are sent by position: unNo as memberNoGm, memberNoGuid as shopNo, memberNoMerchant as
     * areaCode, and type as daySt.
     */
    public static void queryShopDaySt(String num, String unNo, String memberNoGuid, String memberNoMerchant, String type, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("merchantNo", num)
                .addParam("memberNoGm", unNo)
                .addParam("shopNo",memberNoGuid)
                .addParam("areaCode",memberNoMerchant)
                .addParam("daySt",type)
                .url(findSalesGmDayFirstCompleteRate)
                .build()
                .execute(callback);
    }

    /**
     * orderNo goes out as nowDate, memberNoMerchant as memberType, and i as searchNoGm. The
     * request carries the tag "getShopInClient", so anything that finds it by tag must use the
     * same string.
     */
    public static void queryShopInClient(String orderNo, String num, String unNo, String memberNoGuid, String memberNoMerchant, String i, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("nowDate", orderNo)
                .addParam("merchantNo", num)
                .addParam("shopNo", unNo)
                .addParam("memberNoGm",memberNoGuid)
                .addParam("memberType",memberNoMerchant)
                .addParam("searchNoGm",i)
                .tag("getShopInClient")
                .url(findExpCount)
                .build()
                .execute(callback);
    }
    public static void queryShopClientStat(String num, String unNo, String memberNoGuid, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("merchantNo", num)
                .addParam("shopNo", unNo)
                .addParam("memberNoGm",memberNoGuid)
                .url(findPmLabelTotal)
                .build()
                .execute(callback);
    }
}
