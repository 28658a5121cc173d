/*
 * Sends one query per loadRecords call and hands the answer back to the fragment through the view
 * interface. A successful list is labelled in place before showRecords sees it.
 */
package com.zaldalin.jm.ui.client.clientinfo.abandon;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.GiveUpDetailInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.util.JsonUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Queries records by the guide's memberNoGm, the session's merchant number and the static
 * ClientInfoActivity.memberNo.
 */
public class AbandonPresenter extends AbandonContract.Presenter {
    public void loadRecords(String memberNoGm) {
        try {
            // Any exception thrown while building or sending the request is only printed, so the
            // view gets no callback and keeps its current state.
            MemberApi2.queryAbandonList(memberNoGm,
                    UserSession.getUser().getMemberNoMerchant(), ClientInfoActivity.memberNo, new ResponseCallback<List<GiveUpDetailInfo>>() {
                        @Override
                        public void onResponse(List<GiveUpDetailInfo> data) {
                            handleRecords(data);
                        }

                        public void handleRecords(List<GiveUpDetailInfo> data) {
                            Logger.debug(getClass(),JsonUtils.toJson(data));
                            if (isSuccess()) {
                                // A successful but null body reaches neither showRecords nor
                                // showError.
                                if (data != null) {
                                    int count = data.size();
                                    for(int i = 0; i < count; i++){
                                        // Labels run backwards from count: with three records,
                                        // index 0 gets 3, index 1 gets 2 and index 2 gets 1.
                                        data.get(i).setGiveUpCount("第"+(count-i)+"次暂停");
                                    }
                                    getView().showRecords(data);
                                }
                            } else {
                                getView().showError(getErrorMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // A transport failure takes the same error path as a failure reported
                            // by the server.
                            getView().showError(getErrorMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
