package com.zaldalin.jm.ui.today.task.chat.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.PushMessageInfo;

import java.util.List;

/**
 * Unlike the message list contract there is no loading call; the view shows messages, no messages,
 * or a load failure.
 */
public class MessageHistoryContract {

    public abstract static class Presenter extends MvpPresenter<MerchantApi, View2> {

    }

    public interface View2 {

        void showMessages(List<PushMessageInfo.MessageItem> result);

        void onLoadFailed();

        void showNoMessages();
    }
}
