package com.zaldalin.jm.api;

import com.lj.common.mvpbase.model.MvpModel;
import com.lj.common.okhttp.listener.ResponseCallback;
import com.zaldalin.jm.config.ApiBase;

public class ShopReportApi extends ApiBase implements MvpModel{
    // the paths that ApiBase names, under the names the calls below read
    private static final String URL_QUERY_MERCHANT_SHOPS = findShopList;
    private static final String URL_QUERY_SHOP_ST_DATE = findWorkDayGmCfAnalyzeIndex;
    private static final String URL_QUERY_SHOP_OVERVIEW = findMaterialTotal;
    private static final String URL_QUERY_SHOP_PERIOD = findSocialAnalyze;
    private static final String URL_QUERY_SHOP_TREND_PERIOD = findPmTalkTotal;
    private static final String URL_QUERY_SHOP_RANK_PERIOD = findPmTypeTotal;
    private static final String URL_QUERY_SHOP_GUIDE_STAT = findGuidsSec;
    private static final String URL_QUERY_SHOP_AREA = findShopList;
    private static final String URL_QUERY_SHOP_DAY_ST = findSalesGmDayFirstCompleteRate;
    private static final String URL_QUERY_SHOP_IN_CLIENT = findExpCount;
    private static final String URL_QUERY_SHOP_CLIENT_STAT = findPmLabelTotal;


    /**
     * num is sent as merchantNo.
     */
    public static void queryMerchantShops(String num, ResponseCallback callback) {
        RequestHelper.newTokenRequest()       
                .addParam("merchantNo", num)
                .url(URL_QUERY_MERCHANT_SHOPS)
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
                .url(URL_QUERY_SHOP_ST_DATE)
                .build()
                .execute(callback);

    }

    public static void queryShopOverview(String num, String unNo, String memberNoGuid, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", num)
                .addParam("shopNo", unNo)
                .addParam("memberNoGm",memberNoGuid)
                .url(URL_QUERY_SHOP_OVERVIEW)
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
                .url(URL_QUERY_SHOP_PERIOD)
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
                .url(URL_QUERY_SHOP_TREND_PERIOD)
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
                .url(URL_QUERY_SHOP_RANK_PERIOD)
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
                .url(URL_QUERY_SHOP_GUIDE_STAT)
                .build()
                .execute(callback);
    }
    /**
     * unNo is sent as areaCode here, not as shopNo.
     */
    public static void queryShopArea(String num, String unNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("merchantNo", num)
                .addParam("areaCode", unNo)
                .url(URL_QUERY_SHOP_AREA)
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
                .url(URL_QUERY_SHOP_DAY_ST)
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
                .url(URL_QUERY_SHOP_IN_CLIENT)
                .build()
                .execute(callback);
    }
    public static void queryShopClientStat(String num, String unNo, String memberNoGuid, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("merchantNo", num)
                .addParam("shopNo", unNo)
                .addParam("memberNoGm",memberNoGuid)
                .url(URL_QUERY_SHOP_CLIENT_STAT)
                .build()
                .execute(callback);
    }
}
