/*
 * Pairs a presenter that loads messages with a view that shows them, along with a next page flag,
 * or shows an error message.
 */
package com.lj.im.ui.contract;

import com.lj.im.ui.entity.SnsMsgEntity;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;

import java.util.List;

public interface SnsMessageContract {
    interface Presenter extends MvpPresenter {
        void loadMessages();
    }

    interface View2 extends MvpView {
        void showMessages(List<SnsMsgEntity> messages, boolean hasNextPage);

        void showError(String message);
    }
}
