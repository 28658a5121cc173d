/*
 * Requests a client's follow-up records and flags them for display before passing them to the
 * view. The records are used in the order received; each one whose date differs from the next
 * record's gets needBottom, and the final one gets both last and needBottom, which the adapter
 * turns into spacing and a hidden line. Success or failure is read from the callback's isSuccess
 * and getErrorMessage; a null list on success leads to no view call.
 */
package com.zaldalin.jm.ui.client.clientinfo.history;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.HistoryRecordDetailInfo;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.util.JsonUtils;
import com.zaldalin.jm.util.TimeUtils;

import java.util.List;

public class HistoryRecordPresenter extends HistoryRecordContract.Presenter {
    public void loadRecords(String memberNoGm, String cfNo) {
        try {
            // ClientInfoActivity.memberNo is read from a static field at the moment the request is
            // made.
            MemberApi2.queryMemberByCf(memberNoGm, cfNo, ClientInfoActivity.memberNo, new ResponseCallback<List<HistoryRecordDetailInfo>>() {

                @Override
                public void onResponse(List<HistoryRecordDetailInfo> response) {

                    handleRecords(response);
                }

                public void handleRecords(List<HistoryRecordDetailInfo> response) {
                    Logger.log(getClass(), JsonUtils.toJson(response));
                    if (isSuccess()) {
                        if (response != null) {
                            int size = response.size();
                            // Example with dates A, A, B: index 0 gets nothing, index 1 gets
                            // needBottom since A differs from B, index 2 gets last and needBottom.
                            if (size > 1) {
                                for (int i = 0; i < size - 1; i++) {
                                    String date = TimeUtils.getDatePart(response.get(i).getFollowTime());
                                    String nextDate = TimeUtils.getDatePart(response.get(i + 1).getFollowTime());
                                    if (!date.equals(nextDate)) {
                                        response.get(i).setNeedBottom(true);//是否需要加
                                    }
                                }
                                response.get(size - 1).setLast(true);
                                response.get(size - 1).setNeedBottom(true);
                            } else if (size == 1) {
                                response.get(0).setLast(true);
                                response.get(0).setNeedBottom(true);

                            }
                            getView().showRecords(response);
                            Logger.log(getClass(), "kai   " + JsonUtils.toJson(response));
                        }
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(okhttp3.Call call, Exception e) {
                    e.printStackTrace();
                    // Network errors report the same getErrorMessage text as an unsuccessful
                    // response.
                    getView().showError(getErrorMessage());

                }

            });
        } catch (Exception e) {
            // An exception thrown while issuing the request is only printed, and the view gets no
            // call.
            e.printStackTrace();
        }
    }
}
