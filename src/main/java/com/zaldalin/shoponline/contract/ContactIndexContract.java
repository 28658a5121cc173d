/*
 * Declares an MVP pair for a contact screen backed by a ContactOrderByDateAdapter. Besides the
 * loading, toast, error and navigation calls, the view exposes its RecyclerView, and the
 * presenter's findIndexPosition turns an index string into a list position.
 */
package com.zaldalin.shoponline.contract;

import android.support.v7.widget.RecyclerView;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.zaldalin.shoponline.adapter.ContactOrderByDateAdapter;

public interface ContactIndexContract {

    interface ContactIndexView extends MvpView {

        void hideLoading();

        void setIndexes(String[] indexes);

        RecyclerView getRecyclerView();

        void showToast(String message);

        void openContact(WxContactInfo contact);

        void openSearch();

        void showError(String message);
    }

    interface ContactIndexPresenter extends MvpPresenter {

        /**
         * 获取显示数据的适配器
         */
        ContactOrderByDateAdapter getAdapter();

        /**
         * 加载联系人
         */
        void loadContacts();

        /**
         * 定位索引的位置
         */
        int findIndexPosition(String index);
    }
}
