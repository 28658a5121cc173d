/*
 * Pairs a contact list view with a presenter that loads data, owns the list adapter and maps
 * sidebar labels to list positions. Unlike most contracts here, the view extends MvpView instead
 * of BaseView.
 */
package com.lj.im.ui.contract;

import android.support.v7.widget.RecyclerView;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.ui.adapter.ContactOrderByDateAdapter;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;

public interface ContactListContract {
    interface View2 extends MvpView{
        void showContact(WxContactInfo wxContactInfo);

        void showYears(String[] years);

        void openContactSearch();

        /**
         * Exposes the view's RecyclerView so the presenter can reach the list directly.
         */
        RecyclerView getRecyclerView();
    }
    interface Presenter extends MvpPresenter{
        /**
         * Returns a list position for a sidebar label, matching the years given to showYears.
         */
        int findPosition(String label);

        ContactOrderByDateAdapter getAdapter();

        void loadData();
    }
}
