/*
 * Sends the shop report queries. Each static method starts from RequestHelper.newTokenRequest,
 * adds merchant, shop, guide, area or date parameters exactly as the caller passes them, targets
 * an inherited endpoint constant and executes with the caller's callback. Nothing is read from the
 * session beyond the token, and no state is shared between calls. queryShopInClient alone tags its
 * request.
 */
package com.zaldalin.jm.api;

import com.lj.common.mvpbase.model.MvpModel;
import com.lj.common.okhttp.listener.ResponseCallback;
import com.zaldalin.jm.config.ApiBase;

public class ShopReportApi extends ApiBase implements MvpModel{

    /**
     * queryMerchantShops and queryShopArea both post to findShopList; this one sends merchantNo
     * alone, and the other adds areaCode.
     */
    public static void queryMerchantShops(String merchantNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest()       
                .addParam("merchantNo", merchantNo)
                .url(findShopList)
                .build()
                .execute(callback);

    }
    /**
     * Takes a single stDate string, passed through unchanged; the period queries below take
     * beginDate and endDate instead.
     */
    public static void queryShopStDate(String merchantNo, String shopNo, String memberNoGuid, String stDate, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .addParam("memberNoGm",memberNoGuid)
                .addParam("stDate",stDate)
                .url(findWorkDayGmCfAnalyzeIndex)
                .build()
                .execute(callback);

    }

    /**
     * Takes no date parameter, unlike the period queries; only merchant, shop and guide ids are
     * sent.
     */
    public static void queryShopOverview(String merchantNo, String shopNo, String memberNoGuid, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .addParam("memberNoGm",memberNoGuid)
                .url(findMaterialTotal)
                .build()
                .execute(callback);
    }

    /**
     * queryShopPeriod, queryShopTrendPeriod and queryShopRankPeriod send the same five keys in the
     * same order and differ only in URL, so a change to the period fields has to be repeated in
     * all three.
     */
    public static void queryShopPeriod(String merchantNo, String shopNo, String memberNoGuid, String beginDate, String endDate, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .addParam("memberNoGm",memberNoGuid)
                .addParam("beginDate",beginDate)
                .addParam("endDate",endDate)
                .url(findSocialAnalyze)
                .build()
                .execute(callback);

    }

    /**
     * Same parameters as queryShopPeriod, aimed at findPmTalkTotal.
     */
    public static void queryShopTrendPeriod(String merchantNo, String shopNo, String memberNoGuid, String beginDate, String endDate, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .addParam("memberNoGm",memberNoGuid)
                .addParam("beginDate",beginDate)
                .addParam("endDate",endDate)
                .url(findPmTalkTotal)
                .build()
                .execute(callback);
    }

    /**
     * Same parameters as queryShopPeriod, aimed at findPmTypeTotal.
     */
    public static void queryShopRankPeriod(String merchantNo, String shopNo, String memberNoGuid, String beginDate,String endDate, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .addParam("memberNoGm",memberNoGuid)
                .addParam("beginDate",beginDate)
                .addParam("endDate",endDate)
                .url(findPmTypeTotal)
                .build()
                .execute(callback);
    }

    /**
     * The signature order is memberNoGuid, merchantNo, shopNo, which differs from the other
     * methods in this class.
     */
    public static void queryShopGuideStat(String memberNoGuid, String merchantNo, String shopNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .addParam("memberNoGm",memberNoGuid)
                .url(findGuidsSec)
                .build()
                .execute(callback);
    }
    /**
     * Narrows the findShopList query by areaCode in addition to merchantNo.
     */
    public static void queryShopArea(String merchantNo, String areaCode, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo)
                .addParam("areaCode", areaCode)
                .url(findShopList)
                .build()
                .execute(callback);
    }

    /**
     * Sends shopNo and areaCode together with the daySt date string; every value goes out as
     * given.
     */
    public static void queryShopDaySt(String merchantNo, String memberNoGuid, String shopNo, String areaCode, String daySt, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo)
                .addParam("memberNoGm", memberNoGuid)
                .addParam("shopNo",shopNo)
                .addParam("areaCode",areaCode)
                .addParam("daySt",daySt)
                .url(findSalesGmDayFirstCompleteRate)
                .build()
                .execute(callback);
    }

    /**
     * The request carries the tag "getShopInClient", so anything that finds it by tag must use the
     * same string.
     */
    public static void queryShopInClient(String nowDate, String merchantNo, String shopNo, String memberNoGuid, String memberType, String searchNoGm, ResponseCallback callback) {
        // tag is set on the builder before url and build, so it is part of the request that
        // execute sends.
        RequestHelper.newTokenRequest().addParam("nowDate", nowDate)
                .addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .addParam("memberNoGm",memberNoGuid)
                .addParam("memberType",memberType)
                .addParam("searchNoGm",searchNoGm)
                .tag("getShopInClient")
                .url(findExpCount)
                .build()
                .execute(callback);
    }
    /**
     * Sends the same three ids as queryShopOverview, aimed at findPmLabelTotal.
     */
    public static void queryShopClientStat(String merchantNo, String shopNo, String memberNoGuid, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .addParam("memberNoGm",memberNoGuid)
                .url(findPmLabelTotal)
                .build()
                .execute(callback);
    }
}
