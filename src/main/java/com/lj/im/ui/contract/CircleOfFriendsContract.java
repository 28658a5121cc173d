package com.lj.im.ui.contract;

import com.lj.im.ui.entity.CircleOfFriendsEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.entity.ImCommentInfoDto;
import com.lj.im.ui.entity.ImLikeInfoDto;
import com.lj.im.ui.utils.CommentConfig;
import com.lj.mvp.base.BaseView;
import com.lj.mvp.presenter.MvpPresenter;

import java.util.List;

public interface CircleOfFriendsContract {

    /**
     * Feed actions take the feed's list position, so the view can update that row through addLike,
     * addComment or updateFeed.
     */
    interface Presenter extends MvpPresenter {
        void loadFeeds();

        void likeFeed(int position, CircleOfFriendsEntity data);

        void commentFeed(int position, CircleOfFriendsEntity data, String content);

        /**
         * Replies carry the comment being answered plus both the current and the replied-to user
         * ids.
         */
        void replyComment(int position, CommentConfig temp, String user_id, ImCommentInfoDto response, String reply_user_id);

        void sendComment2(CommentConfig config);

        void deleteFeed(CircleOfFriendsEntity data);
    }

    interface View2 extends BaseView {
        void showFeed(CircleOfFriendsEntity content);
        void showFeeds(List<CircleOfFriendsEntity>content);

        void addLike(int position, ImLikeInfoDto dto);

        void addComment(int position, ImCommentInfoDto response);

        void removeComment(int position, String comment_id);

        /**
         * showCommentBox and showCommentText take an int feedId, not a list position.
         */
        void showCommentBox(int feedId, CommentConfig config);

        void showCommentText(int feedId, String content);


        /**
         * Reports whether the last load appended a page and whether more pages remain.
         */
        void setLoadState(boolean isloadMore,boolean hasMore);


        void updateFeed(int position, CircleOfFriendsEntity data);

        void showEmojiPackages(List<ExpressionPackageEntity> packages);
    }
}
