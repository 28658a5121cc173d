/*
 * Adds three calls to the shared circle-of-friends contract: paged feed loading, shop info loading
 * and handling of a friends-image result notification. Their outcomes, and those of the shared
 * favour and comment calls, come back through Callback. Callback also covers whole-list and
 * single-item updates, shop info and the local expression list.
 */
package com.lj.im.ui.model;

import com.lj.business.zhongkong.dto.circle.SendFriendsPicResultNotify;
import com.lj.im.ui.entity.CircleOfFriendsEntity;
import com.lj.im.ui.entity.CircleOfFriendsShopEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.entity.ImCommentInfoDto;
import com.lj.im.ui.entity.ImLikeInfoDto;

import java.util.List;

public interface CircleOfFriendsModel extends CircleOfFriendsBaseModel {
    void requestCircleData(boolean isLoadMore);

    void requestShopInfoData();

    void onRequestFriendsImageResponse(SendFriendsPicResultNotify response);

    /**
     * Favour and comment results come as success and fail pairs keyed by list position.
     * onUpdateCircleData reports whether more pages remain and whether the request succeeded.
     */
    interface Callback {

        void onUpdateCircleItemData(int position);

        void onAddFavortSuccess(int position, ImLikeInfoDto zanItem);
        void onAddFavortFail(int position, String errInfo);
        void onAddCommentSuccess(int position, ImCommentInfoDto commentItem);

        void onAddCommentFail(int position, String errInfo);
        void onInitCircleListData(List<CircleOfFriendsEntity> circleItemsList);

        void onShopInfoData(CircleOfFriendsShopEntity circleFriendsShop);

        void onUpdateCircleData(boolean hasMore, boolean success);

        void onLocalExpressionList(List<ExpressionPackageEntity> localData);
    }


}
