/*
 * Loads one page of uncontacted-client reminders and hands the outcome to the view.
 * fetchRemainInfo logs its arguments, passes them unchanged to MerchantApi.listUncontactedPage,
 * and the callback routes the reply to showRemainInfo or showError.
 */
package com.zaldalin.jm.ui.today.remind;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ClientRemainInfo;

public class ClientRemindPresenter extends ClientRemindContract.ClientRemindPresenterBase {

    /**
     * 今日客户提醒列表
     *
     * @param codeUnContact 客户标签id
     * @param merchantNo    商户编号
     * @param memberNoGm    导购编号
     * @param start         起始标示
     * @param limit         请求数目限制
     */
    public void fetchRemainInfo(String codeUnContact, String merchantNo, String memberNoGm, String start, String limit) {
        try {
            Logger.log("ClientRemindPresenter", "codeUnContact 33--->"+codeUnContact);
            Logger.log("ClientRemindPresenter", "merchantNo 34--->"+merchantNo);
            Logger.log("ClientRemindPresenter", "memberNoGm 35--->"+memberNoGm);
            Logger.log("ClientRemindPresenter", "start 36--->"+start);
            Logger.log("ClientRemindPresenter", "limit 37--->"+limit);
            // The presenter keeps no paging state; start and limit come from the caller as
            // strings, and each call sends one request.
            MerchantApi.listUncontactedPage(codeUnContact, merchantNo, memberNoGm, start,limit, new ResponseCallback<ClientRemainInfo>() {
                @Override
                public void onResponse(ClientRemainInfo response) {
                    handleRemainInfo(response);
                }

                public void handleRemainInfo(ClientRemainInfo remainInfo) {
                    Logger.log("ClientRemindPresenter", "response 44--->"+remainInfo);
                    // A response alone is not enough: the data reaches the view only when
                    // isSuccess() holds, otherwise getErrorMessage() supplies the text.
                    if (isSuccess()) {
                        getView().showRemainInfo(remainInfo);
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(okhttp3.Call call, Exception e) {
                    // A network failure reaches the view with an empty message, so showError must
                    // cope with blank text.
                    getView().showError("");
                }
            });
        } catch (Exception e) {
            // An exception while starting the request is reported the same way, with an empty
            // message.
            getView().showError("");
        }
    }
}
