package com.zaldalin.jm.ui.user.message.presenter;

import com.zaldalin.jm.api.MemberRecordApi;
import com.zaldalin.jm.bean.MsgOneInfo;
import com.zaldalin.jm.ui.user.message.contract.MsgOneContract;

import com.lj.common.okhttp.callback.ResponseCallback;

import okhttp3.Call;

/**
 * Presenter for the reply screen: it sends a reply and loads one message thread, and reports each
 * outcome to the view from the response callbacks.
 */
public class MsgReplyPresenter extends MsgOneContract.MsgOnePresenter {
    /**
     * On success this only hides the loading indicator. Nothing here reloads the thread. A server
     * failure shows the returned error text, and a network failure shows the exception message.
     */
    public void sendMessage(String token, String shopNo, String factoryNo, String msgSe, String memberNo, String content) {
        try {
            MemberRecordApi.submitCheck(token, shopNo, factoryNo, msgSe, memberNo, content, new ResponseCallback() {
                @Override
                public void onResponse(Object response) {
                    if (isSuccess()) {
                        getView().hideLoading();
                    } else {
                        getView().showMessage(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showMessage(e.getMessage());
                }
            });
        } catch (Exception e) {
            // Exceptions thrown before the request is queued use the same showMessage path as
            // network errors.
            getView().showMessage(e.getMessage());
        }
    }

    /**
     * pageNum is passed through as a string. Every failure goes to showLoadError, not showMessage.
     */
    public void loadMsgInfo(String token, String shopNo, String msgSe, String memberNo, String pageNum) {
        try {
            MemberRecordApi.queryMsgList(token, shopNo, msgSe, memberNo, pageNum, new ResponseCallback<MsgOneInfo>() {
                @Override
                public void onResponse(MsgOneInfo response) {
                    if (isSuccess()) {
                        getView().showMsgOneList(response);
                    } else {
                        getView().showLoadError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showLoadError(e.getMessage());
                }
            });
        } catch (Exception e) {
            getView().showLoadError(e.getMessage());
        }
    }
}
