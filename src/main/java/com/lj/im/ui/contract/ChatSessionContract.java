/*
 * Pairs the session list presenter, which loads, reloads, pins, updates and deletes sessions and
 * applies incoming chat messages, with a view that opens chats, searches and confirmation prompts.
 * runOnUi lets the presenter hand a Runnable to the view to run.
 */
package com.lj.im.ui.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatSessionEntity;
import com.lj.mvp.base.BaseView;
import com.lj.mvp.presenter.MvpPresenter;

public interface ChatSessionContract {
    interface Presenter extends MvpPresenter {
        void loadSessions();

        void updateSessionOf(ChatContentEntity data);

        void updateFromChat(ChatContentEntity msg,String customerNo);

        void reloadSessions();

        /**
         * Returns the session list adapter held by the presenter.
         */
        BaseQuickAdapter getAdapter();

        void setTop(ChatSessionEntity data, boolean top);

        void updateSession(ChatSessionEntity data);

        /**
         * Takes a list position, the same kind of int that View2.confirmDeleteSession receives,
         * and reports a boolean outcome.
         */
        boolean deleteSessionAt(int position);
    }

    interface View2 extends BaseView {

        void openContactSearch();

        void onLoadEnd();

        void showMessage(String msg);

        void openChat(String noWx);

        void confirmDeleteSession(int position);

        void runOnUi(Runnable runnable);


    }
}
