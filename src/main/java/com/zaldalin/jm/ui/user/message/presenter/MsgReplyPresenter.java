/*
 * Sends a review decision and loads the message list through MemberRecordApi, and both report to
 * the MsgOneContract view. The two methods are independent: submitCheck does not reload the list,
 * so a caller that wants fresh data after a decision has to call loadMsgInfo itself. Submit
 * failures surface through showMessage, while load failures use showLoadError.
 */
package com.zaldalin.jm.ui.user.message.presenter;

import com.zaldalin.jm.api.MemberRecordApi;
import com.zaldalin.jm.bean.MsgOneInfo;
import com.zaldalin.jm.ui.user.message.contract.MsgOneContract;

import com.lj.common.okhttp.callback.ResponseCallback;

import okhttp3.Call;

/**
 * Presenter for the review tab: it submits an agree or refuse result and loads the CHECK messages,
 * reporting each outcome to the view.
 */
public class MsgReplyPresenter extends MsgOneContract.MsgOnePresenter {
    /**
     * The six values are forwarded unchanged to MemberRecordApi.submitCheck. Whichever path a
     * reply takes, the view gets exactly one call: hideLoading on success, or showMessage with the
     * error text.
     */
    public void submitCheck(String memberNo, String memberName, String code, String abandonCode, String checkStatus, String remark) {
        try {
            // The callback is raw-typed, so onResponse receives an untyped Object and nothing in
            // it is read.
            MemberRecordApi.submitCheck(memberNo, memberName, code, abandonCode, checkStatus, remark, new ResponseCallback() {
                @Override
                public void onResponse(Object response) {
                    if (isSuccess()) {
                        // Hiding the loading indicator is the only success signal the view
                        // receives; no data comes with it.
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
            // An exception thrown before the request is queued uses the same showMessage path as a
            // server or transport failure.
            getView().showMessage(e.getMessage());
        }
    }

    /**
     * start is passed through as a string. Every failure goes to showLoadError, not showMessage.
     */
    public void loadMsgInfo(String memberNo, String msgType, String checkStatus, String limit, String start) {
        try {
            // This follows the same flow as MsgInfoPresenter.loadMsgInfo, but it reports to the
            // MsgOneContract view.
            MemberRecordApi.queryMsgList(memberNo, msgType, checkStatus, limit, start, new ResponseCallback<MsgOneInfo>() {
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
