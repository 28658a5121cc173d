/*
 * Loads one page of today's valid push messages for the session user's merchant, shop and member
 * number, and reports the result to a MessageListContract view. The query's begin date is the
 * current date at midnight. The reply goes to showMessages, showNoData or showLoadFailed.
 */
package com.zaldalin.jm.ui.today.task.chat.push;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.PushMessageInfo;
import com.zaldalin.jm.bean.QueryPushMessageParams;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.today.task.chat.contract.MessageListContract;
import com.zaldalin.jm.util.DateUtils;

import java.util.List;

public class PushMessageListPresenter extends MessageListContract.Presenter
{

    @Override
    public void loadPushMessages(int page)
    {
        getView().showLoading();
        UserInfo info = UserSession.getUser();
        // With no logged-in user, no request is made after showLoading.
        if (info != null)
        {
            QueryPushMessageParams params = new QueryPushMessageParams();
            params.setMerchantNo(info.getMemberNoMerchant());
            params.setShopNo(info.getShopNo());
            params.setMemberNoGm(info.getMemberNoGuid());
            // The current date-time is cut to its date and " 00:00:00" is appended. For example, a
            // call at 14:05 queries from the start of that same day.
            params.setBeginDate(DateUtils.convertDateFormat(DateUtils.currentDateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") + " 00:00:00");
            // The page number is passed through unchanged from the caller.
            params.setPage(page);
            // Only messages marked "VALID" are requested.
            params.setIsValid("VALID");
            MerchantApi.queryPushMessages(params, new ResponseCallback<List<PushMessageInfo.MessageItem>>()
            {
                @Override
                public void onResponse(List<PushMessageInfo.MessageItem> obj)
                {
                    if (isSuccess())
                    {

                        // An empty successful page calls showNoData. showLoadFailed is used only
                        // for failures.
                        if (obj != null && obj.size() > 0) getView().showMessages(obj);
                        else getView().showNoData();
                    }
                    else
                    {
                        getView().showLoadFailed();
                    }

                }

                @Override
                public void onError(okhttp3.Call call, Exception error)
                {
                    getView().showLoadFailed();
                }
            });
        }
    }
}
