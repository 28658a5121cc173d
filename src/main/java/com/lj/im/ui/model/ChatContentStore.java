/*
 * Shared state used by the sending and receiving helpers. ChatContentReceiver adds to the returned
 * list directly and later looks entities up with indexOf, so getChatContentList must return the
 * live list, not a copy.
 */
package com.lj.im.ui.model;

import com.lj.im.ui.entity.ChatContentEntity;

import java.util.List;
import java.util.Map;

/**
 * 当前聊天已加载的消息和等待发送回执的消息，供 ChatContentSender 和 ChatContentReceiver 读写
 */
public interface ChatContentStore {

    Map<String, ChatContentEntity> getTimeOutMap();

    List<ChatContentEntity> getChatContentList();

    void checkSendingTimestamp(List<ChatContentEntity> entityList);
}
