/*
 * Validates the view's title, content, selected members and send time, then sends one text push
 * with msgType "2" through MerchantApi.sendPushMessage. Member and shop fields come from the
 * session user. The busy state set by setUploading(R.string.uploading, true) is cleared on every
 * path after it: the no-user branch, the response and the error.
 */
package com.zaldalin.jm.ui.today.task.chat.push;

import android.text.TextUtils;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.PushMessage;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.today.task.chat.contract.PushMessageContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a single push whose date is the send time text as entered. There are no send dates and no
 * future-time check.
 */
public class PushMessagePresenter extends PushMessageContract.Presenter
{

    /**
     * The checks run in this order: title, content, recipients, time. Unlike
     * ScheduledPushPresenter there is no 9-recipient limit.
     */
    @Override
    public void sendPushMessage()
    {
        CharSequence title = getView().getMessageTitle();
        CharSequence body = getView().getMessageContent();
        ArrayList<CMHeadTypeDetailInfo> head = getView().getSelectedDetails();
        CharSequence sendTime = getView().getSendTime();
        // Each failed check shows one hint. Only the time check needs a return, because the
        // earlier checks form an else-if chain.
        if (TextUtils.isEmpty(title))
        {
            getView().showMessage(R.string.hint_add_message_title);
        }
        else if (TextUtils.isEmpty(body))
        {
            getView().showMessage(R.string.hint_add_message_content);
        }
        else if (head == null || head.size() <= 0)
        {
            getView().showMessage(R.string.hint_push_to);
        }
        else
        {
            if (TextUtils.isEmpty(sendTime))
            {
                getView().showMessage(R.string.hint_push_time);
                return;

            }

            getView().setUploading(R.string.uploading, true);
            UserInfo user = UserSession.getUser();
            if (user != null)
            {
                PushMessage message = new PushMessage();
                StringBuilder names = new StringBuilder();
                StringBuilder nos = new StringBuilder();
                StringBuilder tels = new StringBuilder();
                // Each builder gets a trailing comma that the substring calls cut off. The
                // recipient check guarantees at least one member, so for members A and B the names
                // become "A,B".
                for (CMHeadTypeDetailInfo item : head)
                {
                    names.append(item.getMemberName()).append(",");
                    nos.append(item.getMemberNo()).append(",");
                    // This list takes each member's mobile number, and an absent mobile becomes an
                    // empty slot so positions stay aligned. It is sent through setMemberWxNos.
                    tels.append(item.getMobile() == null ? "" : item.getMobile()).append(",");
                }
                message.setMsgType("2");
                message.setMemberNameGm(user.getMemberNameGuid());
                message.setMemberNamesMsg(names.substring(0, names.length() - 1));
                message.setMemberNoGm(user.getMemberNoGuid());
                message.setMemberNoMsg(nos.substring(0, nos.length() - 1));
                message.setMemberWxNos(tels.substring(0, tels.length() - 1));
                message.setMerchantName(user.getMemberNameMerchant());
                message.setMerchantNo(user.getMemberNoMerchant());
                message.setMsgContent(body.toString());
                message.setMsgTitle(title.toString());
                // The send time is sent without conversion, unlike the "yyyy-MM-dd HH:mm:ss" list
                // built in ScheduledPushPresenter.
                message.setPushDate(sendTime.toString());
                message.setShopName(user.getShopName());
                message.setShopNo(user.getShopNo());


                MerchantApi.sendPushMessage(message, new ResponseCallback<List<PushMessage.AddPushMessageResult>>()
                {
                    @Override
                    public void onResponse(List<PushMessage.AddPushMessageResult> obj)
                    {
                        if (isSuccess())
                        {
                            // A successful reply with a null or empty list shows no message. Only
                            // the first result is passed to showAddResult.
                            if (obj != null && obj.size() > 0)
                            {
                                getView().showMessage(R.string.add_success);
                                getView().showAddResult(obj.get(0));
                            }
                        }
                        else
                        {
                            getView().showMessage(R.string.add_fail);
                        }
                        // Runs after either branch, so the busy state is cleared whether or not
                        // the server accepted the push.
                        getView().setUploading(0, false);
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception error)
                    {
                        getView().showMessage(R.string.add_fail);
                        getView().setUploading(0, false);
                    }
                });

            }
            else
            {
                getView().showMessage(R.string.login_died);
                getView().setUploading(0, false);
            }
        }
    }
}
