/*
 * Builds and sends the member-related requests of the app. Most static methods start from
 * RequestHelper.newTokenRequest, add form parameters, point the builder at an inherited endpoint
 * constant and hand the caller's callback to execute. Several methods fill merchant, guide, shop
 * and area fields from the UserInfo held by UserSession rather than taking them as arguments, so a
 * user must be in the session before they run. Three methods choose their parameter set by
 * UserSession.isShopMember. submitCheckRecord alone attaches files as multipart parts, and
 * submitJson alone sends a JSON body.
 */
package com.zaldalin.jm.api;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lj.common.mvpbase.model.MvpModel;
import com.lj.common.okhttp.OkHttpManager;
import com.lj.common.okhttp.builder.PostBuilder;
import com.lj.common.okhttp.callback.StringCallback;
import com.lj.common.okhttp.listener.ResponseCallback;
import com.zaldalin.jm.bean.FollowRecordInfo;
import com.zaldalin.jm.bean.MaintainRecordInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config.ApiBase;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.db.AreaDBHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields: all request state lives in the PostBuilder that each call creates, so calls do
 * not depend on one another's order.
 */
public class MemberApi2 extends ApiBase implements MvpModel{

    /**
     * Sends merchantNo as the only form parameter, alongside the token and appKey extras.
     */
    public static void queryLabels(String merchantNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo).url(findPmLabelListByMerchantNo).build().execute(callback);
    }

    /**
     * Sends the body as JSON rather than form params. isInit switches the target from
     * modifyMemberInfo to addMemberForNonWxMember.
     */
    public static void submitJson(JsonObject json, boolean isInit, ResponseCallback callback) {
        RequestHelper.newTokenRequest().json(json).url(isInit ? addMemberForNonWxMember : modifyMemberInfo).build().execute(callback);
    }

    /**
     * flag encodes the direction: isAdd true sends "1" and false sends "2". The guide id argument
     * goes out under the key memberNoGm, as elsewhere in this class.
     */
    public static void setMemberFlag(String merchantNo, String memberNo, String memberNoGuid, boolean isAdd, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("memberNoGm", memberNoGuid)
                .addParam("merchantNo", merchantNo)
                .addParam("flag", isAdd ? "1" : "2")
                .url(inqueryMemberGroupInfo)
                .build().execute(callback);
    }

    /**
     * Adds no form parameters; only the token and appKey extras from RequestHelper go with the
     * request.
     */
    public static void queryMemberJobs(ResponseCallback callback) {
        RequestHelper.newTokenRequest().url(inqueryMemberJobInfo).build().execute(callback);
    }

    /**
     * Like queryMemberJobs, carries only the RequestHelper extras and differs only in its URL.
     */
    public static void queryEnumTypes(ResponseCallback callback) {
        RequestHelper.newTokenRequest().url(enumType).build().execute(callback);
    }

    /**
     * The one type argument is sent under queryRepeatCount, queryLastRecord and queryBehavior, so
     * those three keys always carry the same value. merchantNo is read from the session user when
     * the request is built, not taken from the caller.
     */
    public static void queryMemberRepeat(String type, String memberNoGuid, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNoGm", memberNoGuid)
                .addParam("merchantNo", UserSession.getUser().getMemberNoMerchant())
                .addParam("queryRepeatCount", type)
                .addParam("queryLastRecord", type)
                .addParam("queryBehavior", type)
                .url(findPmTypeIndexAll)
                .build().execute(callback);
    }

    /**
     * Sends the guide id and the session user's merchantNo without the three switches that
     * queryMemberRepeat adds.
     */
    public static void queryMemberLast(String memberNoGuid, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNoGm", memberNoGuid)
                .addParam("merchantNo", UserSession.getUser().getMemberNoMerchant())
                .url(findPmTypeIndex)
                .build().execute(callback);
    }

    /**
     * The caller supplies merchantNo here, and result goes out under the key code.
     * submitMemberPmCodeUser posts to the same changePmTypeApp endpoint but takes merchantNo from
     * the session user.
     */
    public static void submitMemberPmCode(String memberNoGuid, String memberNoMerchant, String memberNo, String pmTypeCode, String result, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("memberNoGm", memberNoGuid)
                .addParam("merchantNo", memberNoMerchant)
                .addParam("pmTypeCode", pmTypeCode)
                .addParam("code", result)
                .url(changePmTypeApp)
                .build().execute(callback);
    }

    /**
     * Takes a StringCallback rather than a ResponseCallback. Otherwise it sends the same ids and
     * pmTypeCode as submitMemberPmCode, without code, to changePmTypeAppUngroup.
     */
    public static void queryMemberPmType(String memberNoGuid, String memberNoMerchant, String memberNo, String pmTypeCode, StringCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("memberNoGm", memberNoGuid)
                .addParam("merchantNo", memberNoMerchant)
                .addParam("pmTypeCode", pmTypeCode)
                .url(changePmTypeAppUngroup)
                .build().execute(callback);
    }

    /**
     * Reads the session user once into a local and takes merchantNo from it; the remaining fields
     * come from the arguments.
     */
    public static void submitMemberPmCodeUser(String memberNoGuid, String memberNo, String pmTypeCode, String code, ResponseCallback callback) {
        UserInfo user = UserSession.getUser();
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("memberNoGm", memberNoGuid)
                .addParam("merchantNo", user.getMemberNoMerchant())
                .addParam("pmTypeCode", pmTypeCode)
                .addParam("code", code)
                .url(changePmTypeApp)
                .build().execute(callback);
    }

    /**
     * Sends only the member number and guide id; no merchant or shop field is attached.
     */
    public static void changeUrgency(String memberNoGuid, String memberNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("memberNoGm", memberNoGuid)
                .url(changeUrgency)
                .build().execute(callback);
    }

    /**
     * cfNo and type are the only form parameters, and type is passed through unchanged.
     */
    public static void queryCfRecord(String cfNo, String type, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("cfNo", cfNo)
                .addParam("type", type)
                .url(findCForCKLastDate)
                .build().execute(callback);
    }

    /**
     * start and limit are ints turned into strings by concatenation with an empty string, so start
     * 20 and limit 10 go out as "20" and "10". merchantNo comes from the session user.
     */
    public static void queryPmList(String memberNoGuid, String pmTypeCode, int start, int limit, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNoGm", memberNoGuid)
                .addParam("merchantNo", UserSession.getUser().getMemberNoMerchant())
                .addParam("pmTypeCode", pmTypeCode)
                .addParam("start", start+"")
                .addParam("limit", limit+"")
                .url(findPmTypeIndexPage)
                .build().execute(callback);
    }

    /**
     * Splits on UserSession.isShopMember. A shop member sends an empty guide id with the session
     * user's shopNo; anyone else sends the caller's guide id with an empty shopNo.
     */
    public static void queryShopPmList(String memberNoGuid,String memberNoMerchant, String pmTypeCode, String start, ResponseCallback callback) {
        if (UserSession.isShopMember()) {
            // Shop-member branch: memberNoGm is blanked and shopNo is read from the session, so
            // the memberNoGuid argument is not sent here.
            RequestHelper.newTokenRequest()
                    .addParam("memberNoGm", "")
                    .addParam("merchantNo", memberNoMerchant)
                    .addParam("pmTypeCode", pmTypeCode)
                    .addParam("shopNo", UserSession.getUser().getShopNo())
                    .url(findPmTypeIndexPage)
                    .build().execute(callback);

        }else {
            // Non-shop branch: the caller's guide id is sent, and shopNo is an empty string rather
            // than left out.
            RequestHelper.newTokenRequest()
                    .addParam("memberNoGm", memberNoGuid)
                    .addParam("merchantNo", memberNoMerchant)
                    .addParam("pmTypeCode", pmTypeCode)
                    .addParam("shopNo", "")
                    .url(findPmTypeIndexPage)
                    .build().execute(callback);
        }
    }

    /**
     * Uses the same shop-member split as queryShopPmList, posted to findUrgentMbrPage: a blank
     * guide id with the session shopNo, or the caller's guide id with an empty shopNo.
     */
    public static void queryUrgentMembers(String memberNoGuid,String memberNoMerchant, String status, ResponseCallback callback) {
        if (UserSession.isShopMember()) {
            RequestHelper.newTokenRequest()
                    .addParam("memberNoGm", "")
                    .addParam("merchantNo", memberNoMerchant)
                    .addParam("shopNo", UserSession.getUser().getShopNo())
                    .url(findUrgentMbrPage)
                    .build().execute(callback);

        }else {
            RequestHelper.newTokenRequest()
                    .addParam("memberNoGm", memberNoGuid)
                    .addParam("merchantNo", memberNoMerchant)
                    .addParam("shopNo", "")
                    .url(findUrgentMbrPage)
                    .build().execute(callback);
        }
    }

    /**
     * Built with OkHttpManager.post directly rather than RequestHelper, so no token or appKey
     * extra is attached. The shop-member branch sends the caller's shopNo with a blank guide id.
     * The other branch sends the caller's guide id with an empty shopNo, whatever shopNo was
     * passed. start and limit are strings sent as given.
     */
    public static void searchMembers(String memberNoGuid, String merchantNo, String shopNo, String keyWords, String memberNos, String start, String limit, ResponseCallback callback) {
        if (UserSession.isShopMember()) {
            OkHttpManager.post()
                    .addParam("memberNoGm", "")
                    .addParam("merchantNo", merchantNo)
                    .addParam("shopNo", shopNo)
                    .addParam("searchKey", keyWords)
                    .addParam("memberNos", memberNos)
                    .addParam("start", start)
                    .addParam("limit", limit)
                    .url(findPmSeachPage)
                    .build().execute(callback);

        }else {
            OkHttpManager.post()
                    .addParam("memberNoGm", memberNoGuid)
                    .addParam("merchantNo", merchantNo)
                    .addParam("shopNo", "")
                    .addParam("searchKey", keyWords)
                    .addParam("memberNos", memberNos)
                    .addParam("start", start)
                    .addParam("limit", limit)
                    .url(findPmSeachPage)
                    .build().execute(callback);
        }
    }

    /**
     * Sends the guide id, merchantNo and memberNo, all from the caller, to findPmAbandonList.
     */
    public static void queryAbandonList(String memberNoGuid, String merchantNo, String memberNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNoGm", memberNoGuid)
                .addParam("merchantNo", merchantNo)
                .addParam("memberNo", memberNo)
                .url(findPmAbandonList)
                .build().execute(callback);
    }

    /**
     * firstIntroduce is fixed to "N", so this call cannot send any other value for that flag.
     * shopNo and merchantNo come from the arguments.
     */
    public static void submitFirstIntroduce(String memberNo, String merchantNo, String memberNoGuid, String shopNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("merchantNo", merchantNo)
                .addParam("memberNoGm", memberNoGuid)
                .addParam("shopNo", shopNo)
                .addParam("firstIntroduce", "N")
                .addParam("memberNoGm", UserSession.getUser().getMemberNoGuid())
                .url(updateFirstIntroduce)
                .build().execute(callback);
    }

    /**
     * Sends the same three keys as queryMemberSummary, but the signature takes memberNo before
     * merchantNo, so positional callers must follow that order.
     */
    public static void queryBuyRecords(String memberNoGuid, String memberNo, String merchantNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNoGm", memberNoGuid)
                .addParam("merchantNo", merchantNo)
                .addParam("memberNo", memberNo)
                .url(findBuyRecordPage)
                .build().execute(callback);
    }

    /**
     * The signature takes merchantNo first and memberNoGuid second, unlike most methods here; all
     * four values are sent as given.
     */
    public static void queryInviteMemberNos(String merchantNo, String memberNoGuid, String shopNo, String memberNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .addParam("memberNoGm", memberNoGuid)
                .addParam("memberNo", memberNo)
                .url(findClientInviteMemberNo)
                .build().execute(callback);
    }

    /**
     * Same three keys and signature order as queryAbandonList, posted to cfOrCkHistory instead.
     */
    public static void queryMemberSummary(String memberNoGuid, String merchantNo, String memberNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNoGm", memberNoGuid)
                .addParam("merchantNo", merchantNo)
                .addParam("memberNo", memberNo)
                .url(cfOrCkHistory)
                .build().execute(callback);
    }

    /**
     * Keyed by a follow record number cfNo instead of a merchant; the guide id and member number
     * go with it.
     */
    public static void queryMemberByCf(String memberNoGuid, String cfNo, String memberNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNoGm", memberNoGuid)
                .addParam("cfNo", cfNo)
                .addParam("memberNo", memberNo)
                .url(cfHistory)
                .build().execute(callback);
    }

    /**
     * The argument order is merchantNo, memberNo, memberNoGuid, and all three are sent to
     * findPmInfoAll.
     */
    public static void queryMerchantMember(String merchantNo, String memberNo, String memberNoGuid, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("memberNoGm", memberNoGuid)
                .addParam("memberNo", memberNo)
                .url(findPmInfoAll)
                .build().execute(callback);
    }

    /**
     * Record fields come from info, but memberNoGm is the session user's guide id and createId is
     * info's memberNoGm, so the two keys can carry different values. Area, shop, head address and
     * guide name come from the session user. areaName is resolved by
     * AreaDBHelper.queryAreaNameByCode from that user's areaCode while the request is being built.
     */
    public static void submitFollowRecord(FollowRecordInfo info, ResponseCallback callback) {
        // This local user supplies the area and shop fields; memberNoGm re-reads
        // UserSession.getUser() separately in the chain.
        UserInfo user = UserSession.getUser();
        RequestHelper.newTokenRequest()
                .addParam("cfNo", info.getCfNo())
                .addParam("memberNo", info.getMemberNo())
                .addParam("memberNoGm", UserSession.getUser().getMemberNoGuid())
                .addParam("createId", info.getMemberNoGm())
                .addParam("merchantNo", info.getMerchantNo())
                .addParam("followTime", info.getFollowTime())
                .addParam("followType", info.getFollowType())
                .addParam("followInfo", info.getFollowInfo())
                .addParam("nextDate", info.getNextDate())
                .addParam("taskCode", info.getTaskCode())
                .addParam("taskName", info.getTaskName())
                .addParam("comTaskCode", info.getComTaskCode())
                .addParam("areaCode", user.getAreaCode())
                .addParam("areaName", AreaDBHelper.queryAreaNameByCode(user.getAreaCode()))
                .addParam("shopNo", user.getShopNo())
                .addParam("shopName", user.getShopName())
                .addParam("headAddress", user.getHeadAddress())
                .addParam("memberNameGm", user.getMemberNameGuid())
                .url(addCFRecord)
                .build().execute(callback);
    }

    /**
     * Copies every field from maintainRecordInfo, including memberNoGm; unlike submitFollowRecord,
     * nothing is read from the session.
     */
    public static void submitMaintainRecord(MaintainRecordInfo maintainRecordInfo, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("buy", maintainRecordInfo.getBuy())
                .addParam("ckNo", maintainRecordInfo.getCkNo())
                .addParam("memberNo", maintainRecordInfo.getMemberNo())
                .addParam("merchantNo", maintainRecordInfo.getMerchantNo())
                .addParam("memberNoGm", maintainRecordInfo.getMemberNoGm())
                .addParam("keepTime", maintainRecordInfo.getKeepTime())
                .addParam("keepType", maintainRecordInfo.getKeepType())
                .addParam("keepContent", maintainRecordInfo.getKeepContent())
                .addParam("nextDate", maintainRecordInfo.getNextDate())
                .addParam("bomName", maintainRecordInfo.getBomName())
                .addParam("memberName", maintainRecordInfo.getMemberName())
                .addParam("comTaskCode", maintainRecordInfo.getComTaskCode())
                .url(addClientKeep)
                .build().execute(callback);
    }

    /**
     * The memberNoGm argument is sent both as memberNoGm and as createId. Area, shop, head address
     * and guide name come from the session user, with areaName resolved through AreaDBHelper as in
     * submitFollowRecord.
     */
    public static void submitOrderFollow(String orderAmount, String cfNo, String memberNo, String memberNoGm, String merchantNo, String followTime, String deliverTime, String remark, String remark2, String bomName, ResponseCallback callback) {
        UserInfo info = UserSession.getUser();
        RequestHelper.newTokenRequest()
                .addParam("cfNo", cfNo)
                .addParam("memberNo", memberNo)
                .addParam("memberNoGm", memberNoGm)
                .addParam("createId", memberNoGm)
                .addParam("merchantNo", merchantNo)
                .addParam("followTime", followTime)
                .addParam("orderAmount", orderAmount)
                .addParam("deliverTime", deliverTime)
                .addParam("remark", remark)
                .addParam("bomName", bomName)
                .addParam("remark2", remark2)
                .addParam("areaCode", info.getAreaCode())
                .addParam("areaName", AreaDBHelper.queryAreaNameByCode(info.getAreaCode()))
                .addParam("shopNo", info.getShopNo())
                .addParam("shopName", info.getShopName())
                .addParam("headAddress", info.getHeadAddress())
                .addParam("memberNameGm", info.getMemberNameGuid())
                .url(addCFOrder)
                .build().execute(callback);
    }

    /**
     * The reason goes out under the key resean, spelled that way, so renaming the key changes the
     * request. memberNoGm doubles as createId, and the session user's area, shop and guide fields
     * are appended as in submitOrderFollow.
     */
    public static void submitRefuse(String reason, String cfNo, String memberNo, String memberNoGm, String merchantNo, ResponseCallback callback) {
        UserInfo info = UserSession.getUser();
        RequestHelper.newTokenRequest()
                .addParam("cfNo", cfNo)
                .addParam("memberNo", memberNo)
                .addParam("memberNoGm", memberNoGm)
                .addParam("createId", memberNoGm)
                .addParam("merchantNo", merchantNo)
                .addParam("resean", reason)
                .addParam("areaCode", info.getAreaCode())
                .addParam("areaName", AreaDBHelper.queryAreaNameByCode(info.getAreaCode()))
                .addParam("shopNo", info.getShopNo())
                .addParam("shopName", info.getShopName())
                .addParam("headAddress", info.getHeadAddress())
                .addParam("memberNameGm", info.getMemberNameGuid())
                .url(abandonMember)
                .build().execute(callback);
    }

    /**
     * Sends only the member number and guide id to findGuidmemberActionInfoList.
     */
    public static void queryMemberRecordByNo(String memberNo, String memberNoGuid, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("memberNoGm", memberNoGuid)
                .url(findGuidmemberActionInfoList)
                .build().execute(callback);
    }

    /**
     * Converts path lists into multipart parts, then adds the form fields. A null list, or a null
     * or empty path, is skipped, so imgFiles ["", "/a/b.jpg"] yields one part named imgFiles with
     * file name b.jpg. voiceFiles are handled the same way under the part name voiceFiles.
     */
    public static void submitCheckRecord(String comTaskCode, boolean isCfCode, String expResult, List<String> imgFiles, List<String> voiceFiles, String code, String cfNo, String merchantNo, String memberNo, String memberName, String memberNoGuid, String memberNameGuid, String shopNo, String shopName, String imgs, String expFb, String expTime, String failReason, ResponseCallback callback) {
        List<PostBuilder.FileInput> imageParts = new ArrayList<>();
        if (imgFiles != null) {
            for (String imgFile : imgFiles) {
                if (!TextUtils.isEmpty(imgFile)) {
                    // The File constructor only wraps the path and does not check that it exists;
                    // emptiness is the only filter applied.
                    File file = new File(imgFile);
                    imageParts.add(new PostBuilder.FileInput("imgFiles", file.getName(), file));
                }
            }
        }
        List<PostBuilder.FileInput> voiceParts = new ArrayList<>();
        if (voiceFiles != null) {
            for (String voiceFile : voiceFiles) {
                if (!TextUtils.isEmpty(voiceFile)) {
                    File file = new File(voiceFile);
                    voiceParts.add(new PostBuilder.FileInput("voiceFiles", file.getName(), file));
                }
            }
        }
        // The builder is kept in a local so that the conditional key and the optional imgs field
        // can be added before the shared chain below.
        PostBuilder builder = RequestHelper.newTokenRequest();
        // isCfCode decides both key and URL. When true, cfNo is sent under cfCode and posted to
        // addClientExp. When false, code is sent and posted to updateClientExp.
        // cfNo also goes out as cfNo in both cases.
        if (isCfCode) {
            builder.addParam("cfCode", cfNo);
        } else {
            builder.addParam("code", code);
        }
        // imgs is left out entirely when it is null or empty, rather than sent as a blank value.
        if (!TextUtils.isEmpty(imgs)) {
            builder.addParam("imgs", imgs);
        }
        // Both part lists are passed even when they are empty. The URL reuses isCfCode, so
        // addClientExp pairs with the cfCode key and updateClientExp pairs with code.
        builder.addFiles(imageParts)
                .addFiles(voiceParts)
                .addParam("comTaskCode", comTaskCode)
                .addParam("expResult", expResult)
                .addParam("cfNo", cfNo)
                .addParam("merchantNo", merchantNo)
                .addParam("memberNo", memberNo)
                .addParam("memberName", memberName)
                .addParam("memberNoGm", memberNoGuid)
                .addParam("memberNameGm", memberNameGuid)
                .addParam("shopNo", shopNo)
                .addParam("shopName", shopName)
                .addParam("expFb", expFb)
                .addParam("expTime", expTime)
                .addParam("failReason", failReason)
                .url(isCfCode ? addClientExp : updateClientExp)
                .build().execute(callback);
    }

    /**
     * Looks up a record by cfCode, the same key that submitCheckRecord fills with cfNo when
     * isCfCode is true.
     */
    public static void queryCfCode(String cfCode, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("cfCode", cfCode).url(findClientExpByCfCode).build().execute(callback);
    }

    /**
     * code goes out under materialCode and comment under materialCommenType. merchantNo,
     * memberNoGm and shopNo are taken from the session user.
     */
    public static void submitMaterialComment(String memberNo, String code, String comment, ResponseCallback callback) {
        UserInfo info = UserSession.getUser();
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("materialCode", code)
                .addParam("materialCommenType", comment)
                .addParam("merchantNo", info.getMemberNoMerchant())
                .addParam("memberNoGm", info.getMemberNoGuid())
                .addParam("shopNo", info.getShopNo())
                .url(addGuidInfoRecord)
                .build().execute(callback);
    }

    /**
     * Sends the same three parameters as queryShopMemberRecords; the two differ only in the URL.
     */
    public static void queryShopMemberInfo(String merchantNo, String memberNo,String shopNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("memberNo", memberNo).addParam("merchantNo", merchantNo).addParam("shopNo",shopNo).url(findMemberRecord).build().execute(callback);
    }
    /**
     * Shares the inqueryComTaskList endpoint with queryMemberAf, but sends merchantNo and shopNo
     * where that method sends cfNo and taskCodeType.
     */
    public static void queryShopMemberRecords(String merchantNo, String memberNo,String shopNo, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("memberNo", memberNo).addParam("merchantNo", merchantNo).addParam("shopNo",shopNo).url(inqueryComTaskList).build().execute(callback);
    }
    /**
     * The follow-up tasks of one follow record (cfNo) of a client, of one task type.
     */
    public static void queryMemberAf(String cfNo, String memberNo, String taskCodeType, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("cfNo", cfNo).addParam("memberNo", memberNo).addParam("taskCodeType", taskCodeType).url(inqueryComTaskList).build().execute(callback);
    }
    /**
     * Same endpoint and keys as ShopReportApi.queryShopGuideStat, with merchantNo first in the
     * signature instead of memberNoGuid.
     */
    public static void queryShopGuideData(String merchantNo,String shopNo,String memberNoGuid, ResponseCallback callback) {
        RequestHelper.newTokenRequest().addParam("merchantNo", merchantNo).addParam("shopNo", shopNo).addParam("memberNoGm",memberNoGuid).url(findGuidsSec).build().execute(callback);
    }

    /**
     * Posts to addGuidInfoRecord like submitMaterialComment, but sends cfNo and materialTypeName
     * and no shopNo. merchantNo and memberNoGm come from the session user.
     */
    public static void submitMaterialType(String memberNo, String cfNo, String materialTypeName, ResponseCallback callback) {
        UserInfo info = UserSession.getUser();
        RequestHelper.newTokenRequest()
                .addParam("memberNo", memberNo)
                .addParam("cfNo", cfNo)
                .addParam("materialTypeName", materialTypeName)
                .addParam("merchantNo", info.getMemberNoMerchant())
                .addParam("memberNoGm", info.getMemberNoGuid())
                .url(addGuidInfoRecord)
                .build().execute(callback);
    }

    /**
     * page is an int converted to its decimal string, so 2 becomes "2". endDate and shopNo are
     * passed through as given.
     */
    public static void queryShopPaged(String memberNoGuid, String memberNo, String merchantNo,String shopNo, String endDate, int page, ResponseCallback callback) {
        RequestHelper.newTokenRequest()
                .addParam("memberNoGm", memberNoGuid)
                .addParam("merchantNo", merchantNo)
                .addParam("memberNo", memberNo)
                .addParam("shopNo",shopNo)
                .addParam("endDate",endDate)
                .addParam("page",page+"")
                .url(findMessagePushByPm)
                .build().execute(callback);
    }

}
