package com.lj.im.ui.contract;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatSessionEntity;
import com.lj.mvp.base.BaseView;
import com.lj.mvp.presenter.MvpPresenter;

public interface ChatSessionContract {
    /**
     * Presenter for the session list, including its message actions.
     */
    interface Presenter extends MvpPresenter {
        void loadSessions();

        void deleteMessage(ChatContentEntity data);

        void updateMessage(ChatContentEntity msg,String content);

        void clearSessions();

        /**
         * Returns the session list adapter held by the presenter.
         */
        BaseQuickAdapter getRecorder();

        void setTop(ChatSessionEntity data, boolean top);

        void deleteSession(ChatSessionEntity data);

        /**
         * min is passed in by the caller; the rule it checks lives in the presenter.
         */
        boolean canSend(int min);
    }

    interface View2 extends BaseView {

        void finishRefresh();

        void onLoadEnd();

        void showMessage(String msg);

        void showError(String message);

        void setUnreadCount(int count);

        /**
         * Lets the presenter hand the view a Runnable to run. Android views may only be changed on
         * the main thread.
         */
        void runOnUi(Runnable runnable);

        Context getContext3();


    }
}
