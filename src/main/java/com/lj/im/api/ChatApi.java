/*
 * Exposes server endpoints as static methods; the class holds no instance state, only fixed URL
 * strings and a log tag. Every method follows the same path. ChatRequestHelper.createBaseRequest()
 * starts a POST carrying the token and appKey, and the method adds its own form parameters. It
 * then sets one fixed URL, builds the request and passes the caller's callback to execute, so
 * results reach the caller only through that callback. Int paging values are sent as decimal
 * strings. createBaseRequest reads the user info and config from ImUiManager on every call, so
 * both must be set before any method here runs.
 */
package com.lj.im.api;

import com.lj.common.mvpbase.model.MvpModel;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.im.ui.ImUiManager;

import java.io.File;

public class ChatApi implements MvpModel {

    /**
     * These URLs are built once, when ChatApi is initialised, from the value ImUiManager.apiUrl
     * has at that moment. Setting apiUrl later does not change them, so it must be set before any
     * ChatApi member is first touched.
     */
    private static final String WX_PA_LIST_URL = ImUiManager.apiUrl + "/im/wxpa/list.do";
    private static final String WX_SP_LIST_URL  = ImUiManager.apiUrl + "/im/wxsp/list.do";
    private static final String FIND_FRIENDS_URL  = ImUiManager.apiUrl + "/im/contacts/findFriends.do";
    private static final String FIND_EMOJI_PACKAGE_URL  = ImUiManager.apiUrl + "/im/chat/findEmojiPackage.do";
    private static final String UPLOAD_FILE_URL  = ImUiManager.apiUrl + "/im/chat/uploadFile.do";
    private static final String WX_RP_DETAIL_URL  = ImUiManager.apiUrl + "/im/wxrp/detail.do";
    private static final String WX_RP_RECEIVE_URL  = ImUiManager.apiUrl + "/im/wxrp/receive.do";
    private static final String WX_RP_RECEIVE_LIST_URL  = ImUiManager.apiUrl + "/im/wxrp/receiveList.do";
    private static final String WX_RP_SEND_LIST_URL  = ImUiManager.apiUrl + "/im/wxrp/sendList.do";
    private static final String FRIEND_INFO_LIST_URL  = ImUiManager.apiUrl +  "/firend/findFrinedsInfoList.do";
    private static final String FIND_TERMINAL_INFO_URL  = ImUiManager.apiUrl + "/firend/findTerminalInfo.do";
    private static final String ADD_LIKE_REQUEST_URL  = ImUiManager.apiUrl + "/firend/addLikeRequest.do";
    private static final String ADD_COMMENT_URL  = ImUiManager.apiUrl +  "/firend/addComment.do";
    private static final String LOAD_NO_READ_FRIENDS_COUNT_URL  = ImUiManager.apiUrl + "/firend/loadNoReadFriendsCount.do";
    private static final String LOAD_INTERACT_MESSAGE_COUNT_URL  = ImUiManager.apiUrl + "/firend/loadInteractMessageCount.do";
    private static final String MESSAGE_LIST_URL  = ImUiManager.apiUrl + "/firend/messageList.do";
    private static final String GET_FRIENDS_INFO_URL  = ImUiManager.apiUrl + "/firend/getFriendsInfo.do";
    private static final String FIND_WORDS_URL  = ImUiManager.apiUrl + "/im/chat/findWords.do";
    private static final String WORDS_SEARCH_URL  = ImUiManager.apiUrl +  "/im/chat/wordsSearch.do";
    private static final String WORDS_SELECT_URL  = ImUiManager.apiUrl + "/im/chat/wordsSelect.do";
    private static final String DOWNLOAD_FRIENDS_PIC_URL  = ImUiManager.apiUrl + "/friendsPic/toDownload.do";
    private static final String FIND_CLIENT_FOLLOW_URL = ImUiManager.apiUrl + "/followAnalysisAction/findClientFollow.do";

    /**
     * Tag handed to Logger.log; findFriends is the only method here that logs with it.
     */
    private static String TAG = "ChatAPI";

    /**
     * Pages with start and limit, both turned into text by String.valueOf, so start 40 and limit
     * 20 go out as "40" and "20"; the four string arguments are forwarded unchanged.
     */
    public static void findFriends(String merchantNo, String memberNoGm, String noWxGm, String version,
                                   int start, int limit, ResponseCallback callback) {
        // Logs only the requested limit, before the request is built; none of the other parameters
        // reach the log.
        Logger.log(TAG, "findFriends 120---->" + limit);
        ChatRequestHelper.createBaseRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("memberNoGm", memberNoGm)
                .addParam("noWxGm", noWxGm)
                .addParam("version", version)
                .addParam("start", String.valueOf(start))
                .addParam("limit", String.valueOf(limit))
                .url(FIND_FRIENDS_URL)
                .build().execute(callback);
    }


    /**
     * Looks a record up by its order number and noWxShop; nothing is returned, the response
     * arrives only through the callback.
     */
    public static void getRedPacketDetail(String orderNo, String noWxShop, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("orderNo", orderNo)
                .addParam("noWxShop", noWxShop)
                .url(WX_RP_DETAIL_URL)
                .build().execute(callback);
    }

    /**
     * Sends a single repackCode parameter; apart from it the request carries only the token and
     * appKey added by the base request.
     */
    public static void receiveRedPacket(String repackCode, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("repackCode", repackCode)
                .url(WX_RP_RECEIVE_URL)
                .build().execute(callback);
    }

    /**
     * start + "" yields the same decimal text as String.valueOf, e.g. 0 becomes "0"; searchYear is
     * forwarded as the caller's string with no check of its format.
     */
    public static void getReceivedRedPacketList(String shopNo, String noWxShop, String searchYear,
                                                int start, int limit, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("shopNo", shopNo)
                .addParam("noWxShop", noWxShop)
                .addParam("searchYear", searchYear)
                .addParam("start", start + "")
                .addParam("limit", limit + "")
                .url(WX_RP_RECEIVE_LIST_URL)
                .build().execute(callback);
    }

    /**
     * Builds exactly the same parameters as getReceivedRedPacketList and differs only in the
     * target URL.
     */
    public static void getSentRedPacketList(String shopNo, String noWxShop, String searchYear,
                                            int start, int limit, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("shopNo", shopNo)
                .addParam("noWxShop", noWxShop)
                .addParam("searchYear", searchYear)
                .addParam("start", start + "")
                .addParam("limit", limit + "")
                .url(WX_RP_SEND_LIST_URL)
                .build().execute(callback);
    }

    /**
     * Sends only the version string on top of the base token and appKey.
     */
    public static void findEmojiPackage(String version, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("version", version)
                .url(FIND_EMOJI_PACKAGE_URL)
                .build().execute(callback);
    }

    /**
     * 上传文件
     *
     * @param merchantNo  商户编号
     * @param memberNoGm  用户编号
     * @param file        文件
     * @param callback    结果回调
     */
    public static void uploadFile(String merchantNo, String memberNoGm, File file, ResponseCallback callback) {
        // file.getName() is evaluated while the request is assembled, so a null file throws
        // NullPointerException before anything is sent; the part is named "file" and carries only
        // the local name, e.g. a/b/photo.jpg is uploaded as photo.jpg.
        ChatRequestHelper.createBaseRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("memberNoGm", memberNoGm)
                .addFile("file", file.getName(), file)
                .url(UPLOAD_FILE_URL)
                .build().execute(callback);
    }

    /**
     * Sends six form fields, with start and limit converted by String.valueOf;
     * getFriendsInfoListSimple shows that noWx and optFlag may be passed as empty strings.
     */
    public static void getFriendsInfoList(String noWxShop, String noWx, String memberNoGm, String optFlag,
                                          int start, int limit, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("noWxShop", noWxShop)
                .addParam("noWx", noWx)
                .addParam("memberNoGm", memberNoGm)
                .addParam("optFlag", optFlag)
                .addParam("start", String.valueOf(start))
                .addParam("limit", String.valueOf(limit))
                .url(FRIEND_INFO_LIST_URL)
                .build().execute(callback);
    }

    /**
     * Same shape as findServiceAccounts; only the name filter key (paName here, spName there) and
     * the URL differ.
     */
    public static void findPublicAccounts(String merchantNo, String shopNo, String noWxZk, String paName,
                                          int start, int limit, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .addParam("noWxZk", noWxZk)
                .addParam("paName", paName)
                .addParam("start", String.valueOf(start))
                .addParam("limit", String.valueOf(limit))
                .url(WX_PA_LIST_URL)
                .build().execute(callback);
    }

    /**
     * Mirror of findPublicAccounts with spName as the name filter and WX_SP_LIST_URL as the
     * target.
     */
    public static void findServiceAccounts(String merchantNo, String shopNo, String noWxZk, String spName,
                                           int start, int limit, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("shopNo", shopNo)
                .addParam("noWxZk", noWxZk)
                .addParam("spName", spName)
                .addParam("start", String.valueOf(start))
                .addParam("limit", String.valueOf(limit))
                .url(WX_SP_LIST_URL)
                .build().execute(callback);
    }


    /**
     * Delegates to getFriendsInfoList with empty strings rather than null for noWx and optFlag,
     * e.g. (shop, member, 0, 20) sends start "0", limit "20" and both filters blank.
     */
    public static void getFriendsInfoListSimple(String noWxShop, String memberNoGm, int start, int limit,
                                                ResponseCallback callback) {
        getFriendsInfoList(noWxShop, "", memberNoGm, "", start, limit, callback);
    }

    public static void findFriendsTerminalInfo(String noWxShop, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("noWxShop", noWxShop)
                .url(FIND_TERMINAL_INFO_URL)
                .build().execute(callback);
    }

    public static void addLikeRequest(String friendsId, String nickName, String userName, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("friendsId", friendsId)
                .addParam("nickName", nickName)
                .addParam("userName", userName)
                .url(ADD_LIKE_REQUEST_URL)
                .build().execute(callback);
    }

    /**
     * The arguments toUsername and toNickname are sent under the all-lowercase keys "tousername"
     * and "tonickname", so the keys, not the Java names, decide what the server receives;
     * createTime goes out as the caller's string with no formatting.
     */
    public static void addComment(String friendsId, String noWx, String nickName, String content, String createTime,
                                  String toUsername, String toNickname, String commentCode, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("friendsId", friendsId)
                .addParam("noWx", noWx)
                .addParam("nickName", nickName)
                .addParam("content", content)
                .addParam("createTime", createTime)
                .addParam("tousername", toUsername)
                .addParam("tonickname", toNickname)
                .addParam("commentCode", commentCode)
                .url(ADD_COMMENT_URL)
                .build().execute(callback);
    }

    public static void loadNoReadFriendsCount(String merchantNo, String memberNoGm, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("memberNoGm", memberNoGm)
                .url(LOAD_NO_READ_FRIENDS_COUNT_URL)
                .build().execute(callback);
    }

    /**
     * Sends the free-text content together with merchantNo; findWords and selectWords below send
     * merchantNo alone.
     */
    public static void searchWords(String merchantNo, String content, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("merchantNo", merchantNo)
                .addParam("content", content)
                .url(WORDS_SEARCH_URL)
                .build().execute(callback);
    }

    /**
     * Differs from selectWords only in the URL it targets.
     */
    public static void findWords(String merchantNo, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("merchantNo", merchantNo)
                .url(FIND_WORDS_URL)
                .build().execute(callback);
    }

    public static void selectWords(String merchantNo, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("merchantNo", merchantNo)
                .url(WORDS_SELECT_URL)
                .build().execute(callback);
    }

    /**
     * Same request shape as loadNoReadFriendsCount, aimed at the interaction-count URL.
     */
    public static void loadInteractMessageCount(String merchantNo, String memberNoGm, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("memberNoGm", memberNoGm)
                .url(LOAD_INTERACT_MESSAGE_COUNT_URL)
                .build().execute(callback);
    }

    /**
     * Paging request like getFriendsInfoList but without noWx or optFlag; start and limit travel
     * as decimal strings.
     */
    public static void getMessageList(String noWxShop, String memberNoGm, int start, int limit, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("noWxShop", noWxShop)
                .addParam("memberNoGm", memberNoGm)
                .addParam("start", String.valueOf(start))
                .addParam("limit", String.valueOf(limit))
                .url(MESSAGE_LIST_URL)
                .build().execute(callback);
    }

    public static void getFriendsInfo(String code, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("code", code)
                .url(GET_FRIENDS_INFO_URL)
                .build().execute(callback);
    }

    /**
     * picUrl is posted as a form field alongside noWx and friendsId; the picture is not fetched
     * from picUrl here, the request goes to DOWNLOAD_FRIENDS_PIC_URL.
     */
    public static void downloadFriendsPic(String noWx, String picUrl, String friendsId, ResponseCallback callback) {
        ChatRequestHelper.createBaseRequest()
                .addParam("noWx", noWx)
                .addParam("picUrl", picUrl)
                .addParam("friendsId", friendsId)
                .url(DOWNLOAD_FRIENDS_PIC_URL)
                .build().execute(callback);
    }

}
