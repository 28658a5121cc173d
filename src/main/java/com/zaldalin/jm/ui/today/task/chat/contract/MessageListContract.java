package com.zaldalin.jm.ui.today.task.chat.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.PushMessageInfo;

import java.util.List;

/**
 * The view renders either an empty state or a list of PushMessageInfo.MessageItem, with loading
 * indicators.
 */
public class MessageListContract {

    public abstract static class Presenter extends MvpPresenter<MerchantApi, View> {
        public abstract void loadPushMessages(int page);
    }

    public interface View {

        void showEmpty();

        void showMessages(List<PushMessageInfo.MessageItem> result);

        void showLoading();

        void hideLoading();
    }
}
