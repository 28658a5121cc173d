/*
 * Bridges a Netty socket session with the IM screens and the local chat database, as a single
 * shared instance. Incoming frames enter receiveMessage, which parses each JSON body by its
 * MessageCode and writes contacts, chat content and sessions through the greenDAO managers. It
 * then posts integer "what" codes to a Handler, which passes the data to registered
 * MessageListeners or shows toasts and notifications. Outgoing requests are built by the public
 * methods, serialized with fastjson and written by sendMessage to the IoSession; if there is no
 * open session, the message is marked failed and a reconnect starts. registerSession must run
 * before anything can be sent: it installs the session and sends the login request, and
 * closeSession tears the session down on a background thread.
 */
package com.lj.business.zhongkong.netty;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lj.business.zhongkong.DateTimeUtils;
import com.lj.business.zhongkong.dto.chat.CancelChatInfoRequest;
import com.lj.business.zhongkong.dto.chat.CancelChatInfoResponse;
import com.lj.business.zhongkong.dto.chat.ChatInfoRequest;
import com.lj.business.zhongkong.dto.chat.ChatReadRequest;
import com.lj.business.zhongkong.dto.chat.ErrorChatInfoResponse;
import com.lj.business.zhongkong.dto.circle.SendFriendsPicResultNotify;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.business.zhongkong.dto.common.CommonResponse;
import com.lj.business.zhongkong.dto.common.HeartBeatRequest;
import com.lj.business.zhongkong.dto.common.NotifyMessage;
import com.lj.business.zhongkong.dto.friends.AddFriendResult;
import com.lj.business.zhongkong.dto.friends.FindWxInfoRequest;
import com.lj.business.zhongkong.dto.friends.FindWxInfoReturn;
import com.lj.business.zhongkong.dto.friends.ScanAddFriendRequest;
import com.lj.business.zhongkong.dto.friends.SyncWxInfoRequest;
import com.lj.business.zhongkong.dto.friends.SyncWxInfoResponse;
import com.lj.business.zhongkong.dto.guideclaim.MemberClaimNotify;
import com.lj.business.zhongkong.dto.guideclaim.MemberClaimRequest;
import com.lj.business.zhongkong.dto.guideclaim.MemberClaimResponse;
import com.lj.business.zhongkong.dto.guideclaim.MemberClaimedNotify;
import com.lj.business.zhongkong.dto.imchat.FindOfflineChatInfoDetail;
import com.lj.business.zhongkong.dto.imchat.FindOfflineChatInfoGroup;
import com.lj.business.zhongkong.dto.imchat.OfflineChatInfo;
import com.lj.business.zhongkong.dto.img.FindChatImageRequest;
import com.lj.business.zhongkong.dto.img.FindChatImageResponse;
import com.lj.business.zhongkong.dto.login.ForceLogonResult;
import com.lj.business.zhongkong.dto.login.LoginRequest;
import com.lj.business.zhongkong.dto.login.LoginResult;
import com.lj.business.zhongkong.dto.video.UploadChatVideoResponse;
import com.lj.business.zhongkong.netty.enums.ConnectSource;
import com.lj.business.zhongkong.netty.enums.SessionCloseReason;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.business.zhongkong.netty.message.NettyMessage;
import com.lj.business.zhongkong.netty.util.MessageIdGenerator;
import com.lj.common.base.PreferenceUtils;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.im.config.IMUserInfo;
import com.lj.im.dispatch.SessionDispatcher;
import com.lj.im.greendao.gen.WxContactInfoDao;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.greendao.manager.ChatContentDaoManager;
import com.lj.im.greendao.manager.ChatSessionDaoManager;
import com.lj.im.greendao.manager.ImGreenDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatContentState;
import com.lj.im.ui.entity.ChatContentType;
import com.lj.im.ui.entity.ChatDirect;
import com.lj.im.ui.entity.ChatMsgStatusEntity;
import com.lj.im.ui.entity.ChatSessionEntity;
import com.lj.im.ui.entity.FriendVerificationEntity;
import com.lj.im.ui.entity.ResponseMsgBodyContent;
import com.lj.im.ui.manager.ChatContactManger;
import com.lj.im.ui.manager.ChatMessageManager;
import com.lj.im.ui.service.NettySocketService;
import com.lj.im.ui.service.NetworkBroadcast;
import com.lj.im.ui.utils.ChatStateUtils;
import com.lj.im.ui.utils.ChatUtils;
import com.lj.im.ui.utils.ContactNameUtils;
import com.lj.im.ui.utils.JsonUtils;
import com.lj.im.ui.utils.PinyinUtils;
import com.lj.im.ui.utils.ServiceUtils;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Netty管理类：初始化、连接服务器、发送消息
 *
 */

public class NettyManager {

    /**
     * Null until registerSession installs it. isClosed treats null as closed, sendMessage writes
     * through it, and closeSession clears it only if no newer session has replaced it meanwhile.
     */
    private IoSession session;//会话:连接通道
    /**
     * Created on the first getInstance call and reused after that. The constructor is private, so
     * this is the only instance that code outside the class can reach.
     */
    private static NettyManager instance = null;
    /**
     * Counts offline detail entries across all groups of one OfflineChatInfo batch. It is reset to
     * 0 whenever it reaches offlineBatchSize and again after every group is saved; each reset
     * posts what=6 so listeners reload.
     */
    private int offlineCount = 0;//离线消息个数
    /**
     * Number of offline entries between intermediate refreshes. For example, 120 offline messages
     * post what=6 at the 50th and 100th entries and once more at the end, so listeners get three
     * refresh signals.
     */
    private int offlineBatchSize = 50;//处理离线消息批次的大小
    /**
     * Delay before a NotifyMessage is handled. A newer notify that arrives within this window
     * removes the pending one, so only the last notify of a burst reaches
     * ChatStateUtils.handleNotify.
     */
    private int notifyDelayMillis = 3 * 1000;//接收通知消息延迟处理的时间
    /**
     * Debounce window for the chat notification posted by postChatNotification. Each new chat
     * message cancels the pending one and restarts the 2000 ms wait.
     */
    private int chatDelayMillis = 2 * 1000;//接收聊天消息延迟处理的时间

    /**
     * Lazily creates the instance, which also builds the NettyClient connector and the Handler on
     * the calling thread.
     */
    public static NettyManager getInstance() {
        if (instance == null) {
            instance = new NettyManager();
        }
        return instance;
    }

    //消息处理器
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Most codes forward msg.obj to dispatchToListeners, tagged with a MessageCode that
            // tells listeners what the object is. Codes 10, 11, 12, 14 and 17 act directly
            // instead: notify handling, session reset, toast, forced session start and the
            // notification-bar message.
            switch (msg.what) {
                case 2:
                    //查找微信信息返回
                    FindWxInfoReturn findData = (FindWxInfoReturn) msg.obj;
                    dispatchToListeners(MessageCode.FindWxInfoReturn, findData);
                    break;
                case 3:
                    //扫码加好友返回
                    CommonResponse commonResponse = (CommonResponse) msg.obj;
                    // Tagged with the request's code rather than CommonResponse, so a listener can
                    // recognise the answer to the scan-add-friend request it sent.
                    dispatchToListeners(MessageCode.ScanAddFriendRequest, commonResponse);
                    break;
                case 4:
                    //收到消息
                    ChatContentEntity chatData = (ChatContentEntity) msg.obj;
                    dispatchToListeners(MessageCode.ChatInfoRequest, chatData);
                    break;
                case 5:
                    //消息发送状态
                    ChatMsgStatusEntity statusEntity = (ChatMsgStatusEntity) msg.obj;
                    // One tag covers success, failure and warning status changes alike. The object
                    // comes from onSendSuccess, onSendFailed or onChatError, and listeners tell
                    // them apart by the status inside the ChatMsgStatusEntity.
                    dispatchToListeners(MessageCode.ErrorChatInfoResponse, statusEntity);
                    break;
                case 6:
                    // Carries no data and only signals that a batch of offline messages has been
                    // stored. Listeners are expected to reload from the database.
                    dispatchToListeners(MessageCode.OfflineChatInfo, null);
                    break;
                case 7:
                    //收到认领者通知
                    dispatchToListeners(MessageCode.MemberClaimNotify, msg.obj);
                    break;
                case 8:
                    //收到客户被认领通知
                    dispatchToListeners(MessageCode.MemberClaimedNotify, msg.obj);
                    break;
                case 9:
                    //收到认领请求响应
                    dispatchToListeners(MessageCode.MemberClaimResponse, msg.obj);
                    break;
                case 10:
                    //收到通知
                    NotifyMessage data = (NotifyMessage) msg.obj;
                    // Skips the notify when either the parsed message or the UI context is
                    // missing, instead of failing inside ChatStateUtils.
                    Context context = ImUiManager.getContext();
                    if (data != null && context != null) {
                        ChatStateUtils.handleNotify(context, data);
                    }
                    break;
                case 11:
                    // Posted when a login result or a failed common response carries code 100010
                    // or 100011. The login path posts it at once; the common-response path posts
                    // it after 1000 ms.
                    SessionDispatcher.resetSession();
                    break;
                case 12:
                    //失败
                    String errorMsg = (String) msg.obj;
                    if (errorMsg != null) {
                        ToastUtil.showShortAppToast(errorMsg);
                    }
                    break;
                case 13:
                    //同步微信信息
                    dispatchToListeners(MessageCode.SyncWxInfoResponse, msg.obj);
                    break;
                case 14:
                    ForceLogonResult forceLogonResult = (ForceLogonResult) msg.obj;
                    // Only posted by the ForcedLogon branch, and only after the result has parsed
                    // to a non-null object, so the cast and the getMessage call here see real
                    // data.
                    SessionDispatcher.startSession(forceLogonResult.getMessage());
                    break;
                case 15:
                    //显示下载原图消息
                    dispatchToListeners(MessageCode.FindChatImageResponse, msg.obj);
                    break;
                case 16:
                    //朋友圈大图
                    dispatchToListeners(MessageCode.SendFriendsPicNotify, msg.obj);
                    break;
                case 17:
                    //显示通知栏消息
                    ChatContentEntity contentEntity = (ChatContentEntity) msg.obj;
                    // Reaches this case only for the last chat message of a burst, because
                    // postChatNotification removes any pending 17 before posting a new one.
                    showChatNotification(contentEntity);
                    break;
                case 18:
                    //收到消歧请求
                    ChatReadRequest readRequest = (ChatReadRequest) msg.obj;
                    dispatchToListeners(MessageCode.ChatReadRequest, readRequest);
                    break;
                case 19:
                    //撤回消息
                    ChatContentEntity chatContentEntity = (ChatContentEntity) msg.obj;
                    dispatchToListeners(MessageCode.CancelChatInfoResponse, chatContentEntity);
                    break;
                case 20:
                    //上传视频返回
                    dispatchToListeners(MessageCode.UploadChatVideoResponse, msg.obj);
                    break;
            }
        }
    };

    /**
     * Stays null until the first addListener call; dispatchToListeners and removeListener both
     * accept the null state.
     */
    private List<MessageListener> listeners = null;

    /**
     * Called on the Handler's thread. The runtime type of data depends on messageCode: for
     * example, a ChatContentEntity for ChatInfoRequest, or null for OfflineChatInfo.
     */
    public interface MessageListener {
        void onMessage(MessageCode messageCode, Object data);
    }


    /**
     * Built once in the constructor. startNetty asks it to connect when the session is closed, and
     * closeSession shuts it down when it clears the current session.
     */
    private NettyClient connector;//socket: 客户端连接辅助类

    private NettyManager() {
        connector = new NettyClient();
    }

    /**
     * 收到服务器的消息响应
     */
    public void receiveMessage(NettyMessage msg) {
        // Parsing and database writes run on the calling thread, and only UI work is handed to the
        // Handler. Any exception in a branch is caught below and printed, so one malformed frame
        // is dropped without stopping later frames.
        try {
            Log.e("jujing", "receiveMessage 207---->" + msg + "---->" + msg.getMessageCode() + "---" + MessageCode.ChatReadRequest + "---" + MessageCode.ChatInfoRequest);
            switch (msg.getMessageCode()) {
                case ChatInfoRequest:
                    //接收到聊天信息
                    String msgInfo = msg.getContent();
                    if (msgInfo != null) {
                        ChatInfoRequest data = JsonUtils.parseObject(msgInfo, ChatInfoRequest.class);
                        if (data != null) {
                            Log.e("jujing", "type 397---->" + data.getType());
                            ChatContentEntity chatContentEntity = new ChatContentEntity(data);
                            Log.e("jujing", "msgEntity 351---->" + chatContentEntity.toString() + "----->" + chatContentEntity.getType());
                            //查询该聊天人是否是通讯录联系人
                            WxContactInfo infoEntity = ChatContactDaoManager.queryWxContactInfo(chatContentEntity.getNoWx());
                            Log.e("jujing", "wxContactInfo 426: " + infoEntity);
                            if (infoEntity == null) {
                                //联系人不存在
                                Log.e("jujing", "receiveMessage 428: 联系人不存在");
                                return;
                            }

                            ChatContentType chatContentType = ChatContentType.getChatContentType(chatContentEntity.getType());
                            // A value of "1" marks a message this account sent itself; any other
                            // value is treated as received. A null flag throws here, and the outer
                            // catch drops the message.
                            String senderFlag = data.getSenderFlag();
                            boolean show = false;//是否显示到列表
                            if (senderFlag.equals("1")) {
                                //自己发送的消息

                                chatContentEntity.setChatDirect(ChatDirect.SEND);
                                chatContentEntity.setChatContentState(ChatContentState.SUCCESS);
                                // A layout id of 0 means the type has no sent-message layout. show
                                // then stays false and the message is discarded further down.
                                if (chatContentType.getRvSendLayoutId() != 0) {
                                    show = true;
                                }
                                //自己发的，未读消息数设为0
                                chatContentEntity.setUnReadCount(0);

                                //处于网络可用状态下，发送消歧请求
                                try {
                                    // The read request covers a single instant: its begin and end
                                    // are both the message's createTime. It uses the entity's id
                                    // from the parsed request, because the frame's id is only
                                    // assigned below.
                                    if (NetworkBroadcast.isNetworkAvailable()) {
                                        Logger.debug("NettySocketManager", "jujing  366");
                                        //发送消歧通知
                                        ChatReadRequest readRequest = new ChatReadRequest();
                                        readRequest.setMemberNoGm(chatContentEntity.getMemberNoGm());
                                        readRequest.setMemberNo(chatContentEntity.getMemberNo());
                                        Date createTime = new Date(chatContentEntity.getCreateTime());
                                        readRequest.setChatTimeBegin(DateTimeUtils.format(createTime));

                                        readRequest.setChatTimeEnd(DateTimeUtils.format(createTime));

                                        NettyMessage nettyMessage = new NettyMessage(MessageCode.ChatReadRequest, chatContentEntity.getMsgID(), JSON.toJSONString(readRequest));
                                        sendMessage(nettyMessage);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //对方发送的消息
                                chatContentEntity.setChatDirect(ChatDirect.RECEIVE);
                                // Same rule for the receive direction: a type without a receive
                                // layout is not stored or shown.
                                if (chatContentType.getRvReceiveLayoutId() != 0) {
                                    show = true;
                                }
                                //对方发的，未读消息数设为1
                                chatContentEntity.setUnReadCount(1);
                            }
                            // Unsupported types are left out of the session table and the content
                            // table as well as the UI, so they also never add to unread counts.
                            if (!show) {
                                Logger.info("NettySocketManager", "接收到不支持的消息类型，抛出消息");
                                return;
                            }

                            //接收到消息设置：消息ID
                            chatContentEntity.setMsgID(msg.getMsgId());
                            //更新会话表
                            ChatSessionDaoManager.insertOrReplaceForCount(chatContentEntity, senderFlag);

                            // Runs for every stored chat message, whichever screen is open. The
                            // delayed Handler message makes sure only the last one in a burst
                            // raises a notification.
                            postChatNotification(chatContentEntity);
                            //接收到消息分类：1.与该客户正在聊天消息->IM消息界面
                            //               2.非正在聊天消息->IM历史消息界面
                            Logger.info("NettySocketManager", "接收到消息:" + chatContentEntity.toString());
                            //在当前页面的界面
                            if (ChatUtils.isChatActivityWith(data.getNoWx())) {
                                Log.e("jujing", "正在聊天------->" + data.getNoWx());
                                try {
                                    if (NetworkBroadcast.isNetworkAvailable()) {
                                        //发送消歧通知
                                        ChatReadRequest readRequest = new ChatReadRequest();
                                        readRequest.setMemberNoGm(chatContentEntity.getMemberNoGm());
                                        readRequest.setMemberNo(chatContentEntity.getMemberNo());
                                        Date createTime = new Date(chatContentEntity.getCreateTime());
                                        readRequest.setChatTimeBegin(DateTimeUtils.format(createTime));

                                        readRequest.setChatTimeEnd(DateTimeUtils.format(createTime));

                                        NettyMessage nettyMessage = new NettyMessage(MessageCode.ChatReadRequest, chatContentEntity.getMsgID(), JSON.toJSONString(readRequest));
                                        sendMessage(nettyMessage);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Logger.info("NettySocketManager", "接收到消息，在和该客户聊天");
                                chatContentEntity.setUnCheck(false);
                                // Writes the session row a second time, after the count update
                                // above, with the entity already marked as checked.
                                ChatSessionDaoManager.insertOrReplace(chatContentEntity);
                                ChatContentDaoManager.insertChatContent(chatContentEntity);
                            } else {
                                //非正在聊天消息
                                Logger.info("NettySocketManager", "接收到消息，不是与该客户正在聊天的消息");
                                // Messages for chats that are not open stay unchecked. Their media
                                // download starts now, while the open-chat path leaves that step
                                // out.
                                chatContentEntity.setUnCheck(true);
                                ChatContentDaoManager.insertChatContent(chatContentEntity);
                                ChatUtils.downloadResourceIfNeeded(chatContentEntity);
                            }
                            //在当前页面的界面
                            if (ChatUtils.isChatMainActivityShowing() || ChatUtils.isChatActivityShowing()) {

                                Message message = new Message();
                                message.what = 4;
                                message.obj = chatContentEntity;
                                handler.sendMessage(message);
                            }
                        }
                    }
                    break;
                case LoginResult:
                    String loginReturnData = msg.getContent();
                    Logger.debug("NettySocketManager", "=loginReturnData=" + loginReturnData);
                    LoginResult loginResult = JsonUtils.parseObject(loginReturnData, LoginResult.class);
                    if (loginResult != null) {
                        // On success the app is told through a broadcast, and the server's emoji
                        // version is stored under the preference key "im_emoji_version".
                        if (loginResult.isResult()) {
                            //校验通过
                            sendLoginSuccessBroadcast();
                            //保存表情
                            PreferenceUtils.put("im_emoji_version", loginResult.getEmojiVersion());
                        } else {
                            String errorCode = loginResult.getCode();
                            // Only these two codes trigger a session reset; other failure codes
                            // are ignored here. A null code throws and is caught by the outer
                            // handler.
                            if (errorCode.equals("100010") || errorCode.equals("100011")) {
                                handler.sendEmptyMessage(11);
                            }
                        }
                    }
                    break;
                case ForcedLogon:
                    String forceLogonData = msg.getContent();
                    Logger.info("NettySocketManager", "=forceLogonData=" + forceLogonData);
                    // A forced logon is handed to the Handler so that
                    // SessionDispatcher.startSession runs on the Handler's thread with the
                    // server's message.
                    ForceLogonResult forceLogonResult = JsonUtils.parseObject(forceLogonData, ForceLogonResult.class);
                    if (forceLogonResult != null) {
                        Message message = new Message();
                        message.what = 14;
                        message.obj = forceLogonResult;
                        handler.sendMessage(message);
                    }
                    break;
                case FindWxInfoReturn:
                    String findData = msg.getContent();
                    Logger.debug("NettySocketManager", "=FindWxInfoReturn=" + findData);
                    FindWxInfoReturn findWxInfoReturn = JsonUtils.parseObject(findData, FindWxInfoReturn.class);
                    if (findWxInfoReturn != null) {
                        //查找到微信号信息
                        Message message = new Message();
                        message.what = 2;
                        message.obj = findWxInfoReturn;
                        handler.sendMessage(message);
                    }
                    break;
                case AddFriendResult:
                    String addFriendResultData = msg.getContent();
                    Logger.debug("NettySocketManager", "=AddFriendResult=" + addFriendResultData);
                    AddFriendResult addFriendResult = JsonUtils.parseObject(addFriendResultData, AddFriendResult.class);
                    if (addFriendResult != null) {
                        // A successful add writes the new contact locally. A failure shows the
                        // server's message as a toast through code 12.
                        if (addFriendResult.isResult()) {
                            //添加好友成功，更新通讯录
                            saveNewFriend(addFriendResult);
                        } else {
                            Message message = new Message();
                            message.what = 12;
                            message.obj = addFriendResult.getMessage();
                            handler.sendMessage(message);
                        }
                    }
                    break;
                case MemberClaimNotify:
                    //收到认领者通知
                    String memberClaimNotifyData = msg.getContent();
                    Logger.debug("NettySocketManager", "=MemberClaimNotify=" + memberClaimNotifyData);
                    MemberClaimNotify memberClaimNotify = JsonUtils.parseObject(memberClaimNotifyData, MemberClaimNotify.class);
                    if (memberClaimNotify != null) {
                        Message message = new Message();
                        message.what = 7;
                        message.obj = memberClaimNotify;
                        handler.sendMessage(message);
                    }
                    break;
                case MemberClaimResponse:
                    //收到认领请求响应
                    String memberClaimResponseData = msg.getContent();
                    Logger.debug("NettySocketManager", "=MemberClaimResponse=" + memberClaimResponseData);
                    MemberClaimResponse memberClaimResponse = JsonUtils.parseObject(memberClaimResponseData, MemberClaimResponse.class);
                    if (memberClaimResponse != null) {
                        Message message = new Message();
                        message.what = 9;
                        message.obj = memberClaimResponse;
                        handler.sendMessage(message);
                    }
                    break;
                case MemberClaimedNotify:
                    //收到客户被认领通知
                    String memberClaimedNotifyData = msg.getContent();
                    Logger.debug("NettySocketManager", "=MemberClaimedNotify=" + memberClaimedNotifyData);
                    MemberClaimedNotify memberClaimedNotify = JsonUtils.parseObject(memberClaimedNotifyData, MemberClaimedNotify.class);
                    if (memberClaimedNotify != null) {
                        Message message = new Message();
                        message.what = 8;
                        message.obj = memberClaimedNotify;
                        handler.sendMessage(message);
                    }
                    break;
                case CommonResponse:
                    Log.e("jujing", "CommonResponse  come 301 -->" + msg.getMsgId() + "-----" + msg.getMessageCode());
                    //通用响应
                    String commonResponseData = msg.getContent();
                    Logger.debug("NettySocketManager", "=commonResponse=" + commonResponseData);
                    CommonResponse commonResponse = JsonUtils.parseObject(commonResponseData, CommonResponse.class);
                    if (commonResponse != null) {
                        // The inner switch uses the code carried in the response body, not the
                        // frame's code, to decide which request was answered. Only chat sends and
                        // scan-add-friend requests are acted on; successes for any other request
                        // are ignored.
                        if (commonResponse.isResult()) {
                            //请求成功
                            MessageCode answeredCode = MessageCode.getMessageCodeByCode(commonResponse.getMessageCode());
                            switch (answeredCode) {
                                case ChatInfoRequest:
                                    //发送消息：发送成功
                                    onSendSuccess(msg);
                                    break;
                                case ScanAddFriendRequest:
                                    Message message = new Message();
                                    message.what = 3;
                                    message.obj = commonResponse;
                                    handler.sendMessage(message);
                                    break;
                            }
                        } else {
                            //请求失败
                            Logger.debug("NettySocketManager", "==CommonResponse=false");
                            //失败消息处理
                            onSendFailed(msg);
                            String errorCode = commonResponse.getCode();
                            Logger.debug("NettySocketManager", "==CommonResponse=errorCode==" + errorCode);
                            if (errorCode.equals("100010") || errorCode.equals("100011")) {
                                // Delayed by one second, unlike the immediate reset that follows a
                                // failed login result.
                                handler.sendEmptyMessageDelayed(11, 1000);
                            }
                        }
                    }
                    break;
                case SyncWxInfoResponse:
                    //同步微信信息
                    SyncWxInfoResponse syncWxInfoResponse = JsonUtils.parseObject(msg.getContent(), SyncWxInfoResponse.class);
                    Logger.debug("jujing", "syncWxInfoResponse 345---->" + syncWxInfoResponse);
                    if (syncWxInfoResponse != null) {
                        Message message = new Message();
                        message.what = 13;
                        message.obj = syncWxInfoResponse;
                        handler.sendMessage(message);
                    }
                    break;
                case ChatReadRequest:
                    //消歧请求
                    Log.e("jujing", "cokajlsdlkjalksdjlkjalkdsj");
                    String readData = msg.getContent();
                    Log.e("jujing", "msg 347---->" + readData);
                    if (readData != null) {
                        ChatReadRequest readRequest = JsonUtils.parseObject(readData, ChatReadRequest.class);
                        if (readRequest != null) {
                            Log.e("jujing", "readData 360---->" + readRequest.getMemberNo());
                            //更新该会话为已读
                            ChatSessionDaoManager.resetSessionCount(readRequest.getMemberNoGm(), readRequest.getMemberNo());

                            //更新会话列表的未读数
                            ChatMessageManager.getInstance().updateAll();

                            Message message = Message.obtain();
                            message.what = 18;
                            message.obj = readRequest;
                            handler.sendMessage(message);
                        }
                    }
                    break;
                case CancelChatInfoResponse: {
                    String cancelChatMsg = msg.getContent();
                    Log.e("jujing", "cancelChatMsg------->" + cancelChatMsg);
                    //撤回消息
                    CancelChatInfoResponse response = JsonUtils.parseObject(cancelChatMsg, CancelChatInfoResponse.class);
                    // Assumes the body parsed. If the response is null, the exception is caught by
                    // the outer handler.
                    String msgId = response.getMsgId();
                    ChatContentEntity chatContentEntity = ChatContentDaoManager.queryUniqEntityByMsgId(msgId);
                    // The history row is removed first, and then the deleted entity is forwarded
                    // to an open screen so it can drop the same item.
                    ChatContentDaoManager.deleteItemChatContentHistory(chatContentEntity);
                    Log.e("NettySocketManager", "chatContentEntity 518: " + chatContentEntity);
                    if (ChatUtils.isChatMainActivityShowing() || ChatUtils.isChatActivityShowing()) {
                        Message message = new Message();
                        message.what = 19;
                        message.obj = chatContentEntity;
                        handler.sendMessage(message);
                    }
                    break;
                }
                case OfflineChatInfo:
                    //离线消息
                    String offlineData = msg.getContent();
                    if (offlineData != null) {
                        OfflineChatInfo offlineChatInfo = JsonUtils.parseObject(offlineData, OfflineChatInfo.class);
                        if (offlineChatInfo != null) {
                            saveOfflineMessages(offlineChatInfo);
                        }
                    }

                    break;
                case ErrorChatInfoResponse:
                    //聊天失败处理
                    String errorData = msg.getContent();
                    Logger.debug("NettySocketManager", "=ErrorChatInfoResponse=" + errorData);
                    ErrorChatInfoResponse errorChatInfoResponse = JsonUtils.parseObject(errorData, ErrorChatInfoResponse.class);
                    if (errorChatInfoResponse != null) {
                        onChatError(errorChatInfoResponse);
                    }
                    break;
                case NotifyMessage:
                    // Removing any pending 10 before posting a new one debounces notify frames.
                    // With a 3000 ms delay, notifies at 0 s and 2 s lead to handling only the
                    // second, at 5 s.
                    if (handler.hasMessages(10)) {
                        handler.removeMessages(10);
                    }
                    String notifyData = msg.getContent();
                    NotifyMessage notifyMessage = JsonUtils.parseObject(notifyData, NotifyMessage.class);
                    if (notifyMessage != null) {
                        Message message = new Message();
                        message.what = 10;
                        message.obj = notifyMessage;
                        handler.sendMessageDelayed(message, notifyDelayMillis);
                    }
                    break;
                case FindChatImageResponse:
                    //显示下载原图消息
                    String findImgData = msg.getContent();
                    FindChatImageResponse imageResponse = JsonUtils.parseObject(findImgData, FindChatImageResponse.class);
                    if (imageResponse != null) {
                        // The stored message's content is replaced only on a successful, non-empty
                        // reply. The response is still forwarded to listeners when it failed, so
                        // the UI can react either way.
                        if (imageResponse.isResult()) {
                            if (!TextUtils.isEmpty(imageResponse.getContent())) {
                                ChatContentEntity chatContentEntity = ChatContentDaoManager.queryUniqEntityByMsgId(imageResponse.getMsgId());
                                if (chatContentEntity != null) {
                                    chatContentEntity.setContent(imageResponse.getContent());
                                    ChatContentDaoManager.updateData(chatContentEntity);
                                }
                            }
                        }
                        Message message = Message.obtain();
                        message.what = 15;
                        message.obj = imageResponse;
                        handler.sendMessage(message);
                    }
                    break;
                case UploadChatVideoResponse:
                    //视频上传
                    String videoData = msg.getContent();
                    UploadChatVideoResponse videoResponse = JsonUtils.parseObject(videoData, UploadChatVideoResponse.class);
                    if (videoResponse != null) {
                        // On success the uploaded video's URL replaces the stored message's
                        // resources field, matched by msgId.
                        if (videoResponse.isResult()) {
                            if (!TextUtils.isEmpty(videoResponse.getVideoUrl())) {
                                ChatContentEntity chatContentEntity = ChatContentDaoManager.queryUniqEntityByMsgId(videoResponse.getMsgId());
                                if (chatContentEntity != null) {
                                    Logger.debug("NettySocketManager", "entity  593----->" + chatContentEntity);
                                    chatContentEntity.setResources(videoResponse.getVideoUrl());
                                    ChatContentDaoManager.updateData(chatContentEntity);
                                }
                            }
                        }
                        Message message = Message.obtain();
                        message.what = 20;
                        message.obj = videoResponse;
                        handler.sendMessage(message);
                    }
                    break;
                case SendFriendsPicNotify:
                    //朋友圈大图
                    String pic = msg.getContent();
                    SendFriendsPicResultNotify resultNotify = JsonUtils.parseObject(pic, SendFriendsPicResultNotify.class);
                    if (resultNotify != null) {
                        Logger.info("NettySocketManager", "收到朋友圈大图回调：" + resultNotify.toString());
                        Message message = Message.obtain();
                        message.what = 16;
                        message.obj = resultNotify;
                        handler.sendMessage(message);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收到聊天消息，延迟弹出通知栏提示
     */
    private void postChatNotification(ChatContentEntity contentEntity) {
        // Counts a message toward ChatStateUtils.chatMessageCount only when its chat is open and
        // the app is in the foreground.
        if (ChatUtils.isChatActivityWith(contentEntity.getNoWx())) {
            //在当前页面的界面
            if (ImUiManager.isAppForeground()) {
                ChatStateUtils.chatMessageCount++;
            }
        }
        //如果留存有消息，先清除
        if (handler.hasMessages(17)) {
            handler.removeMessages(17);
        }
        Message message = new Message();
        message.what = 17;
        message.obj = contentEntity;
        handler.sendMessageDelayed(message, chatDelayMillis);
    }

    /**
     * 接收到消息，弹出通知栏提示
     */
    private void showChatNotification(ChatContentEntity chatEntity) {
        // Runs on the Handler's thread when a delayed code 17 fires. It shows the notification and
        // then broadcasts that new messages arrived.
        Logger.info("NettySocketManager", "收到消息，弹出通知栏提示：" + chatEntity.toString());
        ChatUtils.showNotification(chatEntity, ImUiManager.getContext());
        ChatUtils.sendMessageBroadcast(ImUiManager.getContext());
    }

    /**
     * 事件分发
     */
    private void dispatchToListeners(MessageCode messageCode, Object data) {
        // Does nothing until a listener is added. Null entries are skipped, and listeners are
        // called in the order they were added.
        if (listeners != null) {
            for (MessageListener listener : listeners) {
                if (listener != null) {
                    listener.onMessage(messageCode, data);
                }
            }
        }
    }

    /**
     * 发送通用登录请求
     */
    private void sendLoginRequest() {
        // Sent from registerSession right after a new session is installed. If no user info
        // exists, nothing is sent, and the session stays registered without a login.
        LoginRequest loginRequest = new LoginRequest();
        IMUserInfo userInfo = ImUiManager.getUserInfo();
        if (userInfo != null) {
            String token = userInfo.getToken();
            Logger.debug("NettySocketManager", "==token=" + token);
            loginRequest.setToken(token);
            loginRequest.setTimestamp(System.currentTimeMillis());
            // Identifies this client to the server as the GM connect source on Android, with the
            // app's version code, token and current timestamp.
            loginRequest.setType(ConnectSource.GM.name());//默认IM传GM
            loginRequest.setSystem("Android");
            int versionCode = AndroidUtils.getVersionCode(ImUiManager.getContext());
            Logger.debug("NettySocketManager", "==versionCode 647---=>" + versionCode);
            loginRequest.setVersionCode(versionCode);
            NettyMessage msg = new NettyMessage(MessageCode.LoginRequest, MessageIdGenerator.nextId(), JSON.toJSONString(loginRequest));
            sendMessage(msg);
        }
    }

    /**
     * 同步微信信息
     *
     * @param memberNoGm 当前微信（归属者）会员号
     * @param memberNo   客户会员号
     * @param noWx       客户微信号
     * @param version    版本号
     */
    public void syncWxInfo(String memberNoGm, String memberNo, String noWx, long version) {
        // Asks the server for a customer's WeChat details at the given version; the answer comes
        // back as SyncWxInfoResponse, which is forwarded through code 13.
        Logger.info("NettySocketManager", "Received message, content is: memberNoGm = " + memberNoGm + ",memberNo = " + memberNo + ",noWx = " + noWx + ",version = " + version);
        SyncWxInfoRequest syncWxInfoRequest = new SyncWxInfoRequest();
        syncWxInfoRequest.setMemberNoGm(memberNoGm);
        syncWxInfoRequest.setMemberNo(memberNo);
        syncWxInfoRequest.setNoWx(noWx);
        syncWxInfoRequest.setVersion(version);
        String content = JSON.toJSONString(syncWxInfoRequest);
        NettyMessage msg = new NettyMessage(MessageCode.SyncWxInfoRequest, MessageIdGenerator.nextId(), content);
        sendMessage(msg);
    }

    /**
     * 查找微信号
     */
    public void findWxInfo(String memberNoGm, String wxQrCode) {
        // Looks up a WeChat account by QR code for the owner. The reply is forwarded to listeners
        // through code 2 as FindWxInfoReturn.
        FindWxInfoRequest findWxInfoRequest = new FindWxInfoRequest();
        findWxInfoRequest.setMemberNoGm(memberNoGm);
        findWxInfoRequest.setWxQrCode(wxQrCode);
        String content = JSON.toJSONString(findWxInfoRequest);
        NettyMessage msg = new NettyMessage(MessageCode.FindWxInfoRequest, MessageIdGenerator.nextId(), content);
        sendMessage(msg);
    }

    /**
     * 添加好友
     */
    public void addFriend(FriendVerificationEntity entity) {
        // Copies the verification entity field by field into the request. The server answers with
        // a CommonResponse, which is forwarded through code 3, and may later send an
        // AddFriendResult that updates the contacts.
        ScanAddFriendRequest scanAddFriendRequest = new ScanAddFriendRequest();
        scanAddFriendRequest.setAlias(entity.getAlias());
        scanAddFriendRequest.setNoWxGm(entity.getNoWxGm());
        scanAddFriendRequest.setWxQrCode(entity.getWxQrCode());
        scanAddFriendRequest.setMemberNoGm(entity.getMemberNoGm());
        scanAddFriendRequest.setMobile(entity.getMobile());
        scanAddFriendRequest.setNoWx(entity.getNoWx());
        scanAddFriendRequest.setNickRemark(entity.getNickRemark());
        scanAddFriendRequest.setValidation(entity.getValidation());
        scanAddFriendRequest.setScanId(entity.getScanId());
        scanAddFriendRequest.setNickNameWx(entity.getNickNameWx());
        scanAddFriendRequest.setHeadAddress(entity.getHeadAddress());
        scanAddFriendRequest.setSex(entity.getSex());
        String content = JSON.toJSONString(scanAddFriendRequest);
        NettyMessage msg = new NettyMessage(MessageCode.ScanAddFriendRequest, MessageIdGenerator.nextId(), content);
        sendMessage(msg);
    }

    /**
     * 发送认领请求
     */
    public void claimMember(String mbrCode, boolean flag) {
        Logger.debug("NettySocketManager", "认领mbrCode:" + mbrCode);
        // The flag is sent unchanged with the member code; the answer arrives as
        // MemberClaimResponse and is forwarded through code 9.
        MemberClaimRequest memberClaimRequest = new MemberClaimRequest();
        memberClaimRequest.setFlag(flag);
        memberClaimRequest.setMbrCode(mbrCode);
        String content = JSON.toJSONString(memberClaimRequest);
        NettyMessage msg = new NettyMessage(MessageCode.MemberClaimRequest, MessageIdGenerator.nextId(), content);
        sendMessage(msg);
    }

    /**
     * 发送心跳包
     */
    public void sendHeartBeat() {
        // Heartbeats are only sent while the network is available. If the session is closed,
        // sendMessage does not mark them failed but still starts a reconnect.
        try {
            //处于网络可用状态下，向服务器发送心跳包
            if (NetworkBroadcast.isNetworkAvailable()) {
                Logger.debug("NettySocketManager", "sendHeartJumpPacket");
                HeartBeatRequest request = new HeartBeatRequest();
                request.setTimestamp(System.currentTimeMillis());
                NettyMessage heatMessage = new NettyMessage(MessageCode.HeartBeatRequest, MessageIdGenerator.nextId(), JSON.toJSONString(request));
                sendMessage(heatMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送聊天消息
     */
    public void sendChatMessage(ChatInfoRequest chatInfoRequest) {
        // The frame's id is the chat message's own msgID, so the server's CommonResponse or
        // ErrorChatInfoResponse can be matched back to the stored message.
        NettyMessage msg = new NettyMessage(MessageCode.ChatInfoRequest, chatInfoRequest.getMsgID(), JSON.toJSONString(chatInfoRequest));
        sendMessage(msg);
    }

    /**
     * 撤回聊天消息
     */
    public void cancelChatMessage(CancelChatInfoRequest chatInfoRequest) {
        // Uses the recalled message's id as the frame id. The server's CancelChatInfoResponse
        // later deletes the local copy by that id.
        NettyMessage msg = new NettyMessage(MessageCode.CancelChatInfoRequest, chatInfoRequest.getMsgId(), JSON.toJSONString(chatInfoRequest));
        sendMessage(msg);
    }

    /**
     * 初始化netty连接及会话
     */
    public void startNetty() {
        Logger.debug("NettySocketManager", "==startNetty=isClosedSever()=" + isClosed());
        // Connects only when no open session exists. It always checks that the background service
        // is running, so repeated calls do not open a second connection while one is open.
        if (isClosed()) {
            connector.connectInBackground();
        }

        startNettyService();
    }

    /**
     * 启动Netty服务
     */
    public static void startNettyService() {
        // The check is by service class name; startService runs only when the service is not
        // already running.
        boolean ret = ServiceUtils.isServiceRunning(ImUiManager.getContext(), com.lj.im.ui.service.NettySocketService.class.getName());
        Logger.info("NettySocketManager", "NettyService isRunning:" + ret);
        if (!ret) {
            ImUiManager.getContext().startService(new Intent(ImUiManager.getContext(), com.lj.im.ui.service.NettySocketService.class));
        }
    }

    /**
     * 注册通信通道
     */
    public void registerSession(ChannelHandlerContext ctx, Channel channel) {
        // Ignored while a session is open, so a second registration cannot replace a live channel.
        // A new session sends the login request at once.
        if (isClosed() == true) {
            session = new IoSession(ctx, channel);//注册通道
            Logger.debug("NettySocketManager", "==registerSession==mSocketSession=");
            sendLoginRequest();
        }
    }

    private void sendLoginSuccessBroadcast() {
        Context context = ImUiManager.getContext();
        if (context != null) {
            context.sendBroadcast(new Intent(NettySocketService.ACTION_LOGIN_SUCCESS));//登录服务器成功的通知
        }
    }

    /**
     * 发送Netty消息
     */
    public void sendMessage(NettyMessage msg) {
        Logger.debug("NettySocketManager", "发送消息:" + msg.toString());
        if (session == null || session.isClosed()) {
            //消息处理失败的状态
            if (msg.getMessageCode() != MessageCode.HeartBeatRequest) {
                onSendFailed(msg);
            }
            startNetty();
        } else {
            session.send(msg);
        }
    }

    /**
     * 消息处理失败的状态
     */
    private void onSendFailed(NettyMessage msg) {
        // Builds a FAIL status for the frame's msgId and parses the frame's JSON body as response
        // content when it has one.
        ChatMsgStatusEntity msgStatusEntity = new ChatMsgStatusEntity();
        msgStatusEntity.setMsgid(msg.getMsgId());
        msgStatusEntity.setMsgStatus(ChatContentState.FAIL);
        String msgContentJson = msg.getContent();
        if (!TextUtils.isEmpty(msgContentJson)) {
            ResponseMsgBodyContent msgContent = JsonUtils.parseObject(msgContentJson, ResponseMsgBodyContent.class);
            msgStatusEntity.setMsgContent(msgContent);
        }
        // When a chat screen is showing, the status only goes to listeners through code 5. The
        // database state is written here only when no chat screen is showing.
        if (ChatUtils.isChatActivityShowing()) {
            Message message = new Message();
            message.what = 5;
            message.obj = msgStatusEntity;
            handler.sendMessage(message);
        } else {
            ChatContentDaoManager.updateDataChatContentState(msgStatusEntity.getMsgid(), msgStatusEntity.getMsgStatus());
        }
    }

    /**
     * 消息发送失败
     */
    private void onChatError(ErrorChatInfoResponse errorChatInfoResponse) {
        ChatMsgStatusEntity msgStatusEntity = new ChatMsgStatusEntity();
        msgStatusEntity.setMsgid(errorChatInfoResponse.getMsgId());
        // Code 102010, compared ignoring case, marks the message WARNING; every other code marks
        // it FAIL. The server's code and message are copied into the content, with resend set to
        // true.
        if (errorChatInfoResponse.getCode().equalsIgnoreCase("102010")) {
            msgStatusEntity.setMsgStatus(ChatContentState.WARNING);
        } else {
            msgStatusEntity.setMsgStatus(ChatContentState.FAIL);
        }
        ResponseMsgBodyContent responseMsgBodyContent = new ResponseMsgBodyContent();
        responseMsgBodyContent.setResult(false);
        responseMsgBodyContent.setMessage(errorChatInfoResponse.getMessage());
        responseMsgBodyContent.setCode(errorChatInfoResponse.getCode());
        responseMsgBodyContent.setResend(true);
        msgStatusEntity.setMsgContent(responseMsgBodyContent);
        if (ChatUtils.isChatActivityShowing()) {
            Message message = new Message();
            message.what = 5;
            message.obj = msgStatusEntity;
            handler.sendMessage(message);
        } else {
            Logger.debug("NettySocketManager", "updateSendMsgFail+++++");
            ChatContentDaoManager.updateDataChatContentState(msgStatusEntity.getMsgid(), msgStatusEntity.getMsgStatus());
        }
    }

    /**
     * 发送消息成功后的处理
     */
    private void onSendSuccess(NettyMessage msg) {
        // Same routing as onSendFailed but with SUCCESS status: listeners get it through code 5
        // when a chat screen is showing, and the database otherwise.
        ChatMsgStatusEntity msgStatusEntity = new ChatMsgStatusEntity();
        msgStatusEntity.setMsgid(msg.getMsgId());
        msgStatusEntity.setMsgStatus(ChatContentState.SUCCESS);
        String msgContentJson = msg.getContent();
        if (!TextUtils.isEmpty(msgContentJson)) {
            ResponseMsgBodyContent msgContent = JsonUtils.parseObject(msgContentJson, ResponseMsgBodyContent.class);
            msgStatusEntity.setMsgContent(msgContent);
        }
        if (ChatUtils.isChatActivityShowing()) {
            Message message = new Message();
            message.what = 5;
            message.obj = msgStatusEntity;
            handler.sendMessage(message);
        } else {
            ChatContentDaoManager.updateDataChatContentState(msgStatusEntity.getMsgid(), msgStatusEntity.getMsgStatus());
        }
    }

    /**
     * 添加好友成功，更新通讯录
     */
    private void saveNewFriend(AddFriendResult addFriendResult) {
        // Builds the contact from the server's result, with createTime set to the local time at
        // arrival.
        WxContactInfo wxContactInfo = new WxContactInfo();
        wxContactInfo.setNoWx(addFriendResult.getNoWx());
        wxContactInfo.setCreateTime(new Date().getTime());
        wxContactInfo.setHeadAddress(addFriendResult.getHeadAddress());
        wxContactInfo.setMemberName(addFriendResult.getMemberName());
        wxContactInfo.setMemberNo(addFriendResult.getMemberNo());
        wxContactInfo.setMemberNoGm(addFriendResult.getMemberNoGm());
        wxContactInfo.setMobile(addFriendResult.getMobile());
        wxContactInfo.setNickNameRemarkLocal(addFriendResult.getNickNameRemarkLocal());
        wxContactInfo.setNickNameRemarkWx(addFriendResult.getNickNameRemarkWx());
        wxContactInfo.setSex(addFriendResult.getSex());
        wxContactInfo.setVersion(addFriendResult.getVersion());
        wxContactInfo.setNickNameWx(addFriendResult.getNickNameWx());
        wxContactInfo.setNoWxGm(addFriendResult.getNoWxGm());
        wxContactInfo.setWxUsernamev1(addFriendResult.getUsernamev1());
        //取联系人显示名并生成拼音
        String nickName = ContactNameUtils.getDisplayName(wxContactInfo);
        String namePinyin = PinyinUtils.getNamePinyin(nickName);//名字的拼音
        String allPinyin = PinyinUtils.getAllPinyin(nickName);
        wxContactInfo.setNamePinyin(namePinyin);
        wxContactInfo.setPingyinAll(allPinyin);
        // insertOrReplace makes a repeated add-friend result overwrite the earlier contact row
        // instead of failing.
        ImGreenDaoManager.getInstance().getWritableDaoSession().getWxContactInfoDao().insertOrReplace(wxContactInfo);
        //刷新通讯录（监听者刷新界面，在主线程）
        handler.post(ChatContactManger.getInstance()::update);
    }

    /**
     * 保存到聊天会话表
     *
     * @param senderFlag 1：自己发送
     */
    public void saveNewChatSessionMsg(String memberNo, String msgID, String type, long createTime, String content, String resources, String shareTitle, String shareDes, String shareUrl, String memberNoGm, String noWx, String noWxGm, String senderFlag) {
        // Looks the session up by owner and member number. An existing row has its unread count
        // raised and its last-message fields replaced.
        ChatSessionEntity sessionEntity = ChatSessionDaoManager.searchChatSession(memberNoGm, memberNo);
        Log.e("jujing", "saveNewChatSessionMsg() returned: " + sessionEntity);
        if (sessionEntity != null) {
            sessionEntity.setMemberNo(memberNo);
            //自己发送的，未读消息不数
            if (!senderFlag.equals("1")) {
                // Own messages never add to the unread count. For example, a session at 3 goes to
                // 4 for an incoming message and stays at 3 for a sent one.
                sessionEntity.setCount(sessionEntity.getCount() + 1);
            }
            sessionEntity.setMsgId(msgID);
            sessionEntity.setType(type);
            sessionEntity.setSenderFlag(senderFlag);
            sessionEntity.setCreateTime(createTime);
            sessionEntity.setContent(content);
            sessionEntity.setResources(resources);
            sessionEntity.setShareTitle(shareTitle);
            sessionEntity.setShareDes(shareDes);
            sessionEntity.setShareUrl(shareUrl);
            sessionEntity.setMemberNoGm(memberNoGm);
            sessionEntity.setNoWx(noWx);
            sessionEntity.setNoWxGm(noWxGm);
            ChatSessionDaoManager.insertOrReplace(sessionEntity);
        } else {
            //根据会员号，在通讯录中取出该客户的信息
            WxContactInfo infoEntity = ImGreenDaoManager.getInstance().getReadableDaoSession().getWxContactInfoDao().queryBuilder()
                    .where(WxContactInfoDao.Properties.MemberNo.eq(memberNo), WxContactInfoDao.Properties.MemberNoGm.eq(memberNoGm))
                    .build().unique();
            ChatSessionEntity chatSessionEntity = new ChatSessionEntity();
            if (infoEntity != null) {
                chatSessionEntity.setNoWxAvatar(infoEntity.getHeadAddress());
                chatSessionEntity.setNoWxName(ContactNameUtils.getDisplayName(infoEntity));
            }
            chatSessionEntity.setMemberNo(memberNo);
            //自己发送的，未读消息不数
            if (!senderFlag.equals("1")) {
                // A new session starts at count 1 for an incoming message and keeps the entity's
                // default for an own message.
                chatSessionEntity.setCount(1);
            }
            chatSessionEntity.setMsgId(msgID);
            chatSessionEntity.setType(type);
            chatSessionEntity.setCreateTime(createTime);
            chatSessionEntity.setContent(content);
            chatSessionEntity.setResources(resources);
            chatSessionEntity.setShareTitle(shareTitle);
            chatSessionEntity.setShareDes(shareDes);
            chatSessionEntity.setShareUrl(shareUrl);
            chatSessionEntity.setMemberNoGm(memberNoGm);
            chatSessionEntity.setNoWx(noWx);
            chatSessionEntity.setNoWxGm(noWxGm);
            ChatSessionDaoManager.insertOrReplace(chatSessionEntity);
        }
    }

    /**
     * 离线消息：保存到数据库
     */
    private void saveOfflineMessages(OfflineChatInfo offlineChatInfo) {
        // An empty batch (total 0 or less) is ignored entirely: no rows are saved and no refresh
        // signal is sent.
        if (offlineChatInfo.getTotal() > 0) {
            List<FindOfflineChatInfoGroup> groupList = offlineChatInfo.getGroupList();
            if (groupList != null) {
                int groupSize = groupList.size();
                for (int i = 0; i < groupSize; i++) {
                    FindOfflineChatInfoGroup group = groupList.get(i);
                    if (group != null) {
                        saveOfflineGroup(group);
                    }
                }
            }

            // Resets the counter so the next batch starts fresh, then sends a final refresh for
            // any entries since the last multiple of 50.
            offlineCount = 0;
            handler.sendEmptyMessage(6);
        }
    }

    /**
     * 离线消息：保存到数据库
     */
    private void saveOfflineGroup(FindOfflineChatInfoGroup group) {
        // Does nothing without user info. The owner's member number and WeChat id come from the
        // logged-in user, not from the group.
        IMUserInfo userInfo = ImUiManager.getUserInfo();
        if (userInfo != null) {
            String memberNo = group.getMemberNo();
            String memberNoGm = userInfo.getMemberNoGuid();
            String noWxGm = userInfo.getNoWx();
            List<FindOfflineChatInfoDetail> chatList = group.getChatList();
            if (chatList != null) {
                int chatListSize = chatList.size();
                for (int j = 0; j < chatListSize; j++) {
                    FindOfflineChatInfoDetail detail = chatList.get(j);
                    // Counted before the null and type checks, so null and dropped entries also
                    // move the batch counter toward the next refresh.
                    offlineCount++;
                    if (offlineCount == offlineBatchSize) {
                        offlineCount = 0;
                        handler.sendEmptyMessage(6);
                    }
                    if (detail != null) {
                        Log.e("jujing", "detail 985: " + detail);
                        //构建ChatContentEntity对象
                        ChatContentEntity chatContentEntity = new ChatContentEntity();
                        //根据会员号，在通讯录中取出该客户的信息
                        WxContactInfo infoEntity = ImGreenDaoManager.getInstance().getReadableDaoSession().getWxContactInfoDao().queryBuilder()
                                .where(WxContactInfoDao.Properties.MemberNo.eq(memberNo), WxContactInfoDao.Properties.MemberNoGm.eq(memberNoGm))
                                .build().unique();
                        // If the customer is not in the local contacts, the message is still
                        // stored with an empty noWx, unlike the live path, which drops such
                        // messages.
                        String noWx = "";
                        if (infoEntity != null) {
                            noWx = infoEntity.getNoWx();
                        }
                        chatContentEntity.setNoWx(noWx);
                        chatContentEntity.setMsgID(detail.getMsgId());
                        chatContentEntity.setMemberNoGm(memberNoGm);
                        chatContentEntity.setNoWxGm(noWxGm);
                        chatContentEntity.setMemberNo(memberNo);
                        chatContentEntity.setType(detail.getType());
                        chatContentEntity.setSenderFlag(detail.getSenderFlag());
                        chatContentEntity.setContent(detail.getContent());
                        chatContentEntity.setShareTitle(detail.getShareTitle());
                        chatContentEntity.setShareDes(detail.getShareDes());
                        chatContentEntity.setShareUrl(detail.getShareUrl());
                        chatContentEntity.setCreateTime(detail.getCreateTime());
                        chatContentEntity.setResources(detail.getResources());
                        //未读消息数
                        chatContentEntity.setUnReadCount(1);
                        chatContentEntity.setUnCheck(true);

                        String senderFlag = detail.getSenderFlag();
                        ChatContentType chatContentType = ChatContentType.getChatContentType(chatContentEntity.getType());
                        boolean show = false;//是否显示到列表
                        if (senderFlag.equals("1")) {
                            //自己发送的消息
                            chatContentEntity.setChatDirect(ChatDirect.SEND);
                            chatContentEntity.setChatContentState(ChatContentState.SUCCESS);
                            if (chatContentType.getRvSendLayoutId() != 0) {
                                show = true;
                            }
                            //自己发的，未读消息数设为0
                            chatContentEntity.setUnReadCount(0);

                            //处于网络可用状态下，发送消歧请求
                            try {
                                // Each own offline message sends its own read request for its
                                // single timestamp, so a group with many own messages sends that
                                // many requests.
                                if (NetworkBroadcast.isNetworkAvailable()) {
                                    //发送消歧通知
                                    ChatReadRequest readRequest = new ChatReadRequest();
                                    readRequest.setMemberNoGm(memberNoGm);
                                    readRequest.setMemberNo(memberNo);
                                    Date createTime = new Date(detail.getCreateTime());
                                    readRequest.setChatTimeBegin(DateTimeUtils.format(createTime));

                                    readRequest.setChatTimeEnd(DateTimeUtils.format(createTime));

                                    NettyMessage nettyMessage = new NettyMessage(MessageCode.ChatReadRequest, detail.getMsgId(), JSON.toJSONString(readRequest));
                                    sendMessage(nettyMessage);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            //对方发送的消息
                            chatContentEntity.setChatDirect(ChatDirect.RECEIVE);
                            if (chatContentType.getRvReceiveLayoutId() != 0) {
                                show = true;
                            }
                        }
                        // Types with no layout for their direction are dropped, as on the live
                        // path in receiveMessage: neither stored nor counted into the session.
                        if (!show) {
                            Logger.debug("NettySocketManager", "接收到不支持的消息类型，抛出消息");
                            continue;
                        }
                        Logger.info("NettySocketManager", "接收到离线消息：" + chatContentEntity.toString());
                        //弹出通知
                        if (j == chatListSize - 1) {
                            ChatUtils.showNotification(chatContentEntity, ImUiManager.getContext());
                            //消息广播给接收者
                            ChatUtils.sendMessageBroadcast(ImUiManager.getContext());
                        }
                        //存入数据库
                        ChatContentDaoManager.insertChatContent(chatContentEntity);
                        ChatUtils.downloadResourceIfNeeded(chatContentEntity);
                        //保存到聊天会话表
                        saveNewChatSessionMsg(memberNo, detail.getMsgId(), detail.getType(), detail.getCreateTime(), detail.getContent(), detail.getResources(), detail.getShareTitle(), detail.getShareDes(), detail.getShareUrl(), memberNoGm, noWx, noWxGm, detail.getSenderFlag());
                    }
                }
            }
        }
    }

    /**
     * 请求下载原图
     */
    public void findChatImage(String msgId, int type) {
        // The reply comes back as FindChatImageResponse: on success it updates the stored message
        // content with this msgId and then reaches listeners through code 15.
        FindChatImageRequest request = new FindChatImageRequest();
        request.setMsgId(msgId);
        request.setType(type);
        NettyMessage msg = new NettyMessage(MessageCode.FindChatImageRequest, MessageIdGenerator.nextId(), JSON.toJSONString(request));
        sendMessage(msg);
    }

    /**
     * @return true  客户端连接通道已经关闭 false 客户端连接通道还处于连接状态
     */
    public boolean isClosed() {
        // A missing session counts as closed, so callers never need a separate null check.
        return session == null ? true : session.isClosed();
    }

    /**
     * 关闭接收通道
     */
    public void closeConnection(Context context) {
        // The service is stopped before the session is closed, so a running service does not keep
        // the connection alive.
        context.stopService(new Intent(context, com.lj.im.ui.service.NettySocketService.class));

        closeSession();
    }

    /**
     * 关闭接收通道
     */
    public synchronized void closeSession() {
        Logger.debug("NettySocketManager", "=closeSession=");
        // Captures the current session before the thread starts, so the close acts on the session
        // that was current when this method was called.
        final IoSession closing = session;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (closing != null) {
                    closing.close(SessionCloseReason.NORMAL);
                } else {
                    Logger.debug("NettySocketManager", "=mSocketSession = null=");
                }
                // If registerSession installed a new session while the old one was closing, the
                // new session and the connector are kept. Only the captured session is cleared.
                if (session != closing) {
                    return;
                }
                session = null;
                //客户端关闭通道
                connector.shutdown();
            }
        }).start();
    }

    /**
     * 添加事件监听器
     */
    public void addListener(MessageListener listener) {
        // The list is created on first use. contains() makes adding the same listener twice a
        // no-op, so it is never called twice per dispatch.
        if (listeners == null) {
            listeners = new ArrayList<MessageListener>();
        }

        if (listeners.contains(listener) == false) {
            listeners.add(listener);
        }
    }

    /**
     * 删除事件监听器
     */
    public void removeListener(MessageListener listener) {
        // Removing a listener that was never added, or removing before any listener exists, does
        // nothing.
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

}
