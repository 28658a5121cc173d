/*
 * Defines the friends feed pair shared by the search and shop variants, which extend both
 * interfaces. The Presenter loads feeds and handles likes, comment replies, comment input and
 * personal pages; the View2 shows the feed list, adds likes and comments to a row, shows per-row
 * errors and reports paging state.
 */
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
     * Feed actions take the feed's list position, so the view can update that row through addLike
     * or addComment.
     */
    interface Presenter extends MvpPresenter {
        void loadFeeds();

        void likeFeed(int position, CircleOfFriendsEntity data);

        void addLike(int position, CircleOfFriendsEntity data, String nickName);

        /**
         * Takes the row position, a CommentConfig, the acting user id, the comment dto and the id
         * of the user being replied to.
         */
        void replyComment(int position, CommentConfig temp, String user_id, ImCommentInfoDto response, String reply_user_id);

        void openCommentInput(CommentConfig config);

        void openPersonalPage(CircleOfFriendsEntity data);
    }

    interface View2 extends BaseView {
        void openPersonalPage(CircleOfFriendsEntity content);
        void showFeeds(List<CircleOfFriendsEntity>content);

        /**
         * Row updates arrive as dtos: ImLikeInfoDto for a like, ImCommentInfoDto for a comment.
         */
        void addLike(int position, ImLikeInfoDto dto);

        void addComment(int position, ImCommentInfoDto response);

        void showCommentError(int position, String message);

        /**
         * Takes an int visibility along with the CommentConfig that openCommentInput received.
         */
        void showCommentInput(int visibility, CommentConfig config);

        void showLikeError(int position, String message);


        /**
         * Reports whether more pages remain and whether the request succeeded.
         */
        void setLoadState(boolean hasMore,boolean success);


        /**
         * The view exposes a like request with the same arguments as Presenter.likeFeed.
         */
        void requestLike(int position, CircleOfFriendsEntity data);

        void showEmojiPackages(List<ExpressionPackageEntity> packages);
    }
}
