package com.lj.im.ui.contract;

import com.lj.im.ui.entity.WordsInfo;
import com.lj.mvp.base.BaseView;
import com.lj.mvp.presenter.MvpPresenter;

import java.util.List;

/**
 * Loads the phrase groups of a merchant; they arrive as a list or an error message.
 */
public interface WordsContract {

    interface Presenter extends MvpPresenter {
        void loadWords(String merchantNo);
    }

    interface View2 extends BaseView {
        void showWords(List<WordsInfo> list);

        void showError(String message);
    }
}
