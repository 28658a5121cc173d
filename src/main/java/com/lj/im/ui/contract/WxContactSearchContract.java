/*
 * Pairs a presenter that searches contacts by keyword with a view that shows the matching contacts
 * or an error message.
 */
package com.lj.im.ui.contract;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;

import java.util.List;

public interface WxContactSearchContract {

    interface Presenter extends MvpPresenter {
        void searchContacts(String keyword);
    }

    interface View2 extends MvpView {
        void showSearchResults(List<WxContactInfo> contacts);

        void showError(String message);
    }
}
