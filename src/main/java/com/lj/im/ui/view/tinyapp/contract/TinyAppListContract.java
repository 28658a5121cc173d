/*
 * Extends the base list contract with refresh and load-more requests, and the list view adds
 * nothing to the base view.
 */
package com.lj.im.ui.view.tinyapp.contract;

public interface TinyAppListContract {

    interface TinyAppListPresenter extends TinyAppContract.TinyAppPresenter{
        /**
         * 刷新数据
         */
        void refresh();
        /**
         * 加载更多数据
         */
        void loadMore();
    }

    interface TinyAppListView extends TinyAppContract.TinyAppView{

    }
}
