/*
 * Fetches one page of push records through MemberApi2.queryShopPaged. The request uses memberNoGm,
 * ClientInfoActivity's static memberNo, and the session user's merchant and shop numbers. Each
 * response is logged as JSON and then delivered as showRecords on success or as showError with the
 * callback's error message otherwise.
 */
package com.zaldalin.jm.ui.client.clientinfo.push;

import com.lj.common.okhttp.callback.ResultCallback;
import com.lj.common.util.Logger;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.PushRecordInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.util.JsonUtils;

import java.util.List;

import okhttp3.Call;

public class PushRecordPresenter extends PushRecordContract.PushRecordPresenterBase {

    public void fetchRecords(String memberNoGm, String date, int page) {
        try {
            UserInfo userInfo = UserSession.getUser();
            // memberNo is read from ClientInfoActivity's static field when the request is made.
            MemberApi2.queryShopPaged(memberNoGm, ClientInfoActivity.memberNo,
                    userInfo.getMemberNoMerchant(), userInfo.getShopNo(),
                    date, page, new ResultCallback<List<PushRecordInfo>>(){
                        @Override
                        public void handleResult(List<PushRecordInfo> result) {
                            Logger.log(getClass(), JsonUtils.toJson(result));
                            if (isSuccess()) {
                                getView().showRecords(result);
                            } else
                                getView().showError(getErrorMessage());
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            e.printStackTrace();
                            // The view shows the callback's error message, not the exception's.
                            getView().showError(getErrorMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
