package com.lj.business.zhongkong.netty.message;

/**
 * 与聊天服务器(TCP, 端口 1215)往来的一条消息。
 * <p>
 * 帧: 4字节大端长度 + 报文, 长度不含自身(写出 LengthFieldPrepender(4), 读入 FrameDecoder 去掉长度)。
 * <p>
 * 报文(MessageDecoder 编解码, 整数均为大端):
 * <pre>
 * short  code       MessageCode 的编号
 * int    msgId 长度  UTF-8 字节数, -1 表示 null
 * byte[] msgId
 * int    content 长度 UTF-8 字节数, -1 表示 null
 * byte[] content    JSON, 即 dto 包里对应对象的 fastjson 序列化
 * </pre>
 * 编号: 1 LoginRequest(LoginRequest), 2 LoginResult(LoginResult), 3 ForcedLogon(ForceLogonResult),
 * 4 HeartBeatRequest(HeartBeatRequest), 5 CommonResponse(CommonResponse, messageCode 为所答请求的编号),
 * 6 NotifyMessage(NotifyMessage); 101 ChatInfoRequest(ChatInfoRequest, 双向), 102 ErrorChatInfoResponse,
 * 103 ChatReadRequest(双向), 104 OfflineChatInfo, 105 CancelChatInfoRequest, 106 CancelChatInfoResponse,
 * 107 FindChatImageRequest, 108 FindChatImageResponse, 109 UploadChatVideoRequest, 110 UploadChatVideoResponse;
 * 201 FindWxInfoRequest, 202 FindWxInfoReturn, 203 ScanAddFriendRequest, 204 AddFriendResult,
 * 205 SyncWxInfoRequest, 206 SyncWxInfoResponse; 301 MemberClaimRequest, 302 MemberClaimResponse,
 * 303 MemberClaimNotify, 304 MemberClaimedNotify; 401 SendFriendsPicNotify(SendFriendsPicResultNotify)。
 * 括号里是 content 的 dto 类, 省略时与编号同名。
 * <p>
 * 客户端连上后先发 LoginRequest, 服务器以 LoginResult 作答; 之后的请求多以 CommonResponse 作答,
 * 它的 msgId 与请求相同(聊天消息以此确认发送成功), content 的 result 为 false 时表示失败。
 */
public class NettyMessage {

    private MessageCode messageCode;
    private String msgId;
    private String content;

    public NettyMessage(MessageCode messageCode, String msgId, String content) {
        this.messageCode = messageCode;
        this.msgId = msgId;
        this.content = content;
    }

    public MessageCode getMessageCode() {
        return messageCode;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "NettyMessage [messageCode=" + messageCode + ", msgId=" + msgId + ", content=" + content + "]";
    }
}
