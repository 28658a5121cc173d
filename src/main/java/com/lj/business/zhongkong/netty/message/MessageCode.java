/*
 * Maps each message type to its short wire code and back again. The reverse map is filled only by
 * init, so getMessageCodeByCode returns null for every code until init has run once.
 */
package com.lj.business.zhongkong.netty.message;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息类型, 每种类型在报文里以 code(short) 表示; 报文格式见 NettyMessage
 */
public enum MessageCode {

    //登录和连接
    LoginRequest(1),
    LoginResult(2),
    ForcedLogon(3),
    HeartBeatRequest(4),
    CommonResponse(5),
    NotifyMessage(6),

    //聊天
    ChatInfoRequest(101),
    ErrorChatInfoResponse(102),
    ChatReadRequest(103),
    OfflineChatInfo(104),
    CancelChatInfoRequest(105),
    CancelChatInfoResponse(106),
    FindChatImageRequest(107),
    FindChatImageResponse(108),
    UploadChatVideoRequest(109),
    UploadChatVideoResponse(110),

    //好友
    FindWxInfoRequest(201),
    FindWxInfoReturn(202),
    ScanAddFriendRequest(203),
    AddFriendResult(204),
    SyncWxInfoRequest(205),
    SyncWxInfoResponse(206),

    //客户认领
    MemberClaimRequest(301),
    MemberClaimResponse(302),
    MemberClaimNotify(303),
    MemberClaimedNotify(304),

    //朋友圈
    SendFriendsPicNotify(401);

    /**
     * A plain HashMap, written only by init. Lookups from other threads rely on init having
     * finished before any message is sent or received.
     */
    private static final Map<Short, MessageCode> CODES = new HashMap<>();

    private final short code;

    MessageCode(int code) {
        // Codes are narrowed to short for the wire. Every listed code is at most 401, well inside
        // the short range.
        this.code = (short) code;
    }

    public short getCode() {
        return code;
    }

    /**
     * 建立 code 到类型的对照表, 在收发消息之前调用一次
     */
    public static void init() {
        for (MessageCode messageCode : values()) {
            // The keys are the enum's own codes, so calling init again only re-puts the same
            // pairs.
            CODES.put(messageCode.code, messageCode);
        }
    }

    /**
     * 未知的 code 返回 null
     */
    public static MessageCode getMessageCodeByCode(short code) {
        return CODES.get(code);
    }
}
