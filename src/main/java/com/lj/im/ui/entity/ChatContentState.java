/*
 * Lists the send states of a chat message, each with a fixed integer id, plus a greenDAO
 * PropertyConverter that stores a state as its id and reads the id back into the matching
 * constant.
 */
package com.lj.im.ui.entity;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 聊天界面 消息 发送状态
 */
public enum ChatContentState {

    SENDING(0),
    /**
     * Send successful
     */
    SUCCESS(1),
    /**
     * Send failed
     */
    FAIL(2),
    WARNING(3);

    /**
     * The persisted value: changing an existing id makes rows already stored read back as a
     * different state.
     */
    final int stateId;

    ChatContentState(int stateId) {
        this.stateId = stateId;
    }

    public static class ContentState implements PropertyConverter<ChatContentState, Integer> {

        @Override
        public ChatContentState convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (ChatContentState state : ChatContentState.values()) {
                if (state.stateId == databaseValue) {
                    return state;
                }
            }
            // A stored id that matches no constant, for example 7, becomes SUCCESS rather than
            // null; only a null column yields null.
            return ChatContentState.SUCCESS;
        }

        @Override
        public Integer convertToDatabaseValue(ChatContentState entityProperty) {
            return entityProperty == null ? null : entityProperty.stateId;
        }
    }

}
