/*
 * Holds only a boxed Long id, which stays null until setId is called.
 */
package com.lj.im.ui.entity;

/**
 * 通知消息, 存在 NOTIFY_MESSAGE_ENTITY 表
 */
public class NotifyMessageEntity {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
