/*
 * MVP contract for card search. search(key) queries the server and answers through showSearchList
 * with matches, or through showTip otherwise.
 */
package com.lj.im.ui.view.card.contract;

import com.lj.im.ui.entity.PublicCardEntity;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;

import java.util.List;

public interface PublicCardSearchContract {

    interface Presenter extends MvpPresenter {
        void search(String key);
    }

    interface View extends MvpView {
        void showSearchList(List<PublicCardEntity> list);
        void showTip(String tip);
    }
}
