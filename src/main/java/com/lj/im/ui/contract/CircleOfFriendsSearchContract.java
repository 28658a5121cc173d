/*
 * Extends the friends feed pair with list refresh and paging keyed by noWx and detail loading by
 * circleCode; the view adds a load error message and a per-row refresh.
 */
package com.lj.im.ui.contract;

public interface CircleOfFriendsSearchContract {

    interface Presenter extends CircleOfFriendsContract.Presenter {
        void refreshCircleList(String noWx);

        void loadMoreCircleList(String noWx);

        void loadCircleDetail(String circleCode);
    }

    interface View2 extends CircleOfFriendsContract.View2 {
        void showLoadError(String message);

        void refreshItem(int position);
    }
}
