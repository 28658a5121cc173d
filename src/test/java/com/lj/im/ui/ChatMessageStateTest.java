/*
 * Feeds server replies to NettyManager.receiveMessage as JSON, the way a received frame arrives,
 * then reads back what they stored. That covers the send states of messages first stored as
 * SENDING, and a new contact from a friend-added result. sending stores a message, receive wraps a
 * DTO in a NettyMessage, and stateOf reads the state back by message id.
 */
package com.lj.im.ui;

import com.alibaba.fastjson.JSON;
import com.lj.business.zhongkong.dto.BaseResponse;
import com.lj.business.zhongkong.dto.chat.ErrorChatInfoResponse;
import com.lj.business.zhongkong.dto.common.CommonResponse;
import com.lj.business.zhongkong.dto.friends.AddFriendResult;
import com.lj.business.zhongkong.netty.NettyManager;
import com.lj.business.zhongkong.netty.message.MessageCode;
import com.lj.business.zhongkong.netty.message.NettyMessage;
import com.lj.im.greendao.ImDatabaseTest;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.greendao.manager.ChatContentDaoManager;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatContentState;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Replies of the chat server, as NettyManager receives them, change the stored state of a sent
 * message.
 */
public class ChatMessageStateTest extends ImDatabaseTest {

    private static ChatContentEntity sending(String msgId) {
        ChatContentEntity entity = message(msgId, "M1", "wx_alice", 1000, "1");
        entity.setChatContentState(ChatContentState.SENDING);
        ChatContentDaoManager.insertChatContent(entity);
        return entity;
    }

    private static void receive(MessageCode code, String msgId, Object dto) {
        // The DTO travels as JSON text, so only the fields set on it reach the manager.
        NettyManager.getInstance().receiveMessage(new NettyMessage(code, msgId, JSON.toJSONString(dto)));
    }

    private static ChatContentState stateOf(String msgId) {
        return ChatContentDaoManager.queryUniqEntityByMsgId(msgId).getChatContentState();
    }

    /**
     * Sets the result flag and code that every reply type shares and returns the same object,
     * still typed as its own class.
     */
    private static <T extends BaseResponse> T response(T dto, boolean result, String code) {
        dto.setResult(result);
        dto.setCode(code);
        return dto;
    }

    @Test
    public void serverRepliesSetTheSentMessageState() {
        sending("ok");
        sending("sensitive");
        sending("refused");
        sending("rejected");

        CommonResponse ack = response(new CommonResponse(), true, null);
        // The acknowledgement names the chat request it answers, and the NettyMessage id "ok"
        // picks the message to mark SUCCESS.
        ack.setMessageCode(MessageCode.ChatInfoRequest.getCode());
        receive(MessageCode.CommonResponse, "ok", ack);

        // Here the message to change is named inside the DTO rather than by the NettyMessage id
        // x1. Code "102010" is expected to give WARNING, and "102001" below to give FAIL.
        ErrorChatInfoResponse sensitive = response(new ErrorChatInfoResponse(), false, "102010");
        sensitive.setMsgId("sensitive");
        receive(MessageCode.ErrorChatInfoResponse, "x1", sensitive);

        ErrorChatInfoResponse refused = response(new ErrorChatInfoResponse(), false, "102001");
        refused.setMsgId("refused");
        receive(MessageCode.ErrorChatInfoResponse, "x2", refused);

        // A failed CommonResponse with code "999" marks the message named by the NettyMessage id
        // as FAIL.
        receive(MessageCode.CommonResponse, "rejected", response(new CommonResponse(), false, "999"));

        assertEquals(ChatContentState.SUCCESS, stateOf("ok"));
        assertEquals(ChatContentState.WARNING, stateOf("sensitive"));
        assertEquals(ChatContentState.FAIL, stateOf("refused"));
        assertEquals(ChatContentState.FAIL, stateOf("rejected"));
    }

    @Test
    public void addedFriendIsStoredWithPinyinOfItsName() {
        AddFriendResult added = response(new AddFriendResult(), true, null);
        added.setNoWx("wx_zhang");
        added.setMemberNo("M9");
        added.setMemberNoGm(GUIDE);
        // The name ends in a Latin letter. The expected initials "zsa" and full pinyin "zhangsana"
        // show that the letter is kept in both.
        added.setMemberName("张三a");
        receive(MessageCode.AddFriendResult, "f1", added);

        WxContactInfo stored = ChatContactDaoManager.queryWxContactInfo("wx_zhang");
        assertEquals("zsa", stored.getNamePinyin());
        assertEquals("zhangsana", stored.getPingyinAll());
    }
}
