package com.lj.im.ui.contract;

import com.lj.im.ui.entity.HuaShuInfo;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;

import java.util.List;

public interface HuaShuContract {

    /**
     * loadHuaShu takes a keyword. showHuaShuList replaces the shown list, and appendHuaShuList
     * adds to it.
     */
    interface Presenter extends MvpPresenter {
        void loadHuaShu(String keyword);

        void saveHuaShu(String text, String path);
    }

    interface View2 extends MvpView {
        void showHuaShuList(List<HuaShuInfo> list);

        void showError(String message);

        void appendHuaShuList(List<HuaShuInfo> list);
    }
}
