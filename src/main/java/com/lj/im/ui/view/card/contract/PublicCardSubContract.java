/*
 * Extends the list contract with refresh and loadMore, which restart or continue paging.
 */
package com.lj.im.ui.view.card.contract;

public interface PublicCardSubContract {
    interface View extends PublicCardContract.View {

    }

    interface Presenter extends PublicCardContract.Presenter {
        void refresh();

        void loadMore();
    }
}
