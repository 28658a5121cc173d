/*
 * Gives each message direction a fixed integer id, 0 for RECEIVE and 1 for SEND, and converts
 * between the enum and that id for greenDAO storage through the nested PropertyConverter.
 */
package com.lj.im.ui.entity;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * description:
 * 消息方向[收到消息和发出消息]，0收到，1发出
 * <p>
 */

public enum ChatDirect {

    RECEIVE(0),
    SEND(1);

    final int chatDirectId;

    ChatDirect(int id) {
        this.chatDirectId = id;
    }

    public static class ChatDirectConverter implements PropertyConverter<ChatDirect, Integer> {
        @Override
        public ChatDirect convertToEntityProperty(Integer databaseValue) {
            if (databaseValue != null) {
                for (ChatDirect chatDirect : ChatDirect.values()) {
                    if (chatDirect.chatDirectId == databaseValue) {
                        return chatDirect;
                    }
                }
                // Any stored id other than 0 or 1 reads back as RECEIVE. Only a null column value
                // gives null.
                return RECEIVE;
            } else {
                return null;
            }
        }

        @Override
        public Integer convertToDatabaseValue(ChatDirect entityProperty) {
            return entityProperty == null ? null : entityProperty.chatDirectId;
        }
    }
}
