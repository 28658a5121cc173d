/*
 * Pairs a panel list view, which has explicit loading and hiding calls, with a presenter that
 * loads panels. selectPanel takes no argument.
 */
package com.lj.im.ui.contract;

import com.lj.im.ui.entity.HuaShuPanelEntity;
import com.lj.mvp.base.BaseView;
import com.lj.mvp.presenter.MvpPresenter;

import java.util.List;

public interface HuaShuPanelContract {
    interface View2 extends BaseView{

        void showPanels(List<HuaShuPanelEntity> data);

        void showLoading();

        void hideLoading();
    }
    interface Presenter extends MvpPresenter{

        void loadPanels();

        void selectPanel();

    }
}
