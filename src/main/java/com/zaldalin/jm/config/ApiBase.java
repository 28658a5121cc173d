/*
 * Builds the app's server addresses from one host name chosen when the class is initialized.
 * resolveHost takes a host from a hard-wired switch, lets the jm.api.host system property replace
 * it, and stores the result in host. buildApiUrl and buildWebUrl wrap that host as the https API
 * base and the web base. Static fields initialize top to bottom, so apiUrl is set before the
 * endpoint constants below concatenate it, and each constant is fixed once computed; reassigning
 * host or apiUrl later leaves those constants unchanged.
 */
package com.zaldalin.jm.config;

/**
 * Holds only static members, all computed during class initialization, which the JVM runs once on
 * first use of the class; the jm.api.host property must therefore be set before then for it to
 * have any effect.
 */
public class ApiBase {

    /**
     * resolveHost already writes host as a side effect, and this assignment stores the same
     * returned value again. With the property unset, the switch leaves host at the literal chosen
     * by its selector.
     */
    public static String host = resolveHost();
    /**
     * Not final, but the endpoint constants read it only once, at initialization. buildApiUrl
     * resolves the host again, so for host H this holds the https scheme, then H, then /api.
     */
    public static String apiUrl = buildApiUrl();
    /**
     * The same host with the https scheme and no path; guideOrderUrl rebuilds this form separately
     * through buildWebUrl.
     */
    public static String webUrl = buildWebUrl();

    /**
     * A bare literal that does not pass through resolveHost, so neither the switch nor the
     * jm.api.host property changes it.
     */
    public static String testHost = "test.api.example";
    /**
     * Appends the path directly to resolveHost's result instead of going through buildWebUrl, so
     * for host H the value is H followed by /prod/user/index.html, with nothing before H.
     */
    public static final String userIndexUrl = resolveHost() + "/prod/user/index.html";
    
    /**
     * Goes through buildWebUrl, so for host H the value is the https scheme, then H, then
     * /prod/guide/order.html.
     */
    public static final String guideOrderUrl = buildWebUrl() + "/prod/guide/order.html";

    // the web shop's home and order pages
    public static final String SHOP_URL = userIndexUrl;
    /**
     * The same String reference as SHOP_URL; both mirror userIndexUrl.
     */
    public static final String defaultShopUrl = userIndexUrl;
    /**
     * An alias of guideOrderUrl, fixed at initialization.
     */
    public static final String SHOP_ORDER_URL = guideOrderUrl;

    // the chat module's settings: file server, base of its HTTP API, host
    public static final String IM_FILE_SERVER_URL = webUrl;
    /**
     * IM_FILE_SERVER_URL and IM_API_URL copy webUrl and apiUrl as they stand at initialization; as
     * final fields they keep those values even if webUrl or apiUrl is reassigned afterwards.
     */
    public static final String IM_API_URL = apiUrl;
    /**
     * Holds the bare host with no scheme, unlike the two IM URLs above, which carry https.
     */
    public static final String IM_HOST = host;

    /**
     * Calls resolveHost again instead of reading host, so the switch and the property are
     * evaluated once more and host is rewritten as a side effect.
     */
    private static String buildApiUrl() {
        return "https://" + resolveHost() + "/api";
    }

    /**
     * Follows the same pattern as buildApiUrl but omits the /api path. Both methods are private
     * and run only from the field initializers above.
     */
    private static String buildWebUrl() {
        return "https://" + resolveHost();
    }

    /**
     * Runs on five initializer paths (host, apiUrl, webUrl, userIndexUrl and guideOrderUrl), and
     * each run rebuilds host from scratch. The switch sets a default, then System.getProperty
     * returns the jm.api.host value if present, or that default when the property is absent.
     */
    private static String resolveHost() {
        //环境开关
        switch (3) {
            // The selector is a literal, so the branch that runs is fixed at compile time by
            // editing that literal. Labels 1 through 3 all assign the same host literal, and any
            // other selector value falls to default.
            case 1:
                host = "test.api.example";
                break;
            case 2:
                host = "test.api.example";
                host = "test.api.example";
                host = "test.api.example";
                break;
            case 3:
                host = "test.api.example";
                break;
            default:
                // The only branch that assigns a different host literal.
                host = "dev.api.example";
                break;
        }
        // the system property jm.api.host points the app at another server
        return host = System.getProperty("jm.api.host", host);
    }

    /**
     * Every endpoint below is apiUrl plus a path, concatenated once at initialization; for API
     * base B this one is B followed by /member/appLogin.do.
     */
    public static final String appLogin = apiUrl + "/member/appLogin.do";

    /**
     * todayGm, todayShop and the todayManageShop pair all sit under /work, each as its own request
     * path.
     */
    public static final String todayGm = apiUrl + "/work/todayGm.do";

    public static final String todayShop = apiUrl + "/work/todayShop.do";

    /**
     * todayManageShop and todayManageShopNew point at two distinct paths; neither is derived from
     * the other.
     */
    public static final String todayManageShop = apiUrl + "/work/todayManageShop.do";

    public static final String todayManageShopNew = apiUrl + "/work/todayManageShopNew.do";

    public static final String findMangerWork = apiUrl + "/work/findMangerWork.do";

    public static final String doOtherFinishWork = apiUrl + "/work/doOtherFinishWork.do";

    /**
     * Lives under /msg alongside newMsg, listMsg and checkMsg, not under /work.
     */
    public static final String addRemindMsg = apiUrl + "/msg/addRemindMsg.do";

    //导购待联系列表
    public static final String findUnContactMember = apiUrl + "/work/findUnContactMember.do";

    //消息(非聊天消息)
    public static final String newMsg = apiUrl + "/msg/newMsg.do";

    //消息列表(非聊天消息)
    public static final String listMsg = apiUrl + "/msg/listMsg.do";

    /**
     * The path segment is check.do, so the field name and the endpoint name differ.
     */
    public static final String checkMsg = apiUrl + "/msg/check.do";

    //丢失原因
    public static final String reasonList = apiUrl + "/msg/reasonList.do";

    //获取验证码
    public static final String getValideCode = apiUrl + "/personal/getValideCode.do";
    //修改密码
    public static final String updatePwd = apiUrl + "/personal/updatePwd.do";
    //更换导购、店长
    public static final String updateGuidOrManager = apiUrl + "/personal/updateGuidOrManager.do";

    //查找导购和店长列表
    public static final String findGuidsAndManagers = apiUrl + "/personal/findGuidsAndManagers.do";

    //查询关于我们协议
    public static final String findAgreementMerchant = apiUrl + "/personal/findAgreementMerchant.do";

    //店铺查询
    public static final String selectMerchant = apiUrl + "/personal/selectMerchant.do";

    // /api/material/findMaterialTypeForMemberPage.do
    public static final String findMaterialTypeForMemberPage = apiUrl + "/material/findMaterialTypeForMemberPage.do";

    // /api/material/findMaterialAppPage.do
    public static final String findMaterialAppPage = apiUrl + "/material/findMaterialAppPage.do";

    //新增素材分类
    //  /api/material/addMaterialType.do
    public static final String addMaterialType = apiUrl + "/material/addMaterialType.do";

    //新增素材
    //  /api/material/addMaterial.do
    public static final String addMaterial = apiUrl + "/material/addMaterial.do";

    //待办列表
    //  /api/work/findComTaskChooseIndex.do
    public static final String findComTaskChooseIndex = apiUrl + "/work/findComTaskChooseIndex.do";

    // /api/work/findComTaskIndexPage.do
    public static final String findComTaskIndexPage = apiUrl + "/work/findComTaskIndexPage.do";

    // /api/work/findNewPmPage.do
    public static final String findNewPmPage = apiUrl + "/work/findNewPmPage.do";

    //新客跟进顶部新增条数
    //    /api/work/findNewPmTotal.do
    public static final String findNewPmTotal = apiUrl + "/work/findNewPmTotal.do";

    //新客未登录列表
    //    /api/work/findStIndex.do
    public static final String findStIndex = apiUrl + "/work/findStIndex.do";

    //新客未登录跟进
    //    /api/work/findStIndexPage.do
    public static final String findStIndexPage = apiUrl + "/work/findStIndexPage.do";

    //作品主题和顺序数据查询
    //    /api/work/findTaskSetAndOrder.do
    public static final String findTaskSetAndOrder = apiUrl + "/work/findTaskSetAndOrder.do";

    //作品列表
    //    /api/work/findShopTaskSetList.do
    public static final String findShopTaskSetList = apiUrl + "/work/findShopTaskSetList.do";

    //作品上传
    //    /api/work/addShopTaskSet.do
    public static final String addShopTaskSet = apiUrl + "/work/addShopTaskSet.do";

    //作品布置
    //    /api/work/shopTaskSet.do
    public static final String shopTaskSet = apiUrl + "/work/shopTaskSet.do";

    //作品布置列表查询
    //    /api/work/toShopTaskSet.do
    public static final String toShopTaskSet = apiUrl + "/work/toShopTaskSet.do";

    //查询当天的问候记录数
    //    /api/work/findGreetClientForDay.do
    public static final String findGreetClientForDay = apiUrl + "/work/findGreetClientForDay.do";

    //准备待办
    //    /api/work/findActivitys.do
    public static final String findActivitys = apiUrl + "/work/findActivitys.do";

    //问候保存
    //  /api/work/addGreetClient.do
    public static final String addGreetClient = apiUrl + "/work/addGreetClient.do";
    //意见反馈
    //  /api/personal/addSuggest.do
    public static final String addSuggest = apiUrl + "/personal/addSuggest.do";


    //会员详情界面

    //会员信息录入(非微信会员)
    //  /api/member/addMemberForNonWxMember.do
    public static final String addMemberForNonWxMember = apiUrl + "/member/addMemberForNonWxMember.do";

    //查询会员的群信息
    //  /api/member/inqueryMemberGroupInfo.do
    public static final String inqueryMemberGroupInfo = apiUrl + "/member/inqueryMemberGroupInfo.do";


    // /api/member/inqueryMemberOutOffGroupInfo.do
    public static final String inqueryMemberOutOffGroupInfo = apiUrl + "/member/inqueryMemberOutOffGroupInfo.do";

    //查询商户标签
    //  /api/member/findPmLabelListByMerchantNo.do
    public static final String findPmLabelListByMerchantNo = apiUrl + "/member/findPmLabelListByMerchantNo.do";

    //修改会员标签
    //     /api/member/changePmLabel.do
    public static final String changePmLabel = apiUrl + "/member/changePmLabel.do";

    //查看会员在职情况
    public static final String inqueryMemberJobInfo = apiUrl + "/member/inqueryMemberJobInfo.do";

    //接口新增
    //  /api/clientExp/addClientExp.do
    public static final String addClientExp = apiUrl + "/clientExp/addClientExp.do";

    //接口修改
    // /api/clientExp/updateClientExp.do
    public static final String updateClientExp = apiUrl + "/clientExp/updateClientExp.do";

    //根据咨询单编号查询当前咨询的属性
    //   /api/clientExp/findClientExpByCfCode.do
    public static final String findClientExpByCfCode = apiUrl + "/clientExp/findClientExpByCfCode.do";

    //号召微信好友账号
    //   /api/work/addInviteRecord.do
    public static final String addInviteRecord = apiUrl + "/work/addInviteRecord.do";

    //查询枚举类型
    //   /api/enum/enumtype.do
    public static final String enumType = apiUrl + "/enum/enumtype.do";


    //添加跟进记录
    public static final String addCFRecord = apiUrl + "/member/addCFRecord.do";

    //查看跟进列表
    //   /api/member/inqueryComTaskList.do
    public static final String inqueryComTaskListOld = apiUrl + "/member/inqueryComTaskList.do";
    /**
     * Despite its unsuffixed name, this targets inqueryComTaskListNew.do, while
     * inqueryComTaskListOld keeps the plain inqueryComTaskList.do path.
     */
    public static final String inqueryComTaskList = apiUrl + "/member/inqueryComTaskListNew.do";

    //导购端添加会员
    //  /api/member/addCFOrder.do
    public static final String addCFOrder = apiUrl + "/member/addCFOrder.do";

    //放弃会员
    public static final String abandonMember = apiUrl + "/member/abandonMember.do";

    //成交
    //  /api/member/addClientKeep.do
    public static final String addClientKeep = apiUrl + "/member/addClientKeep.do";

    /**
     * The member endpoints from here through findPmSeachPage all share the /member prefix under
     * the API base.
     */
    public static final String modifyMemberInfo = apiUrl + "/member/modifyMemberInfo.do";

    // /api/member/findPmInfoAll.do
    public static final String findPmInfoAll = apiUrl + "/member/findPmInfoAll.do";

    // /api/member/findPmTypeIndex.do
    public static final String findPmTypeIndex = apiUrl + "/member/findPmTypeIndex.do";

    /**
     * findPmTypeIndex, findPmTypeIndexAll and findPmTypeIndexPage are three separate paths sharing
     * one stem.
     */
    public static final String findPmTypeIndexAll = apiUrl + "/member/findPmTypeIndexAll.do";

    public static final String findPmTypeIndexPage = apiUrl + "/member/findPmTypeIndexPage.do";

    public static final String findUrgentMbrPage = apiUrl + "/member/findUrgentMbrPage.do";

    /**
     * changePmTypeApp and changePmTypeAppUngroup are distinct paths, and choosing between them is
     * left to the caller.
     */
    public static final String changePmTypeApp = apiUrl + "/member/changePmTypeApp.do"; // NOTE 群组

    public static final String changePmTypeAppUngroup = apiUrl + "/member/changePmTypeAppUngroup.do"; // NOTE 非群组

    public static final String findPmSeachPage = apiUrl + "/member/findPmSeachPage.do";

    // seek: /api/member/findBuyRecordPage.do
    public static final String findBuyRecordPage = apiUrl + "/member/findBuyRecordPage.do";

    //放弃会员列表
    public static final String findPmAbandonList = apiUrl + "/member/findPmAbandonList.do";

    //获取会员的客咨和跟进时间
    public static final String cfOrCkHistory = apiUrl + "/member/cfOrCkHistory.do";

    //查询跟进记录
    public static final String cfHistory = apiUrl + "/member/cfHistory.do";

    //改变跟进情况
    public static final String changeUrgency = apiUrl + "/member/changeUrgency.do";

    //获取会员的客咨和跟进时间
    public static final String findCForCKLastDate = apiUrl + "/member/findCForCKLastDate.do";

    //核心指标

    // seek: /api/followAnalysisAction/findExpCount.do
    public static final String findExpCount = apiUrl + "/followAnalysisAction/findExpCount.do";

    // seek: /api/followAnalysisAction/findPmTypeTotal.do
    public static final String findPmTypeTotal = apiUrl + "/followAnalysisAction/findPmTypeTotal.do";

    // seek: /api/followAnalysisAction/findPmTalkTotal.do
    public static final String findPmTalkTotal = apiUrl + "/followAnalysisAction/findPmTalkTotal.do";

    // seek: /api/followAnalysisAction/findPmLabelTotal.do
    public static final String findPmLabelTotal = apiUrl + "/followAnalysisAction/findPmLabelTotal.do";

    // seek: /api/followAnalysisAction/findMaterialTotal.do
    public static final String findMaterialTotal = apiUrl + "/followAnalysisAction/findMaterialTotal.do";

    //查询粉丝分析首页
    public static final String findSocialAnalyze = apiUrl + "/followAnalysisAction/findSocialAnalyze.do";

    //查询会员跟进分析概览
    public static final String findFcTotalIndex = apiUrl + "/followAnalysisAction/findFcTotalIndex.do";

    //查询跟进分析结果
    public static final String findWorkDayGmCfAnalyzeIndex = apiUrl + "/followAnalysisAction/findWorkDayGmCfAnalyzeIndex.do";

    //查询当日销售概览左侧数据

    public static final String findSalesGmDayFirst = apiUrl + "/followAnalysisAction/findSalesGmDayFirst.do";

    //查询当日销售概览右侧数据

    public static final String findSalesGmDayFirstCompleteRate = apiUrl + "/followAnalysisAction/findSalesGmDayFirstCompleteRate.do";


    //    *行政区域API*/
    // /api/area/getAreaVersion.do
    public static final String getAreaVersion = apiUrl + "/area/getAreaVersion.do";

    // /api/area/findAllList.do
    public static final String findAllList = apiUrl + "/area/findAllList.do";

    // /api/area/findAreaCodeList.do
    public static final String findAreaCodeList = apiUrl + "/area/findAreaCodeList.do";

    //新客跟进
//  /api/work/updateFirstIntroduce.do
    public static final String updateFirstIntroduce = apiUrl + "/work/updateFirstIntroduce.do";

    //导购信息记录
//    /api/work/addGuidInfoRecord.do

    public static final String addGuidInfoRecord = apiUrl + "/work/addGuidInfoRecord.do";

    //头像上传  /api/upload/uploadHeadImage.do
    public static final String uploadHeadImage = apiUrl + "/upload/uploadHeadImage.do";

    /**
     * 查询导购和会员
     */
    public static final String findShopGm = apiUrl + "/member/findShopGm.do";

    /**
     * 版本更新/api/checkVersion.do
     */
    public static final String checkVersion = apiUrl + "/checkVersion.do";
    //2-步骤行为  /api/member/findGuidmemberActionInfoList.do
    public static final String findGuidmemberActionInfoList = apiUrl + "/member/findGuidmemberActionInfoList.do";


    //未读消息条数 /api/msg/getUnReadNum.do
    public static final String getUnReadNum = apiUrl + "/msg/getUnReadNum.do";

//    * 顾客接待API

    // /api/work/addActivityForShare.do
    public static final String addActivityForShare = apiUrl + "/work/addActivityForShare.do";

    // /api/followAnalysisAction/findExpCountForMemberType.do
    public static final String findExpCountForMemberType = apiUrl + "/followAnalysisAction/findExpCountForMemberType.do";

    // /api/followAnalysisAction/findGuidsSec.do
    public static final String findGuidsSec = apiUrl + "/followAnalysisAction/findGuidsSec.do";

    // /api/upload/uploadQcodeImage.do
    public static final String uploadQcodeImage = apiUrl + "/upload/uploadQcodeImage.do";

    // /api/member/updateGuidQcord.do  上传二维码 
    public static final String updateGuidQcord = apiUrl + "/member/updateGuidQcord.do";

    //激活翻牌器  
    public static final String activeIntegral = apiUrl + "/work/activeIntegral.do";

    //导购签到  /api/work/sendMetIntegral.do
    public static final String sendMetIntegral = apiUrl + "/work/sendMetIntegral.do";

    //接待顾客，修改接待状态
    public static final String updateSocialStatus = apiUrl + "/work/updateSocialStatus.do";

    //接待顾客  /api/work/updateSocialStatus.do
    public static final String updateSocialStatusAlt = apiUrl + "/work/updateSocialStatus.do";

    //再次切换为聊天中，记录跟进  /api/work/updateSocialStatus.do
    public static final String updateSocialStatusAlt2 = apiUrl + "/work/updateSocialStatus.do";

    //查询前天之前客咨/预约/成交未跟进顾客  //  /api/work/todayBeforeClientExpTask.do
    public static final String todayBeforeClientExpTask = apiUrl + "/work/todayBeforeClientExpTask.do";

    //查询前一周新客（列表去重） /api/work/noticeSendMetGenClientFollow.do
    public static final String noticeSendMetGenClientFollow = apiUrl + "/work/noticeSendMetGenClientFollow.do";
    //会员微信查询  /api/member/findMemberRecord.do
    public static final String findMemberRecord = apiUrl + "/member/findMemberRecord.do";

    // /api/material/addGuidIntroduceMaterial.do  新增导购介绍素材
    public static final String addGuidIntroduceMaterial = apiUrl + "/material/addGuidIntroduceMaterial.do";
    //    /api/material/findGuidIntroduceMaterial.do  查询导购介绍素材列表
    public static final String findGuidIntroduceMaterial = apiUrl + "/material/findGuidIntroduceMaterial.do";
    // /api/material/updateGuidIntroduceMaterial.do  修改导购介绍素材列表
    public static final String updateGuidIntroduceMaterial = apiUrl + "/material/updateGuidIntroduceMaterial.do";

    // /api/material/delGuidIntroduceMaterial.do  删除导购介绍素材列表
    public static final String delGuidIntroduceMaterial = apiUrl + "/material/delGuidIntroduceMaterial.do";

    // /api/material/findGuidIntroduceMaterialTemp.do  导购展示页素材视频
    public static final String findGuidIntroduceMaterialTemp = apiUrl + "/material/findGuidIntroduceMaterialTemp.do";

    //查询店铺列表
    //    /api/member/findShopList.do
    public static final String findShopList = apiUrl + "/member/findShopList.do";

    //实时推荐对应执行方案
//    /api/work/findMessagePushByPm.do
    public static final String findMessagePushByPm = apiUrl + "/work/findMessagePushByPm.do";

    //新增执行方案任务
//    /api/work/addMessagePush.do
    public static final String addMessagePush = apiUrl + "/work/addMessagePush.do";

    //查看执行方案
//    /api/work/findMessagePush.do
    public static final String findMessagePush = apiUrl + "/work/findMessagePush.do";

    //优惠券编号用于发送短信
//    /api/coupon/findCouponRuleList.do
    public static final String findCouponRuleList = apiUrl + "/coupon/findCouponRuleList.do";


    //优惠券类型
//    /api/coupon/findCouponTypeList.do
    public static final String findCouponTypeList = apiUrl + "/coupon/findCouponTypeList.do";

    //更新执行方案状态
//    /api/work/updateMessagePushStatus.do
    public static final String updateMessagePushStatus = apiUrl + "/work/updateMessagePushStatus.do";


    //优惠券生成
//    /api/coupon/insertCoupon.do
    public static final String insertCoupon = apiUrl + "/coupon/insertCoupon.do";

    //查询当天有邀约导购 的 会员信息
//api/clientExp/findClientInviteMemberNo.do
    public static final String findClientInviteMemberNo = apiUrl + "/clientExp/findClientInviteMemberNo.do";

    //查询IM导购会员聊天列表
    public static final String findMemberClaimPage = apiUrl + "/im/contacts/findMemberClaimPage.do";

    /**
     * Shares the /im/contacts prefix with findMemberClaimPage and claimMembers, unlike the /member
     * endpoints.
     */
    public static final String findUnClaimedMemberCount = apiUrl + "/im/contacts/findUnClaimedMemberCount.do";

    //查询会员推送：导购名片  findGuidCard
    public static final String findGuidCard = apiUrl + "/member/findGuidCard.do";

    //    findVrMaterialType->findVrMaterial
//    /api/material/findVrMaterialType.do
    public static final String findVrMaterialType = apiUrl + "/material/findVrMaterialType.do";

    //    /api/material/findVrMaterial.do
    public static final String findVrMaterial = apiUrl + "/material/findVrMaterial.do";


    //查询用户优惠券列表

    //    /api/coupon/findCouponRecord.do
    public static final String findCouponRecord = apiUrl + "/coupon/findCouponRecord.do";

    /**
     * A new endpoint declared after apiUrl follows the same pattern and gets the same base.
     * Declaring one above apiUrl would read apiUrl by simple name before its declaration, which
     * the compiler rejects as an illegal forward reference.
     */
    public static final String claimMembers = apiUrl + "/im/contacts/claimMembers.do";


}
