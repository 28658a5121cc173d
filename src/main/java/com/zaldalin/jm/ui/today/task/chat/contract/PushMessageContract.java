package com.zaldalin.jm.ui.today.task.chat.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The view supplies the message title and content, the send time, the send dates and the selected
 * customers. The presenter reports messages, the uploading state and the add result.
 */
public class PushMessageContract {

    public abstract static class Presenter extends MvpPresenter<MerchantApi, View2> {
        public abstract void sendPushMessage();
    }

    public interface View2 {

        void showMessage(int messageRes);

        void setUploading(int textRes, boolean loading);

        void showAddResult(PushMessage.AddPushMessageResult result);

        CharSequence getSendTime(); // 发送时间

        CharSequence getMessageTitle(); // 标题

        List<String> getSendDates(); // 发送日期

        CharSequence getMessageContent(); // 内容
        ArrayList<CMHeadTypeDetailInfo> getSelectedDetails(); // 选中的客户列表
    }
}
