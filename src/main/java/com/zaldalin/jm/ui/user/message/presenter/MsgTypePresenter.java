/*
 * Fetches the message types for a token and passes the list to the MsgContract view through
 * showMsgTypes. Any failure becomes showLoadError with the matching message, whether the server
 * reported it, it came from the transport, or it was thrown when the call started.
 */
package com.zaldalin.jm.ui.user.message.presenter;

import com.zaldalin.jm.api.MemberRecordApi;
import com.zaldalin.jm.bean.MsgTypeInfo;
import com.zaldalin.jm.ui.user.message.contract.MsgContract;

import com.lj.common.okhttp.callback.ResponseCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class MsgTypePresenter extends MsgContract.MsgPresenter {
    /**
     * The token goes through unchanged. Only isSuccess() is checked, so an empty list is shown
     * like any other.
     */
    public void loadMsgTypes(String token) {
        try {
            MemberRecordApi.queryMsgTypes(token, new ResponseCallback<ArrayList<MsgTypeInfo>>() {
                @Override
                public void onResponse(ArrayList<MsgTypeInfo> response) {
                    if (isSuccess()) {
                        getView().showMsgTypes(response);
                    }else {
                        getView().showLoadError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showLoadError(e.getMessage());
                }
            });
        } catch (Exception e) {
            // This catches synchronous failures while starting the request, so they reach
            // showLoadError as well.
            getView().showLoadError(e.getMessage());
        }
    }
}
