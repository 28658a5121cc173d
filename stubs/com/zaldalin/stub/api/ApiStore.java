/*
 * Stand-in for the app's HTTP API server, which can't be had here: its records (see ApiServer for
 * the HTTP side). The data file's named collections, kept in memory, and the table that maps each
 * path (below /api) to an operation on one collection. The collection is named after the path's
 * last segment unless the table names another. Every answer follows from the request: a param
 * that names a field of a record selects by it. Operations: get (the last record selected),
 * list, count, tally ({count}), page ({total, rows}), counts and groups (of types), heads, gang,
 * history, shares and workDay (today's contact tasks, new clients, a client's records, the clients
 * by group or label and a day's follow-ups, worked out from the records), add, update, delete,
 * and the account's login, code and password. Options, separated by ';':
 * open (no token needed), need=params that must be given, map=param:field (a param that stands
 * for another field), ignore=params that select nothing, where=field:value (fixed selection),
 * search=param:fields (text contained in any of them), since=field (records with a greater
 * number, ascending), key=param[:prefix] (the record's identifier; a new one gets the prefix and
 * a number), fields=params an update takes, set=field:from (copies a field), put=field:value,
 * toggle=field (Y and N), user=field:userField (from the caller's account), stamp=field (the time
 * of an add or update: milliseconds for a field named *Time, else yyyy-MM-dd HH:mm:ss),
 * month=field:dateField (the month number of a date), each=param (adds, or updates, each record
 * of that array), in=field (an update's records are those of that array field of the records),
 * dates=field:statusField (the comma-separated dates of a record, each with its own status in
 * the other field: an add answers a list, a list answers one copy a date, and an update gives
 * the new status to the earliest date that has another), case=collection (opens a follow-up
 * case there for an added client),
 * wrap=field:fields (an update answered as those fields of the record with the record under field),
 * done=param (the contact task that param names is finished), task=param:type,... (an added
 * record, or an update's params, with that param finishes the first open contact task of that
 * type that they select),
 * page=field:fields (an added or updated record's web page of those fields, the first as its
 * title, whose name goes in that field),
 * year=param:timeField (the year that a time in milliseconds falls in), range=field:from,to (a
 * field within the values of two params), any=value:a|b (a param's value that stands for any of
 * several), pages (a list answers the rows of the page asked for, if any), read=field (a page's
 * rows are answered as they were, then those with N in that field are kept as read: Y),
 * join=collection:field[:field[:fields]] (adds the fields of the record that field names there,
 * found by the second field if given, where the record has none of its own, or sets the fields
 * listed from it, on an add or an update), pending=field:type (a record answered with Y in that
 * field while a contact task of that type is open for it, else N), bump=collection:field:count
 * (an added record counts one more on the record of that collection with its field's value),
 * of/by[:typeField]/into (counts records of another collection by a field that holds a type's
 * code, or typeField, as into, for the types that the request selects), where=field:a|b (either
 * value), as=type,detail (the counted type with its records), lead=collection (summary types that
 * come first), flag=collection:param (a param naming a summary type of that collection selects
 * the records flagged for it, or an update flags the record instead of moving it).
 */
package com.zaldalin.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

class ApiStore {

    private static final Set<String> RESERVED = new HashSet<>(Arrays.asList("token", "appKey", "start", "limit", "page"));

    private static final String[][] ROUTES = {
            // the account
            {"/member/appLogin.do", "login", "users", "open;need=mobile,password"},
            {"/personal/getValideCode.do", "code", "users", "open;need=mobile"},
            {"/personal/updatePwd.do", "password", "users", "open;need=mobile,code,password"},
            {"/member/updateGuidQcord.do", "update", "users", "key=memberNoGm;map=memberNoGm:memberNoGuid;need=qcord"},
            {"/personal/updateGuidOrManager.do", "update", "users", "key=memberNo;map=memberNo:memberNoGuid;need=memberName;fields=memberName,email,address,gender,headAddress;set=memberNameGuid:memberName"},
            {"/personal/findGuidsAndManagers.do", "list", "contacts", ""},
            {"/personal/findAgreementMerchant.do", "get", "merchants", "need=merchantNo"},
            {"/personal/addSuggest.do", "add", "suggestions", "need=content;stamp=createDate"},
            {"/member/findGuidCard.do", "get", "cards", "need=memberNoGm"},
            {"/checkVersion.do", "get", "versions", "ignore=clientVersion"},
            {"/upload/uploadHeadImage.do", "upload", "", ""},
            {"/upload/uploadQcodeImage.do", "upload", "", ""},
            {"/area/getAreaVersion.do", "get", "areaVersion", ""},
            {"/area/findAllList.do", "list", "cities", ""},
            {"/area/findAreaCodeList.do", "list", "areas", ""},
            {"/enum/enumtype.do", "get", "enums", ""},
            // today's work
            {"/work/todayGm.do", "get", "todayGm", "need=memberNoGm"},
            {"/work/todayShop.do", "get", "todayShop", "need=memberNoGm"},
            {"/work/todayManageShop.do", "list", "managerWork", ""},
            {"/work/todayManageShopNew.do", "list", "managerWork", ""},
            {"/work/findMangerWork.do", "get", "managerWorkDetail", "need=memberNoGm;ignore=memberNameGm"},
            {"/work/doOtherFinishWork.do", "update", "managerWorkDetail", "each=doOtherFinishWorkList;in=otherWorkTaskList;key=code;fields=numFinish"},
            {"/msg/addRemindMsg.do", "add", "remindMsgs", "stamp=createDate"},
            {"/work/findUnContactMember.do", "page", "clients", "map=codeUnContact:codeUnContact;ignore=queryConsumeCount"},
            {"/work/findComTaskChooseIndex.do", "heads", "comTaskClients", "need=memberNoGm,flag"},
            {"/work/findComTaskIndexPage.do", "page", "comTaskClients", "need=memberNoGm,flag,codeList;join=clients:memberNo"},
            {"/work/findNewPmPage.do", "page", "clients", "where=newClient:Y;pending=unGroup:GROUP"},
            {"/work/findNewPmTotal.do", "gang", "clients", "need=memberNoGm;where=newClient:Y;pending=unGroup:GROUP"},
            {"/work/findShopTaskSetList.do", "list", "shopTasks", ""},
            {"/work/addShopTaskSet.do", "add", "shopTasks", "key=code:T;need=taskName,startDate;stamp=createDate;month=currentMonth:startDate"},
            {"/work/shopTaskSet.do", "add", "taskSettings", "stamp=createDate"},
            {"/work/toShopTaskSet.do", "list", "taskSettings", ""},
            {"/work/findGreetClientForDay.do", "get", "greetings", "need=memberNoGm,createDate"},
            {"/work/addGreetClient.do", "add", "greetings", "need=content;stamp=createDate"},
            {"/work/findActivitys.do", "list", "activities", ""},
            {"/work/addActivityForShare.do", "add", "shares", "need=code;stamp=createDate;bump=activities:code:shareCount"},
            {"/work/addInviteRecord.do", "add", "invites", "stamp=createDate;done=comTaskCode"},
            {"/work/updateFirstIntroduce.do", "update", "clients", "key=memberNo;fields=firstIntroduce"},
            {"/work/addGuidInfoRecord.do", "add", "guideInfoRecords", "stamp=createDate;task=cfNo:REMIND,materialCode:GUID_PM"},
            {"/work/findMessagePushByPm.do", "list", "pushMessages", "map=memberNo:memberNoMsg;range=pushDate:beginDate,endDate;pages;dates=pushDate:msgStatus"},
            {"/work/addMessagePush.do", "add", "pushMessages", "key=code:P;dates=pushDate:msgStatus;stamp=createDate;put=msgStatus:VALID"},
            {"/work/findMessagePush.do", "list", "pushMessages", "map=isValid:msgStatus;range=pushDate:beginDate,endDate;pages;dates=pushDate:msgStatus"},
            {"/work/updateMessagePushStatus.do", "update", "pushMessages", "key=msgNo;map=msgNo:code;fields=msgStatus;need=msgStatus;dates=pushDate:msgStatus"},
            // clients
            {"/member/addMemberForNonWxMember.do", "add", "clients", "key=memberNo:M;stamp=createDate;set=codePmTypePm:pmTypeCode,behaviorDate:createDate;put=newClient:Y,behaviorDesc:新增客户;case=followRecords"},
            {"/member/modifyMemberInfo.do", "update", "clients", "key=memberNo;set=codePmTypePm:pmTypeCode"},
            {"/member/findPmInfoAll.do", "get", "clients", "need=memberNo"},
            {"/member/findMemberRecord.do", "get", "clients", "need=memberNo"},
            {"/member/findPmTypeIndex.do", "counts", "pmTypes", "of=clients;by=codePmTypePm;into=numClient;lead=summaryTypes"},
            {"/member/findPmTypeIndexAll.do", "groups", "pmTypes", "of=clients;by=codePmTypePm;into=numClient;as=pmTye,detail;lead=summaryTypes"},
            {"/member/findPmTypeIndexPage.do", "page", "clients", "map=pmTypeCode:codePmTypePm;flag=summaryTypes:pmTypeCode"},
            {"/member/findUrgentMbrPage.do", "page", "clients", "where=urgencyPm:Y"},
            {"/member/findPmSeachPage.do", "page", "clients", "open;search=searchKey:memberName,mobile,nickNameWx,nickNameRemarkLocal;map=memberNos:memberNo"},
            {"/member/changePmTypeApp.do", "update", "clients", "key=memberNo;fields=pmTypeCode;set=codePmTypePm:pmTypeCode;need=pmTypeCode;flag=summaryTypes:pmTypeCode;task=memberNo:GROUP"},
            {"/member/changePmTypeAppUngroup.do", "update", "clients", "key=memberNo;fields=pmTypeCode;set=codePmTypePm:pmTypeCode;need=pmTypeCode;task=memberNo:GROUP"},
            {"/member/changeUrgency.do", "update", "clients", "key=memberNo;fields=;toggle=urgencyPm"},
            {"/member/inqueryMemberGroupInfo.do", "list", "pmTypes", "ignore=memberNo,memberNoGm,flag"},
            {"/member/findPmLabelListByMerchantNo.do", "list", "labels", ""},
            {"/member/inqueryMemberJobInfo.do", "list", "jobs", ""},
            {"/member/findShopGm.do", "list", "guides", ""},
            {"/clientExp/findClientInviteMemberNo.do", "tally", "comTaskClients", "need=memberNo;where=comTaskType:CLIENT_EXP,finish:N"},
            {"/member/findShopList.do", "list", "shops", ""},
            {"/member/findGuidmemberActionInfoList.do", "list", "actions", ""},
            {"/member/findBuyRecordPage.do", "page", "buyRecords", ""},
            // follow-ups, keeps, orders, experiences
            {"/member/addCFRecord.do", "add", "followRecords", "need=memberNo;stamp=createDate;put=type:cf,itemType:1;done=comTaskCode"},
            {"/member/addClientKeep.do", "add", "followRecords", "need=memberNo;stamp=createDate;put=type:ck,itemType:1;done=comTaskCode"},
            {"/member/addCFOrder.do", "add", "buyRecords", "key=code:B;need=memberNo;stamp=endDate"},
            {"/member/abandonMember.do", "add", "abandons", "need=memberNo;stamp=createDate"},
            {"/member/findPmAbandonList.do", "list", "abandons", ""},
            {"/member/inqueryComTaskList.do", "list", "followRecords", ""},
            {"/member/inqueryComTaskListNew.do", "list", "comTaskClients", "ignore=cfNo,taskCodeType"},
            {"/member/cfOrCkHistory.do", "history", "followRecords", "need=memberNo"},
            {"/member/cfHistory.do", "list", "followRecords", ""},
            {"/member/findCForCKLastDate.do", "get", "followRecords", "need=cfNo"},
            {"/clientExp/addClientExp.do", "add", "clientExps", "key=cfCode:E;stamp=createDate;done=comTaskCode"},
            {"/clientExp/updateClientExp.do", "update", "clientExps", "key=cfCode"},
            {"/clientExp/findClientExpByCfCode.do", "get", "clientExps", "need=cfCode"},
            // messages
            {"/msg/newMsg.do", "counts", "msgTypes", "of=msgs;by=msgType:msgType;into=unReadNum;where=checkStatus:N|PENDING"},
            {"/msg/listMsg.do", "page", "msgs", "any=AUDITED:PASS|REFUSE;read=checkStatus"},
            {"/msg/check.do", "update", "msgs", "key=code;fields=checkStatus,abandonCode,remark;need=checkStatus"},
            {"/msg/getUnReadNum.do", "count", "msgs", "where=checkStatus:N|PENDING"},
            // materials
            {"/material/findMaterialTypeForMemberPage.do", "page", "materialTypes", "ignore=shopType"},
            {"/material/findMaterialAppPage.do", "page", "materials", "ignore=shopType"},
            {"/material/addMaterialType.do", "add", "materialTypes", "key=code:MT;need=typeName;put=typeCount:0"},
            {"/material/addMaterial.do", "add", "materials", "key=code:MA;need=title;stamp=createDate;set=brief:content,briefImg:imgAddrs;page=urlH5:title,content"},
            {"/material/addGuidIntroduceMaterial.do", "add", "introduces", "key=code:I;stamp=createDate;join=introduceTemps:templateNo:id:sort;page=h5Address:name,position,mobile,slogan"},
            {"/material/findGuidIntroduceMaterial.do", "list", "introduces", ""},
            {"/material/updateGuidIntroduceMaterial.do", "update", "introduces", "key=code;join=introduceTemps:templateNo:id:sort;page=h5Address:name,position,mobile,slogan"},
            {"/material/delGuidIntroduceMaterial.do", "delete", "introduces", "key=code"},
            {"/material/findGuidIntroduceMaterialTemp.do", "list", "introduceTemps", ""},
            {"/material/findVrMaterialType.do", "list", "vrMaterialTypes", ""},
            {"/material/findVrMaterial.do", "page", "vrMaterials", ""},
            // coupons
            {"/coupon/findCouponRuleList.do", "list", "coupons", ""},
            {"/coupon/findCouponTypeList.do", "list", "couponTypes", ""},
            {"/coupon/insertCoupon.do", "add", "couponRecords", "each=couponList;key=code:C;stamp=createDate;join=coupons:ruleNo:code;set=title:couponName,result_url:shareUrl"},
            {"/coupon/findCouponRecord.do", "page", "couponRecords", ""},
            // statistics
            {"/followAnalysisAction/findWorkDayGmCfAnalyzeIndex.do", "workDay", "statIndex", "need=memberNoGm,stDate"},
            {"/followAnalysisAction/findSocialAnalyze.do", "get", "statSocial", "need=memberNoGm"},
            {"/followAnalysisAction/findSalesGmDayFirst.do", "get", "statSales", "need=memberNoGm"},
            {"/followAnalysisAction/findSalesGmDayFirstCompleteRate.do", "get", "statSales", ""},
            {"/followAnalysisAction/findExpCount.do", "get", "statExpCount", "need=memberNoGm"},
            {"/followAnalysisAction/findExpCountForMemberType.do", "get", "statExpCount", "need=memberNoGm"},
            {"/followAnalysisAction/findPmTypeTotal.do", "shares", "pmTypes", "need=memberNoGm;of=clients;by=codePmTypePm;name=typeName;into=numPm"},
            {"/followAnalysisAction/findPmTalkTotal.do", "get", "statTalk", "need=memberNoGm"},
            {"/followAnalysisAction/findPmLabelTotal.do", "shares", "labels", "need=memberNoGm;of=clients;by=labels;name=labelName;into=pmNum"},
            {"/followAnalysisAction/findMaterialTotal.do", "get", "statMaterials", "need=memberNoGm"},
            {"/followAnalysisAction/findGuidsSec.do", "list", "guides", ""},
            {"/followAnalysisAction/findClientFollow.do", "list", "followRecords", ""},
            // the pool of clients to claim
            {"/im/contacts/findMemberClaimPage.do", "page", "claims", "map=claimFlag:flag;search=searchKey:nickNameWx,nickNameRemarkWx,alias"},
            {"/im/contacts/findUnClaimedMemberCount.do", "count", "claims", "where=flag:false"},
            {"/im/contacts/claimMembers.do", "update", "claims", "key=mbrCodes;map=mbrCodes:mbrCode;fields=;put=flag:true;user=memberNoGm:memberNoGuid,memberNameGm:memberNameGuid;stamp=claimTime"},
            // the chat module
            {"/im/contacts/findFriends.do", "page", "wxContacts", "since=version"},
            {"/im/chat/findEmojiPackage.do", "get", "emojiPackages", "ignore=version"},
            {"/im/chat/uploadFile.do", "upload", "", ""},
            {"/im/chat/findWords.do", "list", "wordGroups", ""},
            {"/im/chat/wordsSelect.do", "list", "words", ""},
            {"/im/chat/wordsSearch.do", "list", "words", "search=content:title,content"},
            {"/im/wxpa/list.do", "page", "publicAccounts", "search=paName:paName"},
            {"/im/wxsp/list.do", "page", "serviceAccounts", "search=spName:spName"},
            {"/im/wxrp/detail.do", "get", "redPackets", "need=orderNo"},
            {"/im/wxrp/receive.do", "update", "redPackets", "key=repackCode;map=repackCode:code;fields=;put=status:4,receivedCount:1;set=receivedAmount:totalAmount;stamp=receiveTime;wrap=redpackDetail:code,content,redpackType"},
            {"/im/wxrp/receiveList.do", "page", "redPackets", "where=status:4;year=searchYear:createTime"},
            {"/im/wxrp/sendList.do", "page", "redPackets", "map=noWxShop:senderNoWx;year=searchYear:createTime"},
            {"/firend/findFrinedsInfoList.do", "page", "friendsInfos", ""},
            {"/firend/findTerminalInfo.do", "get", "terminals", "need=noWxShop"},
            {"/firend/getFriendsInfo.do", "get", "friendsInfos", "need=code"},
            {"/firend/addLikeRequest.do", "add", "likes", "need=friendsId;stamp=createTime"},
            {"/firend/addComment.do", "add", "comments", "need=friendsId,content"},
            {"/firend/loadNoReadFriendsCount.do", "count", "friendsInfos", "where=readFlag:N"},
            {"/firend/loadInteractMessageCount.do", "count", "interactMessages", "where=readFlag:N"},
            {"/firend/messageList.do", "page", "interactMessages", "read=readFlag"},
            {"/friendsPic/toDownload.do", "add", "picDownloads", "need=picUrl"},
    };

    private final JsonObject data;
    private final Map<String, String[]> routes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    ApiStore(JsonObject data) {
        this.data = data;
        for (String[] route : ROUTES) {
            routes.put(route[0], route);
        }
    }

    boolean hasRoute(String path) {
        return routes.containsKey(path);
    }

    static JsonObject envelope(JsonElement returnObject) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", true);
        envelope.addProperty("errorCode", "0");
        envelope.addProperty("errorMessage", "");
        envelope.add("returnObject", returnObject == null ? JsonNull.INSTANCE : returnObject);
        return envelope;
    }

    static JsonObject error(String code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", false);
        envelope.addProperty("errorCode", code);
        envelope.addProperty("errorMessage", message);
        return envelope;
    }

    /**
     * Answers one request; root is this server's own address, for the files it keeps.
     */
    synchronized JsonObject call(String path, JsonObject params, String root) {
        String[] route = routes.get(path);
        String op = route[1];
        String name = route[2].isEmpty() ? path.substring(path.lastIndexOf('/') + 1).replace(".do", "") : route[2];
        Map<String, String> options = options(route[3]);
        JsonObject user = userByToken(text(params.get("token")));
        if (!options.containsKey("open") && user == null) {
            return error("100001", "登录已失效，请重新登录");
        }
        for (String need : list(options.get("need"))) {
            if (text(params.get(need)).isEmpty()) {
                return error("100003", "缺少参数: " + need);
            }
        }
        for (String number : new String[]{"start", "limit", "page", options.get("since")}) {
            if (number != null && !text(params.get(number)).matches("page".equals(number) ? "-?\\d*" : "\\d*")) {
                return error("100004", "参数错误: " + number);
            }
        }
        String[] key = split(options.get("key"));
        if (("update".equals(op) && !options.containsKey("each") || "delete".equals(op)) && text(params.get(key[0])).isEmpty()) {
            return error("100003", "缺少参数: " + key[0]);
        }
        JsonArray records = collection(name);
        String[] flag = split(options.get("flag"));
        JsonObject summary = flag == null ? null : find(collection(flag[0]), "code", text(params.get(flag[1])));
        if (summary != null) {
            params = params.deepCopy();
            params.remove(flag[1]);
            options.put("put", text(summary.get("field")) + ":Y");
        }
        switch (op) {
            case "login":
                return login(records, params, root);
            case "code":
                return sendCode(records, params);
            case "password":
                return setPassword(records, params);
            case "upload":
                for (Map.Entry<String, JsonElement> param : params.entrySet()) {
                    if (text(param.getValue()).startsWith(ApiServer.FILE_PREFIX)) {
                        return envelope(new JsonPrimitive(root + text(param.getValue())));
                    }
                }
                return error("100003", "缺少文件");
            case "get":
                if (data.has(name) && !data.get(name).isJsonArray()) {
                    return envelope(data.get(name));
                }
                List<JsonObject> found = select(records, params, options);
                return found.isEmpty() ? error("100005", "记录不存在") : envelope(found.get(found.size() - 1));
            case "list":
                found = select(perDate(records, options), params, options);
                boolean paged = options.containsKey("pages") && text(params.get("page")).matches("[1-9]\\d*");
                return envelope(paged ? page(found, params).get("rows") : toArray(found));
            case "count":
                return envelope(new JsonPrimitive(select(records, params, options).size()));
            case "tally":
                JsonObject tally = new JsonObject();
                tally.addProperty("count", select(records, params, options).size());
                return envelope(tally);
            case "page":
                found = select(records, params, options);
                if (summary != null) {
                    found.removeIf(record -> !flagged(record, text(summary.get("field"))));
                }
                JsonObject answer = page(join(found, options), params);
                if (options.containsKey("read")) {
                    // the rows are answered as they were, and kept as read
                    JsonObject answered = answer.deepCopy();
                    for (JsonElement row : answer.getAsJsonArray("rows")) {
                        if ("N".equals(text(row.getAsJsonObject().get(options.get("read"))))) {
                            row.getAsJsonObject().addProperty(options.get("read"), "Y");
                        }
                    }
                    answer = answered;
                }
                return envelope(answer);
            case "heads":
                return envelope(heads(records, params, options));
            case "gang":
                return envelope(gang(records, params, options));
            case "workDay":
                found = select(records, params, options);
                return found.isEmpty() ? error("100005", "记录不存在") : envelope(workDay(found.get(0), params));
            case "shares":
                return envelope(shares(records, params, options));
            case "history":
                return envelope(history(records, params, options));
            case "counts":
            case "groups":
                return envelope(count(records, params, options, "groups".equals(op)));
            case "add":
                return add(records, params, options, user);
            case "update":
                return update(records, params, options, user);
            case "delete":
                return delete(records, params, options);
            default:
                return error("500", "未知操作: " + op);
        }
    }

    /**
     * The account's record without its password, with a token, and with this server's file
     * address as uploadUrl when the record names none.
     */
    private JsonObject login(JsonArray users, JsonObject params, String root) {
        JsonObject user = find(users, "mobile", text(params.get("mobile")));
        if (user == null || !text(params.get("password")).equals(text(user.get("password")))) {
            return error("100002", "账号或密码错误");
        }
        if (text(user.get("token")).isEmpty()) {
            user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        }
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        if (!answer.has("uploadUrl")) {
            answer.addProperty("uploadUrl", root + ApiServer.FILE_PREFIX);
        }
        return envelope(answer);
    }

    /**
     * Makes a verification code for an account; the stand-in sends no SMS, it prints the code.
     */
    private JsonObject sendCode(JsonArray users, JsonObject params) {
        String mobile = text(params.get("mobile"));
        if (find(users, "mobile", mobile) == null) {
            return error("100005", "账号不存在");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("API stand-in: verification code for " + mobile + " is " + code);
        return envelope(null);
    }

    private JsonObject setPassword(JsonArray users, JsonObject params) {
        String mobile = text(params.get("mobile"));
        JsonObject user = find(users, "mobile", mobile);
        if (user == null || !text(params.get("code")).equals(codes.get(mobile))) {
            return error("100004", "验证码错误");
        }
        codes.remove(mobile);
        user.addProperty("password", text(params.get("password")));
        return envelope(null);
    }

    /**
     * The records that an add or an update takes: the params, or each record of their array
     * (each=param); null when that array is missing.
     */
    private static List<JsonObject> inputs(JsonObject params, String each) {
        List<JsonObject> inputs = new ArrayList<>();
        if (each == null) {
            inputs.add(params);
        } else if (params.get(each) != null && params.get(each).isJsonArray()) {
            for (JsonElement element : params.getAsJsonArray(each)) {
                inputs.add(element.getAsJsonObject());
            }
        } else {
            return null;
        }
        return inputs;
    }

    private JsonObject add(JsonArray records, JsonObject params, Map<String, String> options, JsonObject user) {
        String each = options.get("each");
        List<JsonObject> inputs = inputs(params, each);
        if (inputs == null) {
            return error("100003", "缺少参数: " + each);
        }
        JsonArray added = new JsonArray();
        for (JsonObject input : inputs) {
            JsonObject record = new JsonObject();
            for (Map.Entry<String, JsonElement> param : input.entrySet()) {
                if (!RESERVED.contains(param.getKey())) {
                    record.add(param.getKey(), param.getValue().deepCopy());
                }
            }
            String[] key = split(options.get("key"));
            if (key != null && text(record.get(key[0])).isEmpty()) {
                record.addProperty(key[0], nextKey(records, key[0], key[1]));
            }
            record = join(record, options.get("join"));
            fill(record, options, user, false);
            String[] dates = split(options.get("dates"));
            if (dates != null) {
                int count = text(record.get(dates[0])).split(",").length;
                record.addProperty(dates[1], String.join(",", Collections.nCopies(count, text(record.get(dates[1])))));
            }
            finishTask(record, options);
            String[] bump = split(options.get("bump"));
            String[] counter = bump == null ? null : split(bump[1]);
            JsonObject counted = bump == null ? null : find(collection(bump[0]), counter[0], text(record.get(counter[0])));
            if (counted != null) {
                counted.addProperty(counter[1], (long) number(counted, counter[1]) + 1);
            }
            records.add(record);
            added.add(record);
            if (options.containsKey("case")) {
                openCase(record, collection(options.get("case")));
            }
        }
        return envelope(each != null || options.containsKey("dates") ? added : added.get(0));
    }

    /**
     * Finishes the contact task that the fields name (done=param), or else the first open one of
     * a type (task=param:type) that the fields select when they hold that param.
     */
    private void finishTask(JsonObject fields, Map<String, String> options) {
        JsonObject task = options.containsKey("done") ? find(collection("comTaskClients"), "code", text(fields.get(options.get("done")))) : null;
        for (String sent : list(options.get("task"))) {
            List<JsonObject> open = openTasks(fields, split(sent)[1]);
            task = task == null && fields.has(split(sent)[0]) && !open.isEmpty() ? open.get(0) : task;
        }
        if (task != null) {
            task.addProperty("finish", "FINISH");
        }
    }

    /** The open contact tasks of the type that the fields select. */
    private List<JsonObject> openTasks(JsonObject fields, String type) {
        return select(collection("comTaskClients"), fields, options("where=comTaskType:" + type + ",finish:N"));
    }

    private JsonObject update(JsonArray records, JsonObject params, Map<String, String> options, JsonObject user) {
        String key = split(options.get("key"))[0];
        String field = field(options, key);
        List<String> fields = options.containsKey("fields") ? list(options.get("fields")) : null;
        String[] dates = split(options.get("dates"));
        String in = options.get("in");
        if (in != null) {
            JsonArray within = new JsonArray();
            for (JsonElement element : records) {
                JsonElement nested = element.getAsJsonObject().get(in);
                within.addAll(nested != null && nested.isJsonArray() ? nested.getAsJsonArray() : new JsonArray());
            }
            records = within;
        }
        List<JsonObject> inputs = inputs(params, options.get("each"));
        if (inputs == null) {
            return error("100003", "缺少参数: " + options.get("each"));
        }
        JsonArray updated = new JsonArray();
        for (JsonObject input : inputs) {
            for (String value : text(input.get(key)).split(",")) {
                JsonObject record = find(records, field, value);
                if (record == null) {
                    return error("100005", "记录不存在: " + value);
                }
                for (Map.Entry<String, JsonElement> param : input.entrySet()) {
                    String name = param.getKey();
                    if (!RESERVED.contains(name) && !name.equals(key) && (fields == null || fields.contains(name))) {
                        record.add(name, dates != null && name.equals(dates[1])
                                ? new JsonPrimitive(dated(record, dates, text(param.getValue()))) : param.getValue().deepCopy());
                    }
                }
                String toggle = options.get("toggle");
                if (toggle != null) {
                    record.addProperty(toggle, "Y".equals(text(record.get(toggle))) ? "N" : "Y");
                }
                if (options.containsKey("join")) {
                    for (Map.Entry<String, JsonElement> joined : join(record, options.get("join")).entrySet()) {
                        record.add(joined.getKey(), joined.getValue());
                    }
                }
                fill(record, options, user, true);
                finishTask(input, options);
                updated.add(record);
            }
        }
        String[] wrap = split(options.get("wrap"));
        if (wrap != null) {
            JsonObject wrapped = new JsonObject();
            for (String name : list(wrap[1])) {
                wrapped.add(name, updated.get(0).getAsJsonObject().get(name));
            }
            wrapped.add(wrap[0], updated.get(0));
            return envelope(wrapped);
        }
        return envelope(updated.size() == 1 ? updated.get(0) : updated);
    }

    private JsonObject delete(JsonArray records, JsonObject params, Map<String, String> options) {
        String key = split(options.get("key"))[0];
        JsonObject record = find(records, field(options, key), text(params.get(key)));
        if (record == null) {
            return error("100005", "记录不存在");
        }
        records.remove(record);
        return envelope(null);
    }

    /**
     * The web page of an added record, kept with the uploaded files: the given fields, the first
     * as its title, and the images of this server that it names. Answers the page's name below
     * the files' address, which the app puts in front of it.
     */
    private static String page(JsonObject record, List<String> fields) {
        String title = escape(text(record.get(fields.get(0))));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        for (String field : fields.subList(1, fields.size())) {
            html.append("<p>").append(escape(text(record.get(field)))).append("</p>");
        }
        Set<String> images = new java.util.LinkedHashSet<>();
        for (Map.Entry<String, JsonElement> field : record.entrySet()) {
            for (String value : text(field.getValue()).split(",")) {
                if (value.contains(ApiServer.FILE_PREFIX)) {
                    images.add(value.substring(value.indexOf(ApiServer.FILE_PREFIX) + ApiServer.FILE_PREFIX.length()));
                }
            }
        }
        for (String image : images) {
            html.append("<img src=\"").append(image).append("\">");
        }
        html.append("</body></html>");
        return ApiServer.saveFile(text(record.get("code")) + ".html", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * What an add or an update sets beside the caller's fields: copies, fixed values, the caller's
     * own numbers, the time and the record's web page.
     */
    private void fill(JsonObject record, Map<String, String> options, JsonObject user, boolean update) {
        String stamp = options.get("stamp");
        if (stamp != null && (update || !record.has(stamp))) {
            if (stamp.endsWith("Time")) {
                record.addProperty(stamp, System.currentTimeMillis());
            } else {
                record.addProperty(stamp, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
        }
        for (String pair : list(options.get("set"))) {
            String[] copy = split(pair);
            if (record.has(copy[1])) {
                record.add(copy[0], record.get(copy[1]).deepCopy());
            }
        }
        for (String pair : list(options.get("put"))) {
            String[] put = split(pair);
            record.add(put[0], "true".equals(put[1]) || "false".equals(put[1])
                    ? new JsonPrimitive(Boolean.parseBoolean(put[1])) : new JsonPrimitive(put[1]));
        }
        for (String pair : list(options.get("user"))) {
            String[] from = split(pair);
            if (user != null && user.has(from[1])) {
                record.add(from[0], user.get(from[1]).deepCopy());
            }
        }
        String[] month = split(options.get("month"));
        if (month != null && text(record.get(month[1])).matches("\\d{4}-\\d{1,2}.*")) {
            record.addProperty(month[0], String.valueOf(Integer.parseInt(text(record.get(month[1])).split("-")[1])));
        }
        String[] page = split(options.get("page"));
        if (page != null) {
            record.addProperty(page[0], page(record, list(page[1])));
        }
    }

    /**
     * Each record of the type collection that the request selects with the number of records of
     * the other collection that are of its type (by=field[:typeField], the type's code unless
     * typeField is named) and match the request; as groups, each type with those records.
     * Summary types (lead=collection) come first: those records whose field that the type names
     * is Y or a number above 1.
     */
    private JsonArray count(JsonArray types, JsonObject params, Map<String, String> options, boolean groups) {
        List<JsonObject> members = select(collection(options.get("of")), params, options);
        String[] by = split(options.get("by"));
        String typeField = by[1].isEmpty() ? "code" : by[1];
        List<String> as = list(options.get("as"));
        JsonArray answer = new JsonArray();
        JsonArray all = new JsonArray();
        all.addAll(collection(options.get("lead")));
        all.addAll(types);
        for (JsonObject selected : select(all, params, new HashMap<String, String>())) {
            JsonObject type = selected.deepCopy();
            String summary = text(type.remove("field"));
            JsonArray detail = new JsonArray();
            for (JsonObject member : members) {
                if (summary.isEmpty() ? text(member.get(by[0])).equals(text(type.get(typeField))) : flagged(member, summary)) {
                    detail.add(member);
                }
            }
            type.addProperty(options.get("into"), detail.size());
            if (groups) {
                JsonObject group = new JsonObject();
                group.add(as.get(0), type);
                group.add(as.get(1), detail);
                answer.add(group);
            } else {
                answer.add(type);
            }
        }
        return answer;
    }

    /**
     * Whether the record is flagged for a summary type by its field: Y, or a number above 1.
     */
    private static boolean flagged(JsonObject record, String field) {
        String own = text(record.get(field));
        return own.equals("Y") || own.matches("\\d+") && Integer.parseInt(own) > 1;
    }

    /**
     * Today's contact tasks of a guide for one tab (flag NOW or DIS), as the heads of their groups:
     * each code list with its name, task type and number of clients, and the clients of both tabs.
     */
    private JsonObject heads(JsonArray records, JsonObject params, Map<String, String> options) {
        JsonObject guide = params.deepCopy();
        guide.remove("flag");
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        Map<String, Integer> tabs = new HashMap<>();
        for (JsonObject task : select(records, guide, options)) {
            String flag = text(task.get("flag"));
            tabs.put(flag, tabs.containsKey(flag) ? tabs.get(flag) + 1 : 1);
            if (!flag.equals(text(params.get("flag")))) {
                continue;
            }
            JsonObject group = groups.get(text(task.get("codeList")));
            if (group == null) {
                group = new JsonObject();
                for (String name : new String[]{"codeList", "nameList", "comTaskType"}) {
                    group.add(name, task.get(name));
                }
                group.addProperty("numClient", 0);
                group.add("items", new JsonArray());
                groups.put(text(task.get("codeList")), group);
            }
            group.addProperty("numClient", group.get("numClient").getAsInt() + 1);
        }
        JsonObject answer = new JsonObject();
        answer.add("detail", toArray(new ArrayList<>(groups.values())));
        answer.addProperty("numToday", tabs.containsKey("NOW") ? tabs.get("NOW") : 0);
        answer.addProperty("numDis", tabs.containsKey("DIS") ? tabs.get("DIS") : 0);
        return answer;
    }

    /**
     * A guide's new clients: the day's target (newClientTargets), those added today, the difference
     * and the first page of them.
     */
    private JsonObject gang(JsonArray records, JsonObject params, Map<String, String> options) {
        List<JsonObject> found = join(select(records, params, options), options);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int added = 0;
        for (JsonObject client : found) {
            added += text(client.get("createDate")).startsWith(today) ? 1 : 0;
        }
        List<JsonObject> targets = select(collection("newClientTargets"), params, new HashMap<String, String>());
        int need = targets.isEmpty() ? 0 : targets.get(0).get("numNeedAdd").getAsInt();
        JsonObject answer = page(found, params);
        answer.add("detail", answer.remove("rows"));
        answer.addProperty("numNeedAdd", String.valueOf(need));
        answer.addProperty("numFinish", String.valueOf(added));
        answer.addProperty("numDis", need - added);
        return answer;
    }

    /**
     * A client's follow-ups (cf) and after-sale keeps (ck), newest first; type 2 once keeps began.
     */
    private JsonObject history(JsonArray records, JsonObject params, Map<String, String> options) {
        JsonArray follows = new JsonArray();
        JsonArray keeps = new JsonArray();
        List<JsonObject> found = select(records, params, options);
        Collections.reverse(found);
        for (JsonObject record : found) {
            ("ck".equals(text(record.get("type"))) ? keeps : follows).add(record);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("type", keeps.size() > 0 ? "2" : "1");
        answer.add("cfList", follows);
        answer.add("ckList", keeps);
        return answer;
    }

    /**
     * A guide's summary of a day (stDate): the clients followed up (CF) that day are counted from
     * the follow-up records; the other figures are the record's own.
     */
    private JsonObject workDay(JsonObject summary, JsonObject params) {
        JsonObject day = summary.deepCopy();
        day.remove("listWorkDay");
        Set<String> followed = new HashSet<>();
        for (JsonElement element : collection("followRecords")) {
            JsonObject record = element.getAsJsonObject();
            if ("cf".equals(text(record.get("type"))) && text(record.get("memberNoGm")).equals(text(params.get("memberNoGm")))
                    && text(record.get("followTime")).startsWith(day(text(params.get("stDate"))))) {
                followed.add(text(record.get("memberNo")));
            }
        }
        JsonArray work = new JsonArray();
        for (JsonElement element : summary.getAsJsonArray("listWorkDay")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            if ("CF".equals(text(item.get("codeList")))) {
                item.addProperty("num", followed.size());
            }
            work.add(item);
        }
        day.add("listWorkDay", work);
        return day;
    }

    /**
     * How the records of another collection (of) that the request selects share out among the
     * types: each type's name, their number (into) and its share of all, worked out from the
     * field (by) that holds a type's code, or a list of the types by name.
     */
    private JsonObject shares(JsonArray types, JsonObject params, Map<String, String> options) {
        List<JsonObject> members = select(collection(options.get("of")), params, options);
        String by = options.get("by");
        String name = options.get("name");
        JsonArray list = new JsonArray();
        for (JsonObject type : select(types, params, options)) {
            int count = 0;
            for (JsonObject member : members) {
                JsonElement own = member.get(by);
                boolean in = own != null && own.isJsonArray() ? own.toString().contains(new JsonPrimitive(text(type.get(name))).toString())
                        : text(own).equals(text(type.get("code")));
                count += in ? 1 : 0;
            }
            JsonObject share = new JsonObject();
            share.add(name, type.get(name));
            share.addProperty(options.get("into"), count);
            share.addProperty("ratioPm", members.isEmpty() ? 0 : Math.round(100.0 * count / members.size()) / 100.0);
            list.add(share);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        answer.addProperty("textInfo1", "");
        answer.addProperty("textInfo2", "");
        return answer;
    }

    /**
     * The records as answered: with the fields that they join (join=...), and with Y in a field
     * while a contact task of a type is open for the record, else N (pending=field:type).
     */
    private List<JsonObject> join(List<JsonObject> found, Map<String, String> options) {
        String[] pending = split(options.get("pending"));
        List<JsonObject> joined = new ArrayList<>();
        for (JsonObject record : found) {
            JsonObject answered = join(record, options.get("join"));
            if (pending != null) {
                JsonObject client = new JsonObject();
                client.add("memberNo", record.get("memberNo"));
                boolean open = !openTasks(client, pending[1]).isEmpty();
                answered = answered == record ? record.deepCopy() : answered;
                answered.addProperty(pending[0], open ? "Y" : "N");
            }
            joined.add(answered);
        }
        return joined;
    }

    /**
     * A copy of the record with the fields of the record that it names in another collection
     * (join=collection:field[:field there[:fields]]) added where the record has none of its own,
     * or the fields listed set from it.
     */
    private JsonObject join(JsonObject record, String spec) {
        String[] join = split(spec);
        if (join == null) {
            return record;
        }
        String[] by = split(join[1]);
        String[] there = split(by[1]);
        List<String> only = list(there[1]);
        JsonObject copy = record.deepCopy();
        JsonObject other = find(collection(join[0]), there[0].isEmpty() ? by[0] : there[0], text(record.get(by[0])));
        for (Map.Entry<String, JsonElement> field : other == null ? new JsonObject().entrySet() : other.entrySet()) {
            if (only.isEmpty() ? !copy.has(field.getKey()) : only.contains(field.getKey())) {
                copy.add(field.getKey(), field.getValue().deepCopy());
            }
        }
        return copy;
    }

    /**
     * The records, with one copy a date of those that hold several (dates=field:statusField),
     * each with that date and its status.
     */
    private static JsonArray perDate(JsonArray records, Map<String, String> options) {
        String[] dates = split(options.get("dates"));
        if (dates == null) {
            return records;
        }
        JsonArray copies = new JsonArray();
        for (JsonElement element : records) {
            String[] days = text(element.getAsJsonObject().get(dates[0])).split(",");
            String[] statuses = text(element.getAsJsonObject().get(dates[1])).split(",");
            for (int i = 0; i < days.length; i++) {
                JsonObject copy = element.getAsJsonObject().deepCopy();
                copy.addProperty(dates[0], days[i]);
                copy.addProperty(dates[1], statuses[Math.min(i, statuses.length - 1)]);
                copies.add(copy);
            }
        }
        return copies;
    }

    /**
     * The record's statuses (dates=field:statusField) after the earliest of its dates whose
     * status is another takes the given one.
     */
    private static String dated(JsonObject record, String[] dates, String status) {
        String[] days = text(record.get(dates[0])).split(",");
        String[] statuses = text(record.get(dates[1])).split(",");
        int next = -1;
        for (int i = 0; i < statuses.length && i < days.length; i++) {
            if (!statuses[i].equals(status) && (next < 0 || days[i].compareTo(days[next]) < 0)) {
                next = i;
            }
        }
        if (next >= 0) {
            statuses[next] = status;
        }
        return String.join(",", statuses);
    }

    /**
     * Opens a follow-up case for an added client, as each client of the data has one: the
     * case's number, the client's and guide's numbers and the time the client was added.
     */
    private static void openCase(JsonObject client, JsonArray cases) {
        JsonObject opened = new JsonObject();
        opened.addProperty("itemType", 1);
        opened.addProperty("cfNo", nextKey(cases, "cfNo", "CF"));
        for (String name : new String[]{"memberNo", "memberName", "memberNoGm", "merchantNo", "shopNo"}) {
            if (client.has(name)) {
                opened.add(name, client.get(name).deepCopy());
            }
        }
        opened.addProperty("comTaskType", "SYSTEM");
        opened.add("followTime", client.get("createDate").deepCopy());
        opened.add("followInfo", client.get("behaviorDesc").deepCopy());
        cases.add(opened);
    }

    /** The prefix with the first number from the count of records on that no record's field holds. */
    private static String nextKey(JsonArray records, String field, String prefix) {
        int n = records.size() + 1;
        while (find(records, field, prefix + n) != null) {
            n++;
        }
        return prefix + n;
    }

    private static JsonObject page(List<JsonObject> found, JsonObject params) {
        int limit = text(params.get("limit")).isEmpty() ? 20 : Integer.parseInt(text(params.get("limit")));
        int start = text(params.get("start")).isEmpty() ? 0 : Integer.parseInt(text(params.get("start")));
        if (!text(params.get("page")).isEmpty()) {
            start = Math.max(0, Integer.parseInt(text(params.get("page"))) - 1) * limit;
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", found.size());
        page.add("rows", toArray(found.subList(Math.min(start, found.size()), Math.min(start + limit, found.size()))));
        return page;
    }

    /**
     * The records that the request selects: each param that names a field of a record (directly
     * or by map) must equal it, a date also selecting the times of that day; a comma-separated
     * list on either side matches any of its values, and an array param wants each of its values
     * in the record's array.
     */
    private List<JsonObject> select(JsonArray records, JsonObject params, Map<String, String> options) {
        Set<String> skip = new HashSet<>(RESERVED);
        skip.addAll(list(options.get("ignore")));
        String since = options.get("since");
        String[] search = split(options.get("search"));
        if (since != null) {
            skip.add(since);
        }
        if (search != null) {
            skip.add(search[0]);
        }
        String[] range = split(options.get("range"));
        List<String> bounds = range == null ? Collections.<String>emptyList() : list(range[1]);
        skip.addAll(bounds);
        String[] any = split(options.get("any"));
        String[] year = split(options.get("year"));
        if (year != null) {
            skip.add(year[0]);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            boolean match = true;
            for (Map.Entry<String, JsonElement> param : params.entrySet()) {
                String value = text(param.getValue());
                JsonElement field = record.get(field(options, param.getKey()));
                if (match && !skip.contains(param.getKey()) && param.getValue().isJsonArray() && field != null && field.isJsonArray()) {
                    for (JsonElement wanted : param.getValue().getAsJsonArray()) {
                        match &= field.getAsJsonArray().contains(wanted);
                    }
                } else if (match && !skip.contains(param.getKey()) && !value.isEmpty() && field != null && field.isJsonPrimitive()) {
                    String own = field.getAsString();
                    match = !Collections.disjoint(Arrays.asList(own.split(",")), Arrays.asList(value.split(","))) || any != null && value.equals(any[0]) && Arrays.asList(any[1].split("\\|")).contains(own) || value.matches("\\d{4}-\\d{1,2}-\\d{1,2}") && own.startsWith(day(value));
                }
            }
            for (int i = 0; i < bounds.size(); i++) {
                String bound = text(params.get(bounds.get(i)));
                int order = text(record.get(range[0])).compareTo(bound);
                match &= bound.isEmpty() || (i == 0 ? order >= 0 : order <= 0);
            }
            if (year != null && !text(params.get(year[0])).isEmpty()) {
                match &= new SimpleDateFormat("yyyy").format(new Date((long) number(record, year[1]))).equals(text(params.get(year[0])));
            }
            for (String pair : list(options.get("where"))) {
                String[] where = split(pair);
                match &= Arrays.asList(where[1].split("\\|")).contains(text(record.get(where[0])));
            }
            String text = search == null ? "" : text(params.get(search[0]));
            if (match && !text.isEmpty()) {
                boolean contains = false;
                for (String name : search[1].split(",")) {
                    contains |= text(record.get(name)).contains(text);
                }
                match = contains;
            }
            if (match && since != null && !text(params.get(since)).isEmpty()) {
                match = number(record, since) > Long.parseLong(text(params.get(since)));
            }
            if (match) {
                found.add(record);
            }
        }
        if (since != null) {
            Collections.sort(found, (a, b) -> Double.compare(number(a, since), number(b, since)));
        }
        return found;
    }

    /**
     * Claims a client of the pool for a guide, as the chat server does for a MemberClaimRequest:
     * true when the client was free, false when it is claimed already or unknown.
     */
    synchronized boolean claim(String mbrCode, String memberNoGm) {
        JsonObject client = find(collection("claims"), "mbrCode", mbrCode);
        JsonObject guide = find(collection("users"), "memberNoGuid", memberNoGm);
        if (client == null || guide == null || client.get("flag").getAsBoolean()) {
            return false;
        }
        client.addProperty("flag", true);
        client.addProperty("memberNoGm", memberNoGm);
        client.addProperty("memberNameGm", text(guide.get("memberNameGuid")));
        client.addProperty("claimTime", System.currentTimeMillis());
        return true;
    }

    synchronized JsonObject userByToken(String token) {
        return token.isEmpty() ? null : find(collection("users"), "token", token);
    }

    private JsonArray collection(String name) {
        if (name == null || !data.has(name) || !data.get(name).isJsonArray()) {
            JsonArray records = new JsonArray();
            if (name != null && !data.has(name)) {
                data.add(name, records);
            }
            return records;
        }
        return data.getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray records, String field, String value) {
        for (JsonElement element : records) {
            if (value.equals(text(element.getAsJsonObject().get(field)))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String field(Map<String, String> options, String param) {
        for (String pair : list(options.get("map"))) {
            String[] map = split(pair);
            if (map[0].equals(param)) {
                return map[1];
            }
        }
        return param;
    }

    private static Map<String, String> options(String spec) {
        Map<String, String> options = new HashMap<>();
        for (String option : spec.split(";")) {
            int eq = option.indexOf('=');
            if (!option.isEmpty()) {
                options.put(eq < 0 ? option : option.substring(0, eq), eq < 0 ? "" : option.substring(eq + 1));
            }
        }
        return options;
    }

    private static List<String> list(String value) {
        return value == null || value.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(value.split(","));
    }

    /**
     * "a:b" as {a, b}; "a" as {a, ""}; null as null.
     */
    private static String[] split(String pair) {
        if (pair == null) {
            return null;
        }
        int colon = pair.indexOf(':');
        return colon < 0 ? new String[]{pair, ""} : new String[]{pair.substring(0, colon), pair.substring(colon + 1)};
    }

    private static JsonArray toArray(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(record);
        }
        return array;
    }

    private static double number(JsonObject record, String field) {
        return text(record.get(field)).isEmpty() ? 0 : record.get(field).getAsDouble();
    }

    /**
     * A date as yyyy-MM-dd, whether or not the sender padded its month and day.
     */
    private static String day(String date) {
        String[] parts = date.split("-");
        return String.format("%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
