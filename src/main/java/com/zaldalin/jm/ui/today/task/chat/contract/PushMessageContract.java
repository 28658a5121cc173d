package com.zaldalin.jm.ui.today.task.chat.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The view supplies subtitle, footer, tags and selected customers. The presenter reports the
 * count, each item's enabled state and the add result.
 */
public class PushMessageContract {

    public abstract static class Presenter extends MvpPresenter<MerchantApi, View2> {
        public abstract void sendPushMessage();
    }

    public interface View2 {

        void showCount(int count);

        void updateItemState(int id, boolean isEnabled);

        void showAddResult(PushMessage.AddPushMessageResult result);

        CharSequence getSubtitle(); // 副标题

        CharSequence getFooter(); // 末尾

        List<String> getTags(); // 标签

        CharSequence detach(); // 标题
        ArrayList<CMHeadTypeDetailInfo> getSelectedDetails(); // 选中的客户列表
    }
}
