/*
 * Runs three asynchronous server calls through MemberApi2 for the follow-record screen and reports
 * each outcome to the view: saving a record, fetching the contract's last record date and loading
 * follow-up tasks. Results arrive in ResponseCallback methods, where isSuccess and getErrorMessage
 * are read from the callback itself, and are passed on through getView().
 */
package com.zaldalin.jm.ui.client.clientinfo.addfollow;

import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.FollowRecordInfo;
import com.zaldalin.jm.bean.FollowUpTaskItemInfo;
import com.zaldalin.jm.bean.LastTimeInfo;

import java.util.ArrayList;

import okhttp3.Call;

import com.lj.common.okhttp.callback.ResponseCallback;

public class FollowRecordPresenterImpl extends FollowRecordContract.Presenter {
    /**
     * Server rejection, transport error and a synchronous throw all reach showError. Only success
     * calls onSaveSuccess.
     */
    public void saveFollowRecord(FollowRecordInfo followRecordInfo) {
        try {
            MemberApi2.submitFollowRecord(followRecordInfo, new ResponseCallback<LastTimeInfo>() {
                @Override
                public void onResponse(LastTimeInfo o) {
                    if (isSuccess()) {
                        getView().onSaveSuccess();
                    } else {
                        getView().showError(getErrorMessage());
                    }

                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showError(e.getMessage());
                }

            });
        } catch (Exception e) {
            getView().showError(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Success passes the response's last date to setLastTime; a server-side failure reports an
     * empty message, and a transport error reports the exception's message. This call has no try
     * block, so a synchronous throw from queryCfRecord reaches the caller.
     */
    public void loadLastTime(String cfNo, String keepType) {
        MemberApi2.queryCfRecord(cfNo, keepType, new ResponseCallback<LastTimeInfo>() {
            @Override
            public void onResponse(LastTimeInfo o) {
                handleLastTime(o);

            }

            public void handleLastTime(LastTimeInfo info) {
                if (isSuccess()) {
                    getView().setLastTime(info.getLastDate());
                } else {
                    getView().onLastTimeError("");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                getView().onLastTimeError(e.getMessage());
            }
        });
    }

    /**
     * A successful response hands the task list, as received, to showFollowUpTasks; every failure
     * goes to showError, and a synchronous throw is caught without printing a stack trace.
     */
    public void loadFollowUpTasks(String cfNo, String memberNo, String taskCodeType) {
        try {
            MemberApi2.queryMemberAf(cfNo, memberNo, taskCodeType, new ResponseCallback<ArrayList<FollowUpTaskItemInfo>>() {
                @Override
                public void onResponse(ArrayList<FollowUpTaskItemInfo> o) {
                    handleTasks(o);
                }

                public void handleTasks(ArrayList<FollowUpTaskItemInfo> tasks) {
                    if (isSuccess()) {
                        getView().showFollowUpTasks(tasks);
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showError(e.getMessage());
                }
            });
        } catch (Exception e) {
            getView().showError(e.getMessage());

        }
    }
}
