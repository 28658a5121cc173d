/*
 * Sends a maintenance record and fetches a contract's last record date through MemberApi2,
 * reporting to the view asynchronously. Saving turns every failure into onSaveFailed, while the
 * last-time lookup keeps success, server failure and transport error apart.
 */
package com.zaldalin.jm.ui.client.clientinfo.addfollow;

import com.zaldalin.jm.bean.LastTimeInfo;
import com.zaldalin.jm.bean.MaintainRecordInfo;

import okhttp3.Call;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MemberApi2;

public class MaintenancePresenterImpl extends MaintenanceContract.Presenter {

    /**
     * A rejected response, a transport error and a synchronous throw all call onSaveFailed with no
     * message, so the view can show only a generic error.
     */
    public void saveMaintainRecord(MaintainRecordInfo followRecordInfo) {
        try {
            MemberApi2.submitMaintainRecord(followRecordInfo, new ResponseCallback<LastTimeInfo>() {
                @Override
                public void onResponse(LastTimeInfo o) {
                    if (isSuccess()) {
                        getView().onSaveSuccess();
                    } else {
                        getView().onSaveFailed();
                    }

                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().onSaveFailed();
                }

            });
        } catch (Exception e) {
            getView().onSaveFailed();
            e.printStackTrace();
        }
    }

    /**
     * Works like FollowRecordPresenterImpl.loadLastTime: a server failure passes an empty message,
     * and a synchronous throw is not caught here.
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
}
