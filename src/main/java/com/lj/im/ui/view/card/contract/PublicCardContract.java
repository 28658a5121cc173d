/*
 * MVP contract for the paged card list. loadData makes the model push its cached cards to
 * showList, and showResult reports each fetch's outcome.
 */
package com.lj.im.ui.view.card.contract;

import com.lj.im.ui.entity.PublicCardEntity;
import com.lj.mvp.base.BaseView;
import com.lj.mvp.presenter.MvpPresenter;

import java.util.List;

public interface PublicCardContract {
    interface View extends BaseView {
        void showList(List<PublicCardEntity> cards);
        void showResult(boolean hasMore, boolean success);
    }

    interface Presenter extends MvpPresenter {
        void loadData();
    }
}
