/*
 * Contract for loading the chat session list and for clearing a session's unread count, with load
 * results delivered through the nested Callback.
 */
package com.lj.im.ui.model;

import com.lj.im.ui.entity.ChatSessionEntity;
import com.lj.mvp.model.MvpModel;

import java.util.List;

public interface ChatMessageModel extends MvpModel {
    void loadSessionListFirst();
    void reloadSessionList();
    interface Callback {
        void onSuccess(List<ChatSessionEntity> sessionList);

        void onFailed(int code, String errMsg);
    }

    void resetUnreadCount(ChatSessionEntity ChatSessionEntity);
}
