package com.lj.im.ui.contract;

import com.lj.im.ui.entity.HuaShuInfo;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;

import java.util.List;

public interface HuaShuContract {

    /**
     * loadHistory takes a keyword but loads the whole stored history. showHuaShuList shows the
     * search results, and showHistory the stored history.
     */
    interface Presenter extends MvpPresenter {
        void loadHistory(String keyword);

        void searchHuaShu(String keyword, String merchantNo);
    }

    interface View2 extends MvpView {
        void showHuaShuList(List<HuaShuInfo> list);

        void showError(String message);

        void showHistory(List<HuaShuInfo> list);
    }
}
