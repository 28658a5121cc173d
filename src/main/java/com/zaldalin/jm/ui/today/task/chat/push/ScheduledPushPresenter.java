/*
 * Validates the view's message fields, recipients, send time and send dates. It turns each date
 * plus the time into a "yyyy-MM-dd HH:mm:ss" push time and sends one text push with msgType "2"
 * covering all of them through MerchantApi.sendPushMessage. Recipient names, numbers and WeChat
 * numbers are joined into comma-separated fields aligned by position, and merchant and shop fields
 * come from the session user. The busy state set before the message is built is cleared on each
 * later exit: a past push time, a missing user, the response and the error.
 */
package com.zaldalin.jm.ui.today.task.chat.push;

import android.text.TextUtils;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.PushMessage;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.today.task.chat.contract.PushMessageContract;
import com.zaldalin.jm.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Presenter for timed pushes. The view must also be a PushMessageContract.View2 to supply the
 * recipients and send dates.
 */
public class ScheduledPushPresenter extends PushMessageContract.Presenter
{

    /**
     * Sends a text push (msgType "2") at one or more chosen dates. The checks run in this order:
     * title, content, recipients, time, send dates, at most 9 recipients, then
     * every date must be in the future.
     */
    @Override
    public void sendPushMessage()
    {
        CharSequence title = getView().getMessageTitle();
        CharSequence body = getView().getMessageContent();
        ArrayList<CMHeadTypeDetailInfo> head = getView().getSelectedDetails();
        CharSequence sendTime = getView().getSendTime();
        // All inputs are read before any check, so the dates and time used below come from one
        // snapshot of the view.
        List<String> dates = getView().getSendDates();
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
            // A null or empty date list shows hint_push_date at the end of this branch.
            if (dates != null && dates.size() > 0)
            {
                // For example, 9 selected members pass this check and 10 show top_9 without
                // sending.
                if (head.size() > 9)
                {
                    getView().showMessage(R.string.top_9);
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
                    // Each builder gets a trailing comma that the substring calls below cut off. A
                    // missing WeChat number becomes an empty slot, as in "w1,,w3", so positions
                    // stay aligned with names and numbers.
                    for (CMHeadTypeDetailInfo item : head)
                    {
                        names.append(item.getMemberName()).append(",");
                        nos.append(item.getMemberNo()).append(",");
                        tels.append(item.getNoWx() == null ? "" : item.getNoWx()).append(",");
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
                    StringBuilder dateList = new StringBuilder();
                    for (String inf : dates)
                    {
                        // Each date string supplies the "yyyy年MM月dd日" part, and the time supplies
                        // the hour and minute part. For example, hour 9 and minute 30 in the input
                        // give 09:30:00 in the output.
                        String pushTime = DateUtils.convertDateFormat(inf + " " + sendTime, "yyyy年MM月dd日 HH点mm分", "yyyy-MM-dd HH:mm:ss");
                        Calendar calendar = Calendar.getInstance();
                        Date currentDate = DateUtils.parseDate(pushTime, "yyyy-MM-dd HH:mm:ss");
                        // If the converted text cannot be parsed, no time check is made and the
                        // date is still appended below.
                        if (null != currentDate)
                        {
                            // a push time that is not in the future is rejected
                            boolean tooEarly = currentDate.compareTo(new Date()) <= 0;
                            // A push time equal to the current moment also counts as too early.
                            // The first such date aborts the whole send, so none of the dates is
                            // sent.
                            if (tooEarly)
                            {
                                getView().showMessage(R.string.push_time_too_early);
                                getView().setUploading(0, false);
                                return;
                            }
                        }
                        // The same conversion as pushTime is appended with a trailing comma, and
                        // that comma is cut off when the list is stored.
                        dateList.append(DateUtils.convertDateFormat(inf + " " + sendTime, "yyyy年MM月dd日 HH点mm分", "yyyy-MM-dd HH:mm:ss")).append(",");
                    }

                    // For example, two dates give "t1,t2", one push time per selected date.
                    message.setPushDate(dateList.substring(0, dateList.length() - 1));
                    message.setShopName(user.getShopName());
                    message.setShopNo(user.getShopNo());

                    MerchantApi.sendPushMessage(message, new ResponseCallback<List<PushMessage.AddPushMessageResult>>()
                    {
                        @Override
                        public void onResponse(List<PushMessage.AddPushMessageResult> obj)
                        {
                            if (isSuccess())
                            {
                                Logger.log("AddPushMessagePresenter", "response 129----->");

                                // A successful reply with a null or empty list shows no message.
                                // Only the first result is passed to showAddResult.
                                if (obj != null && obj.size() > 0)
                                {
                                    Logger.log("AddPushMessagePresenter", "response 131----->" + obj);

                                    getView().showMessage(R.string.add_success);
                                    getView().showAddResult(obj.get(0));
                                }
                            }
                            else
                            {
                                Logger.log("AddPushMessagePresenter", "response 138----->");
                                getView().showMessage(R.string.add_fail);
                            }
                            // Runs after either branch, so the busy state is cleared whether or
                            // not the server accepted the push.
                            getView().setUploading(0, false);
                        }

                        @Override
                        public void onError(okhttp3.Call call, Exception error)
                        {
                            Logger.log("AddPushMessagePresenter", "response 148----->");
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
            else
            {
                getView().showMessage(R.string.hint_push_date);
            }
        }
    }
}
