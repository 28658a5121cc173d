package com.zaldalin.jm.ui.today.task.chat.push;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.PushMessageInfo;
import com.zaldalin.jm.bean.QueryPushMessageParams;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.today.task.chat.contract.MessageHistoryContract;
import com.zaldalin.jm.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class PushMessagePresenter2 extends MessageHistoryContract.Presenter{

    /**
     * Queries one window of push messages starting at startDate. Nothing happens when no user is
     * logged in. page is not read here.
     */
    public void loadMessages(String startDate, int page) {
        UserInfo user = UserSession.getUser();
        if (user != null){
            QueryPushMessageParams params = new QueryPushMessageParams();
            params.setMerchantNo(user.getMemberNoMerchant());
            params.setShopNo(user.getShopNo());
            params.setMemberNoGm(user.getMemberNoGuid());

            params.setBeginDate(startDate);
            Date date = DateUtils.parseDate(startDate, "yyyy-MM-dd HH:mm:ss");
            // Locale.CHINA does not change the time zone; the default zone still applies.
            Calendar calendarTarget = Calendar.getInstance(Locale.CHINA);
            // end of the same day: start + 24h - 1ms
            calendarTarget.setTimeInMillis(date.getTime()+(86400000 - 1));
            params.setEndDate(DateUtils.formatDate(calendarTarget.getTime(), "yyyy-MM-dd HH:mm:ss"));
            params.setPage(-1);
            params.setIsValid("INVALID");
            MerchantApi.queryPushMessages(params, new ResponseCallback<List<PushMessageInfo.MessageItem>>() {
                @Override
                public void onResponse(List<PushMessageInfo.MessageItem> o) {
                    handleMessages(o);
                }

                // A successful non-empty list is shown, and a successful empty list shows no
                // messages. An unsuccessful result goes to onLoadFailed, as onError does.
                public void handleMessages(List<PushMessageInfo.MessageItem> messages){
                    if (isSuccess()){
                        if(messages != null && messages.size() > 0){
                            getView().showMessages(messages);
                        }else{
                            getView().showNoMessages();
                        }
                    }else{
                        getView().onLoadFailed();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().onLoadFailed();
                }
            });
        }
    }
}
