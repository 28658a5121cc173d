/*
 * Loads a client's summary and prepares its records for the date-grouped display. The response
 * type selects the list: type 1 uses cfList and goes to showFollowRecords, and type 2 uses ckList
 * and goes to showKeepRecords; any other type produces no view call. Before handing a list over,
 * the presenter marks each record whose date differs from the next record as needing a bottom
 * edge. It also marks the last record as last and needing a bottom edge, so each date group's
 * final item carries a flag. Failures go to showError with the presenter base's error message.
 */
package com.zaldalin.jm.ui.client.clientinfo.follow;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.FollowAndKeepInfo;
import com.zaldalin.jm.bean.FollowDeailInfo;
import com.zaldalin.jm.bean.KeepDeailInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.util.TimeUtils;

import java.util.List;

public class FollowRecordPresenter extends FollowRecordContract.RecordPresenter {

    public void loadRecords(String memberNoGm) {
        try {
            // The merchant number comes before the client's memberNo here, an order that differs
            // from the purchase-record request.
            MemberApi2.queryMemberSummary(memberNoGm, UserSession.getUser().getMemberNoMerchant(),ClientInfoActivity.memberNo , new ResponseCallback<FollowAndKeepInfo>() {
                @Override
                public void onResponse(FollowAndKeepInfo data) {
                    handleResponse(data);
                }

                private void handleResponse(FollowAndKeepInfo info) {
                    if (isSuccess()) {
                        // The type arrives as a string; Integer.parseInt throws
                        // NumberFormatException for a non-numeric value.
                        int type = Integer.parseInt(info.getType());
                        if (type == 1) {
                            // A null follow list produces no view call, so the view keeps what it
                            // showed before.
                            if (null != info.getCfList()){
                                List<FollowDeailInfo> cfList = info.getCfList();
                                int listSize = cfList.size();
                                if (listSize > 1) {
                                    // Worked example with dates D1, D1, D2, D2: at i=1 the next
                                    // date differs, so record 1 needs a bottom edge, and after the
                                    // loop record 3 is marked last; records 1 and 3 then close
                                    // their date groups.
                                    for (int i=0;i<listSize-1;i++) {
                                        if (!TimeUtils.getDatePart(cfList.get(i).getFollowTime()).equals(TimeUtils.getDatePart(cfList.get(i+1).getFollowTime()))) {
                                            cfList.get(i).setNeedBottom(true);
                                        }
                                    }
                                    // The loop stops before the last index, so the final record is
                                    // flagged separately.
                                    cfList.get(listSize-1).setLast(true);
                                    cfList.get(listSize-1).setNeedBottom(true);
                                } else if (listSize == 1) {
                                    // A single record is both last and the end of its group.
                                    info.getCfList().get(0).setLast(true);
                                    info.getCfList().get(0).setNeedBottom(true);
                                }
                                // An empty list gets no flags but is still passed on, and the
                                // fragment then shows its empty-data toast.
                                getView().showFollowRecords(info.getCfList(), type);
                            }
                        } else if (type == 2) {
                            if (null!=info.getCkList()){
                                List<KeepDeailInfo> ckList = info.getCkList();
                                int listSize = ckList.size();
                                if (listSize > 1) {
                                    for (int i=0;i<listSize-1;i++) {
                                        // Same grouping rule, comparing the date parts of
                                        // keepTime.
                                        if (!TimeUtils.getDatePart(ckList.get(i).getKeepTime()).equals(TimeUtils.getDatePart(ckList.get(i+1).getKeepTime()))) {
                                            ckList.get(i).setNeedBottom(true);
                                        }
                                    }
                                    ckList.get(listSize-1).setLast(true);
                                    ckList.get(listSize-1).setNeedBottom(true);
                                } else if (listSize == 1) {
                                    info.getCkList().get(0).setLast(true);
                                    info.getCkList().get(0).setNeedBottom(true);
                                }
                                // Keep records go to their own callback together with the type.
                                getView().showKeepRecords(info.getCkList(), type);
                            }
                        }
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(okhttp3.Call call, Exception e) {
                    // The exception is not used; the view shows the presenter base's error
                    // message.
                    getView().showError(getErrorMessage());
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
