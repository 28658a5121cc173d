/*
 * Shared contract for circle-of-friends screens: loading emoji and list data, adding a favour and
 * sending a comment, each tied to a list position.
 */
package com.lj.im.ui.model;

import com.lj.im.ui.entity.CircleOfFriendsEntity;
import com.lj.im.ui.entity.ImCommentInfoDto;
import com.lj.im.ui.utils.CommentConfig;
import com.lj.mvp.model.MvpModel;

public interface CircleOfFriendsBaseModel extends MvpModel {
    void initEmojiData();
    void initListData();
    void addFavort(int position, CircleOfFriendsEntity circleItem, String likeNo);
    void sendComment(int position, CommentConfig config, String content, ImCommentInfoDto replyInfo, String currentUserName);
}
