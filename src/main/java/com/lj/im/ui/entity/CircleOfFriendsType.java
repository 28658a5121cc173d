/*
 * Plain enum of five post kinds, carrying no fields or behaviour.
 */
package com.lj.im.ui.entity;

/**
 * 朋友圈动态的类型, 决定列表项的内容部分
 */
public enum CircleOfFriendsType {
    TEXT_IMG,
    SHARE,
    MV_SHARE,
    MUSIC_SHARE,
    VIDEO
}
