/*
 * Extends the friends feed pair with list refresh, paging and shop info loading without arguments.
 * The view adds showShopInfo and a refreshItem that takes an int count.
 */
package com.lj.im.ui.contract;

import com.lj.im.ui.entity.CircleOfFriendsShopEntity;

public interface CircleOfFriendsShopContract {

    interface Presenter extends CircleOfFriendsContract.Presenter {
        void refreshCircleList();

        void loadMoreCircleList();

        void loadShopInfo();
    }

    interface View2 extends CircleOfFriendsContract.View2 {
        void showShopInfo(CircleOfFriendsShopEntity content);

        void refreshItem(int count);
    }
}
