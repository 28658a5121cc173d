package com.lj.im.ui.contract;

/**
 * Extends the feed contract, so search screens reuse all the feed actions and views.
 */
public interface CircleOfFriendsSearchContract {

    interface Presenter extends CircleOfFriendsContract.Presenter {
        void searchFeeds(String searchTag);

        void searchComments(String searchTag);

        void searchUsers(String searchTag);
    }

    interface View2 extends CircleOfFriendsContract.View2 {
        void showSearchTip(String tag);

        void showSearchCount(int count);
    }
}
