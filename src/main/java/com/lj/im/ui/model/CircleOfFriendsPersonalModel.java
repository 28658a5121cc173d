/*
 * Declares the contract for a personal circle-of-friends data source. Callers ask it to page
 * circle posts, apply image-upload notices and fetch one post, and it reports every outcome
 * through the nested Callback.
 */
package com.lj.im.ui.model;

import com.lj.business.zhongkong.dto.circle.SendFriendsPicResultNotify;
import com.lj.im.ui.entity.CircleOfFriendsEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.entity.ImCommentInfoDto;
import com.lj.im.ui.entity.ImLikeInfoDto;

import java.util.List;

public interface CircleOfFriendsPersonalModel extends CircleOfFriendsBaseModel {

    /**
     * Results arrive only through these methods. The failure variants carry a message string
     * instead of data, and a position argument echoes the caller's item index.
     */
    interface Callback {

        void onAddCommentFail(int position, String errorMessage);

        void onAddCommentSuccess(int position, ImCommentInfoDto commentItem);

        void onAddFavortFail(int position, String errorMessage);

        void onAddFavortSuccess(int position, ImLikeInfoDto favortItem);

        void onInitCircleListData(List<CircleOfFriendsEntity> circleList);

        void onLocalExpressionList(List<ExpressionPackageEntity> expressionPackageList);

        void onUpdateCircleItemData(int position);

        void onUpdateCircleData(boolean hasMore, boolean success);

        void onLoadSingleCircleDetailFail(String errorMessage);
    }

    /**
     * isLoadMore false restarts paging from the first page. noWx is remembered and sent along with
     * the request.
     */
    void requestCircleData(boolean isLoadMore,String noWx);

    void onRequestFriendsImageResponse(SendFriendsPicResultNotify notify);

    void loadSingleCircleDetail(String friendsId);
}
