/*
 * Holds where a comment goes: the positions, whether it is public or a reply, the comment replied
 * to and the post. Each value is stored under two public field names (circlePosition/feedPosition,
 * commentType/type, replyUser/replyTo, circleEntity/feed), which the constructor sets together.
 * Writing one name later does not change its twin.
 */
package com.lj.im.ui.utils;

import com.lj.im.ui.entity.CircleOfFriendsEntity;
import com.lj.im.ui.entity.ImCommentInfoDto;

/**
 * 朋友圈评论的配置：评论哪条动态、回复哪条评论
 */
public class CommentConfig {

    public enum Type {
        PUBLIC, REPLY
    }

    public int circlePosition;
    public int feedPosition;
    public int commentPosition;
    public Type commentType;
    public Type type;
    public ImCommentInfoDto replyUser;
    public ImCommentInfoDto replyTo;
    public CircleOfFriendsEntity circleEntity;
    public CircleOfFriendsEntity feed;

    public CommentConfig(int circlePosition, int commentPosition, Type type, ImCommentInfoDto replyUser, CircleOfFriendsEntity circleEntity) {
        // Chained assignment gives both names the same value. The two object fields share one
        // reference, not a copy.
        this.circlePosition = this.feedPosition = circlePosition;
        this.commentPosition = commentPosition;
        this.commentType = this.type = type;
        this.replyUser = this.replyTo = replyUser;
        this.circleEntity = this.feed = circleEntity;
    }
}
