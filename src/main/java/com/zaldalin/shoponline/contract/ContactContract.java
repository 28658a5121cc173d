/*
 * Declares the MVP pair for the contact list screen. The view handles index letters, toasts,
 * errors, hiding the loading state, and requests to open a contact or the search; the presenter
 * supplies a ContactListAdapter and a loadContacts entry point.
 */
package com.zaldalin.shoponline.contract;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.zaldalin.shoponline.adapter.ContactListAdapter;

public interface ContactContract {

    interface ContactView extends MvpView {

        void hideLoading();

        void openSearch();

        void setIndexes(String[] indexes);

        void showToast(String message);

        void openContact(WxContactInfo contact);

        void showError(String message);
    }

    interface ContactPresenter extends MvpPresenter {
        /**
         * 获取适配器
         */
        ContactListAdapter getAdapter();

        /**
         * 加载数据
         */
        void loadContacts();
    }
}
