package com.zaldalin.jm.ui.today.task.chat.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.PushMessageInfo;

import java.util.List;

/**
 * The view renders a list of PushMessageInfo.MessageItem, a no-data state or a load-failed state,
 * with a loading indicator.
 */
public class MessageListContract {

    public abstract static class Presenter extends MvpPresenter<MerchantApi, View> {
        public abstract void loadPushMessages(int page);
    }

    public interface View {

        void showLoadFailed();

        void showMessages(List<PushMessageInfo.MessageItem> result);

        void showNoData();

        void showLoading();
    }
}
