/*
 * Loads one page of messages with MemberRecordApi.queryMsgList and hands the result to the
 * MsgCheckContract view. A successful reply goes to showMsgOneList. A server-reported failure, a
 * transport error or an exception while starting the call all end in showLoadError.
 */
package com.zaldalin.jm.ui.user.message.presenter;

import com.zaldalin.jm.api.MemberRecordApi;
import com.zaldalin.jm.bean.MsgOneInfo;
import com.zaldalin.jm.ui.user.message.contract.MsgCheckContract;

import com.lj.common.okhttp.callback.ResponseCallback;

import okhttp3.Call;

public class MsgInfoPresenter extends MsgCheckContract.MsgCheckPresenter {
    /**
     * All five arguments reach the request unchanged, and limit and start stay strings, so no
     * paging arithmetic happens here.
     */
    public void loadMsgInfo(String memberNo, String msgType, String checkStatus, String limit, String start) {
        try {
            MemberRecordApi.queryMsgList(memberNo, msgType, checkStatus, limit, start, new ResponseCallback<MsgOneInfo>() {
                @Override
                public void onResponse(MsgOneInfo response) {
                    // A delivered response can still carry a failure status, and isSuccess() tells
                    // the two apart.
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
            // This catches exceptions thrown synchronously while the request is built or queued,
            // so the view gets the same showLoadError path as an asynchronous failure.
            getView().showLoadError(e.getMessage());
        }
    }
}
