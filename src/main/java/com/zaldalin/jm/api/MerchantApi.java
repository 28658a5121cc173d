/*
 * Wraps the server's merchant, shop, member, material, task, push message and coupon endpoints as
 * independent static calls. Each method starts a token request with
 * RequestHelper.newTokenRequest() and fills it in one of three ways: form fields, a JSON body
 * (either a JsonObject or a Gson-serialized string), or form fields plus uploaded files. It then
 * targets an inherited endpoint field and calls execute. The methods share no state, and no call
 * order is needed between them. A few methods check their input first and send nothing when it is
 * null or empty. The two share-code submitters pass null as the callback, so the caller gets no
 * reply.
 */
package com.zaldalin.jm.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lj.common.mvpbase.model.MvpModel;
import com.lj.common.okhttp.builder.PostBuilder;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.zaldalin.jm.bean.CouponInfo;
import com.zaldalin.jm.bean.IntroduceInfo;
import com.zaldalin.jm.bean.PushCouponInfo;
import com.zaldalin.jm.bean.PushMessage;
import com.zaldalin.jm.bean.QueryPushMessageParams;
import com.zaldalin.jm.config.ApiBase;

import java.util.List;

/**
 * 商家相关接口
 */
public class MerchantApi extends ApiBase implements MvpModel
{

    /**
     * Sends memberNoGm and merchantNo unchanged as form fields to todayGm. No value is checked
     * here, so a null argument reaches the builder as it is.
     */
    public static void queryMemberInfo(String memberNoGm, String merchantNo, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("memberNoGm", memberNoGm)
                .addParam("merchantNo", merchantNo)
                .url(todayGm)
                .build()
                .execute(callback);
    }

    /**
     * Unlike every other request in this class, this one carries a tag, "loadWorkInfoForShop". Any
     * code that looks the request up by tag must use exactly that string.
     */
    public static void loadShopWorkInfo(String memberNoGm, String memberNoShop, String merchantNo, String shopNo, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("memberNoGm", memberNoGm)
                .addParam("memberNoShop", memberNoShop)
                .addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .tag("loadWorkInfoForShop")
                .url(todayShop)
                .build()
                .execute(callback);
    }

    /**
     * Sends shopNo and merchantNo to todayManageShopNew. The argument order (shop first) differs
     * from queryMemberInfo, so callers must keep the positions straight.
     */
    public static void queryShopInfo(String shopNo, String merchantNo, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("shopNo", shopNo)
                .addParam("merchantNo", merchantNo)
                .url(todayManageShopNew)
                .build()
                .execute(callback);
    }

    /**
     * Sends memberNameGm alongside memberNoGm, so the server receives both the member number and
     * its display name for the shop's manager work query.
     */
    public static void queryManagerWork(String shopNo, String merchantNo, String memberNoGm,
                                         String memberNameGm, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("shopNo", shopNo)
                .addParam("merchantNo", merchantNo)
                .addParam("memberNoGm", memberNoGm)
                .addParam("memberNameGm", memberNameGm)
                .url(findMangerWork)
                .build()
                .execute(callback);
    }

    /**
     * The caller builds the entire body. No field is added, checked or renamed here, and the
     * JsonObject is posted to doOtherFinishWork exactly as given.
     */
    public static void postJsonBody(JsonObject jsonObject, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().json(jsonObject)
                .url(doOtherFinishWork)
                .build()
                .execute(callback);
    }

    /**
     * errorCount is a String and is sent without parsing, so the caller formats the number. Both
     * the Gm and the Sp member numbers go out with the merchant.
     */
    public static void reportErrorCount(String errorCount, String memberNoGm, String memberNoSp, String merchantNo, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("errorCount", errorCount)
                .addParam("memberNoGm", memberNoGm)
                .addParam("memberNoSp", memberNoSp)
                .addParam("merchantNo", merchantNo)
                .url(addRemindMsg)
                .build()
                .execute(callback);
    }

    /**
     * start and limit are Strings here and are sent as given. By contrast, listMemberPage and
     * listContactPage take ints and convert them, so the caller of this method must format the
     * paging values itself.
     */
    public static void listMaterialTypes(String merchantNo, String memberNoGm, String shopNo, String shopType,
                                 String start, String limit,
                                 ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo)
                .addParam("memberNoGm", memberNoGm)
                .addParam("shopNo", shopNo)
                .addParam("shopType", shopType)
                .addParam("start", start)
                .addParam("limit", limit)
                .url(findMaterialTypeForMemberPage)
                .build()
                .execute(callback);
    }

    /**
     * Same paging strings as listMaterialTypes, plus materialTypeCode to narrow the list.
     */
    public static void listMaterials(String merchantNo, String memberNoGm, String materialTypeCode,
                                     String shopNo, String shopType, String start, String limit,
                                     ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo)
                .addParam("memberNoGm", memberNoGm)
                .addParam("shopNo", shopNo)
                .addParam("shopType", shopType)
                .addParam("materialTypeCode", materialTypeCode)
                .addParam("start", start)
                .addParam("limit", limit)
                .url(findMaterialAppPage)
                .build()
                .execute(callback);

    }

    /**
     * flag is passed through untouched. Its meaning lives entirely on the server side of
     * findComTaskChooseIndex.
     */
    public static void queryComTaskChooseIndex(String memberNoGm, String merchantNo, String flag, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("memberNoGm", memberNoGm)
                .addParam("merchantNo", merchantNo)
                .addParam("flag", flag)
                .url(findComTaskChooseIndex)
                .build()
                .execute(callback);
    }

    /**
     * codeList is a single String, so several codes must already be joined into one value by the
     * caller before this request is built.
     */
    public static void queryComTaskIndexPage(String memberNoGm, String merchantNo, String codeList, String comTaskType, String flag,
                                       ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("memberNoGm", memberNoGm)
                .addParam("merchantNo", merchantNo)
                .addParam("codeList", codeList)
                .addParam("comTaskType", comTaskType)
                .addParam("flag", flag)
                .url(findComTaskIndexPage)
                .build()
                .execute(callback);
    }

    /**
     * Builds a multipart-style request: seven text fields plus every entry of fileInputs, posted
     * to addMaterial.
     */
    public static void sendMaterialMessage(String merchantNo, String memberNoGm, String memberNameGm, String materialTypeCode,
                                           String materialTypeName, String title, String content, List<PostBuilder.FileInput> fileInputs,
                                           ResponseCallback callback)
    {

        // timeout(600000L) is applied to the built call, after build(), and only in this method.
        // Every other request keeps the library default, giving the file upload far more time to
        // finish.
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("memberNoGm", memberNoGm)
                .addParam("memberNameGm", memberNameGm)
                .addParam("materialTypeCode", materialTypeCode)
                .addParam("materialTypeName", materialTypeName)
                .addParam("title", title)
                .addParam("content", content)
                .addFiles(fileInputs)
                .url(addMaterial)
                .build().timeout(600000L)
                .execute(callback);
    }

    /**
     * Creates a new material type named typeName for the merchant. The member number and name
     * identify who created it.
     */
    public static void createMaterialType(String merchantNo, String memberNameGm, String memberNoGm,
                                          String typeName, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("memberNoGm", memberNoGm)
                .addParam("memberNameGm", memberNameGm)
                .addParam("typeName", typeName)
                .url(addMaterialType)
                .build()
                .execute(callback);
    }

    /**
     * start and limit are ints converted with String.valueOf. For example, start 20 and limit 10
     * go out as the form fields "20" and "10".
     */
    public static void listMemberPage(String memberNoGm, String merchantNo,
                                      int start, int limit, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("memberNoGm", memberNoGm)
                .addParam("merchantNo", merchantNo)
                .addParam("start", String.valueOf(start))
                .addParam("limit", String.valueOf(limit))
                .url(findNewPmPage)
                .build()
                .execute(callback);
    }

    /**
     * Uses the same two identifiers as listMemberPage but without paging, targeting findNewPmTotal
     * instead of the paged endpoint.
     */
    public static void queryMemberStatus(String memberNoGm, String merchantNo,
                                         ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("memberNoGm", memberNoGm)
                .addParam("merchantNo", merchantNo)
                .url(findNewPmTotal)
                .build()
                .execute(callback);
    }

    /**
     * Same shape as listMemberPage, with int paging converted to strings, but it targets
     * findStIndexPage.
     */
    public static void listContactPage(String memberNoGm, String merchantNo,
                                       int start, int limit, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("memberNoGm", memberNoGm)
                .addParam("merchantNo", merchantNo)
                .addParam("start", String.valueOf(start))
                .addParam("limit", String.valueOf(limit))
                .url(findStIndexPage)
                .build()
                .execute(callback);
    }

    public static void listUncontactedPage(String codeUnContact, String merchantNo,
                                           String memberNoGm, String start, String limit,
                                           ResponseCallback callback)
    {
        // Paging values are Strings sent as given. queryConsumeCount is fixed to "false" on every
        // call, so callers cannot ask this endpoint for consume counts.
        RequestHelper.newTokenRequest().addParam("codeUnContact", codeUnContact)
                .addParam("merchantNo", merchantNo)
                .addParam("memberNoGm", memberNoGm)
                .addParam("start", start)
                .addParam("limit", limit)
                .addParam("queryConsumeCount", "false")
                .url(findUnContactMember)
                .build()
                .execute(callback);
    }

    /**
     * The memberNo argument is sent under the key memberNoGm, not memberNo.
     */
    public static void queryMemberDetail(String merchantNo, String memberNo,
                                         ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo)
                .addParam("memberNoGm", memberNo)
                .url(findSalesGmDayFirst)
                .build()
                .execute(callback);
    }

    /**
     * Identifies the member by memberNoSp rather than memberNoGm, together with the merchant and
     * shop, and targets findShopTaskSetList.
     */
    public static void queryShopMember(String memberNoSp, String merchantNo,
                                       String shopNo, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("memberNoSp", memberNoSp)
                .addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .url(findShopTaskSetList)
                .build()
                .execute(callback);
    }

    /**
     * All nine strings are sent unchanged. startDate, endDate and taskUnit are not validated or
     * reformatted here, so their format is set by the caller.
     */
    public static void createShopTask(String shopNo, String shopName, String memberNoSp, String merchantNo, String memberNameSp, String startDate, String endDate, String taskName, String taskUnit, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo)
                .addParam("memberNoSp", memberNoSp)
                .addParam("memberNameSp", memberNameSp)
                .addParam("shopNo", shopNo)
                .addParam("shopName", shopName)
                .addParam("startDate", startDate)
                .addParam("endDate", endDate)
                .addParam("taskName", taskName)
                .addParam("taskUnit", taskUnit)
                .url(addShopTaskSet)
                .build()
                .execute(callback);
    }

    /**
     * Sends the task code, type, date range, merchant and shop to toShopTaskSet. The dates are
     * Strings passed through as given.
     */
    public static void queryTaskReport(String code, String taskType, String startDate, String endDate, String merchantNo,
                                       String shopNo, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest()
                .addParam("code", code)
                .addParam("taskType", taskType)
                .addParam("startDate", startDate)
                .addParam("endDate", endDate)
                .addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .url(toShopTaskSet)
                .build()
                .execute(callback);
    }

    /**
     * Same body handling as postJsonBody: jsonObject is sent as it is, to shopTaskSet.
     */
    public static void submitJsonData(JsonObject jsonObject, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().json(jsonObject)
                .url(shopTaskSet)
                .build()
                .execute(callback);
    }

    /**
     * createDate is a String sent as is. The day it selects depends entirely on how the caller
     * formats it.
     */
    public static void queryMemberByDate(String memberNoGm, String createDate, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest()
                .addParam("memberNoGm", memberNoGm)
                .addParam("createDate", createDate)
                .url(findGreetClientForDay)
                .build()
                .execute(callback);
    }

    public static void sendMessageToAll(String merchantNo, String memberNoGm, String memberNameGm, String title,
                                        String content,
                                        ResponseCallback callback)
    {
        // sendType is always "ALL" here, so this method can only address every recipient. The
        // title and content are sent as plain form fields.
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("memberNoGm", memberNoGm)
                .addParam("memberNameGm", memberNameGm)
                .addParam("title", title)
                .addParam("content", content)
                .addParam("sendType", "ALL")
                .url(addGreetClient)
                .build()
                .execute(callback);
    }

    /**
     * Only merchantNo is sent, to findActivitys.
     */
    public static void queryMerchant(String merchantNo, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .url(findActivitys)
                .build()
                .execute(callback);
    }

    /**
     * Each of the thirteen arguments becomes a form field of the same name. Values such as
     * reachTime, inviteResult and dis stay Strings, so any conversion happens before the call.
     */
    public static void reportInviteResult(String merchantNo, String memberNo, String memberName, String memberNoGm,
                                          String memberNameGm, String shopNo, String shopName, String reachTime,
                                          String failReason, String inviteResult, String cfNo, String comTaskCode, String dis,
                                          ResponseCallback callback)
    {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("memberNo", memberNo)
                .addParam("memberName", memberName)
                .addParam("memberNoGm", memberNoGm)
                .addParam("memberNameGm", memberNameGm)
                .addParam("shopNo", shopNo)
                .addParam("shopName", shopName)
                .addParam("reachTime", reachTime)
                .addParam("failReason", failReason)
                .addParam("inviteResult", inviteResult)
                .addParam("cfNo", cfNo)
                .addParam("comTaskCode", comTaskCode)
                .addParam("dis", dis)
                .url(addInviteRecord)
                .build()
                .execute(callback);
    }

    /**
     * Passes null to execute instead of a callback, so no reply reaches the caller of this method.
     */
    public static void submitCode(String merchantNo, String code)
    {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("code", code)
                .url(addActivityForShare)
                .build()
                .execute(null);
    }

    /**
     * Same endpoint and null callback as submitCode, but only code is sent and merchantNo is
     * omitted.
     */
    public static void submitSingleCode(String code)
    {
        RequestHelper.newTokenRequest()
                .addParam("code", code)
                .url(addActivityForShare)
                .build()
                .execute(null);
    }

    public static void sendPushMessage(PushMessage mPushMessage, ResponseCallback callback)
    {
        // A null message sends nothing and never invokes callback.
        if (mPushMessage != null) {
            // Gson serializes the whole PushMessage object. Gson leaves out null fields by
            // default, so unset properties are absent from the body rather than sent as null.
            String strEntity = new Gson().toJson(mPushMessage);
            // jsonString posts the already-serialized text, whereas the JsonObject-based methods
            // use json().
            RequestHelper.newTokenRequest().jsonString(strEntity)
                    .url(addMessagePush)
                    .build().execute(callback);
        }
    }

    public static void queryPushMessages(QueryPushMessageParams queryParams, ResponseCallback callback)
    {
        // A null queryParams sends no request and never calls back.
        if (queryParams != null) {
            // The entire parameter object becomes the JSON body, so every set field on
            // QueryPushMessageParams acts as a query filter in the request.
            String strEntity = new Gson().toJson(queryParams);
            RequestHelper.newTokenRequest().jsonString(strEntity)
                    .url(findMessagePush)
                    .build().execute(callback);
        }
    }

    /**
     * Only merchantNo is sent, and it goes to findCouponTypeList.
     */
    public static void queryPushSettings(String merchantNo, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo)
                .url(findCouponTypeList)
                .build().execute(callback);
    }

    /**
     * Sends merchantNo and memberNoGm to findGuidIntroduceMaterial.
     */
    public static void queryRecruitStatus(String merchantNo, String memberNoGm, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo)
                .addParam("memberNoGm", memberNoGm)
                .url(findGuidIntroduceMaterial)
                .build().execute(callback);
    }

    /**
     * The code argument is not sent; only the template type is queried.
     */
    public static void queryIntroduceTemp(String code, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("tempType", "guid_introduce_temp")
                .url(findGuidIntroduceMaterialTemp)
                .build().execute(callback);
    }

    /**
     * Sends only the material's code to delGuidIntroduceMaterial.
     */
    public static void deleteIntroduceMaterial(String code, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("code", code)
                .url(delGuidIntroduceMaterial)
                .build().execute(callback);
    }

    public static void submitIntroduce(IntroduceInfo info, String bomName, String bomAddress, boolean isFromShop,
                                       ResponseCallback callback)
    {
        // info is dereferenced in both branches, so it must not be null. isFromShop chooses
        // between two endpoints: true posts to addGuidIntroduceMaterial with shop and company
        // fields, and false posts to updateGuidIntroduceMaterial with the existing record's code.
        if (isFromShop) {
            PostBuilder builder = RequestHelper.newTokenRequest().addParam("merchantNo", info.getMerchantNo())
                    .addParam("shopNo", info.getShopNo())
                    .addParam("shopName", info.getShopName())
                    .addParam("memberNameGm", info.getMemberNameGm())
                    .addParam("memberNoGm", info.getMemberNoGm())
                    .addParam("templateNo", info.getTemplateNo())
                    .addParam("name", info.getName())
                    .addParam("position", info.getPosition())
                    .addParam("mobile", info.getMobile())
                    .addParam("companyName", info.getCompanyName())
                    .addParam("companyAddress", info.getCompanyAddress())
                    .addParam("slogan", info.getSlogan())
                    .addParam("headAddress", info.getHeadAddress());
            // bomName is added only when non-empty, so a null value and "" both leave the field
            // out entirely rather than sending an empty value.
            if (!TextUtils.isEmpty(bomName)) {
                builder.addParam("bomName", bomName);
            }
            if (!TextUtils.isEmpty(bomAddress)) {
                builder.addParam("bomAddress", bomAddress);
            }
            // The optional bom fields are attached before url and build, which is why the builder
            // is held in a local variable instead of being chained.
            builder.url(addGuidIntroduceMaterial)
                    .build().execute(callback);
        } else {
            // The update branch sends info.getCode() to identify the record. It omits shopNo,
            // shopName, companyName and companyAddress, which only the shop branch sends.
            PostBuilder builder = RequestHelper.newTokenRequest().addParam("merchantNo", info.getMerchantNo())
                    .addParam("memberNoGm", info.getMemberNoGm())
                    .addParam("memberNameGm", info.getMemberNameGm())
                    .addParam("templateNo", info.getTemplateNo())
                    .addParam("name", info.getName())
                    .addParam("position", info.getPosition())
                    .addParam("mobile", info.getMobile())
                    .addParam("slogan", info.getSlogan())
                    .addParam("headAddress", info.getHeadAddress())
                    .addParam("code", info.getCode());
            // Same optional handling as the shop branch: an empty or null bomName or bomAddress is
            // not sent.
            if (!TextUtils.isEmpty(bomName)) {
                builder.addParam("bomName", bomName);
            }
            if (!TextUtils.isEmpty(bomAddress)) {
                builder.addParam("bomAddress", bomAddress);
            }
            builder.url(updateGuidIntroduceMaterial)
                    .build().execute(callback);
        }

    }

    /**
     * Shares findCouponRuleList with queryCouponShop; this variant also sends couponTypeCode and
     * couponType. Null params send nothing and never call back.
     */
    public static void queryCouponByType(CouponInfo.Params params, ResponseCallback callback)
    {
        if (params != null) {
            RequestHelper.newTokenRequest().addParam("couponTypeCode", params.getCouponTypeCode())
                    .addParam("couponType", params.getCouponType())
                    .addParam("merchantNo", params.getMerchantNo())
                    .addParam("shopNo", params.getShopNo())
                    .url(findCouponRuleList)
                    .build().execute(callback);
        }
    }

    /**
     * Uses the same endpoint as queryCouponByType but sends only merchantNo and shopNo. A null
     * params sends nothing and gets no callback.
     */
    public static void queryCouponShop(CouponInfo.Params params, ResponseCallback callback)
    {
        if (params != null) {
            RequestHelper.newTokenRequest()
                    .addParam("merchantNo", params.getMerchantNo())
                    .addParam("shopNo", params.getShopNo())
                    .url(findCouponRuleList)
                    .build().execute(callback);
        }
    }

    public static void markMessageInvalid(String messageNo, ResponseCallback callback)
    {
        // A null or empty messageNo skips both the log line and the request, and callback is never
        // invoked.
        if (!TextUtils.isEmpty(messageNo)) {
            Logger.log("kvt", "sendWXMessageSuccess:" + messageNo);
            // The argument goes out under the key msgNo, and msgStatus is always "INVALID", so
            // this method can only mark messages invalid.
            RequestHelper.newTokenRequest()
                    .addParam("msgNo", messageNo)
                    .addParam("msgStatus", "INVALID")
                    .url(updateMessagePushStatus)
                    .build().execute(callback);
        }
    }

    public static void sendCouponList(List<PushCouponInfo.Params> params, ResponseCallback callback)
    {
        // A null or empty list sends nothing and never calls back, so callers waiting on callback
        // must handle that case themselves.
        if (params != null && params.size() > 0) {
            JsonObject jsonObject = new JsonObject();
            // Gson turns a List into a JSON array, which is why getAsJsonArray() succeeds. For
            // example, two entries produce {"couponList":[{...},{...}]} as the body.
            JsonElement element = new Gson().toJsonTree(params);
            jsonObject.add("couponList", element.getAsJsonArray());
            Logger.log("halden", "couponList 1001---->" + element.getAsJsonArray());
            RequestHelper.newTokenRequest().json(jsonObject)
                    .url(insertCoupon)
                    .build().execute(callback);
        }

    }

    public static void queryMemberCoupons(String memberNo, ResponseCallback callback)
    {
        // The memberNo argument is sent under the key memberNoGm to findCouponRecord.
        RequestHelper.newTokenRequest()
                .addParam("memberNoGm", memberNo)
                .url(findCouponRecord)
                .build().execute(callback);

    }

    /**
     * Only merchantNo is sent, to findVrMaterialType.
     */
    public static void queryVrMaterialTypes(String merchantNo, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo)
                .url(findVrMaterialType)
                .build().execute(callback);
    }

    public static void queryVrMaterials(String merchantNo, String shopNo, String shopType, String dimensionSt,
                                            List<String> typeCode, ResponseCallback callback)
    {
        // A non-null typeCode adds a JSON body on top of the four form fields. A null typeCode
        // sends the form fields alone.
        if (typeCode != null) {
            JsonObject jsonObject = new JsonObject();
            // An empty list is still attached, so the body becomes {"typeCodes":[]} rather than
            // the field being left out as it is when typeCode is null.
            jsonObject.add("typeCodes", new Gson().toJsonTree(typeCode).getAsJsonArray());
            RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo)
                    .addParam("shopNo", shopNo)
                    .addParam("shopType", shopType)
                    .addParam("dimensionSt", dimensionSt)
                    .json(jsonObject)
                    .url(findVrMaterial)
                    .build().execute(callback);
        } else {
            // With no typeCode list, the request carries only the four form fields and no
            // typeCodes body.
            RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo)
                    .addParam("shopNo", shopNo)
                    .addParam("shopType", shopType)
                    .addParam("dimensionSt", dimensionSt)
                    .url(findVrMaterial)
                    .build().execute(callback);
        }

    }

    /**
     * Targets the same findCouponRecord endpoint as queryMemberCoupons, but sends memberNo under
     * its own key and adds merchant, shop and int paging converted to strings.
     */
    public static void listMemberRecords(String merchantNo, String shopNo,
                                         String memberNo, int start, int limit, ResponseCallback callback)
    {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .addParam("memberNo", memberNo)
                .addParam("start", String.valueOf(start))
                .addParam("limit", String.valueOf(limit))
                .url(findCouponRecord)
                .build().execute(callback);
    }

    public static void queryRecordDetail(String merchantNo, String memberNo,
                                         ResponseCallback callback)
    {
        // No parameters are attached: merchantNo and memberNo are not sent, so the request reaches
        // findCouponRecord with only the token.
        RequestHelper.newTokenRequest().url(findCouponRecord)
                .build().execute(callback);
    }
}
