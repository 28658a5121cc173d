/*
 * Requests a client's purchase records and forwards the outcome to the view. The request combines
 * the guide number passed in, the static ClientInfoActivity.memberNo and the merchant number of
 * the session user. When isSuccess() from the presenter base holds, the rows go to showRecords;
 * otherwise the base's error message goes to showError.
 */
package com.zaldalin.jm.ui.client.clientinfo.buy;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.BuyRecordParentInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;

public class BuyRecordPresenter extends BuyRecordContract.BasePresenter {

    public void loadRecords(String memberNoGm) {
        try{
            // Any exception thrown while the request is built is only printed by the outer catch,
            // and the view then gets neither callback.
            UserInfo user = UserSession.getUser();
            // Arguments: the guide's memberNoGm, then the client's memberNo from
            // ClientInfoActivity, then the merchant number.
            MemberApi2.queryBuyRecords(memberNoGm, ClientInfoActivity.memberNo, user.getMemberNoMerchant(), new ResponseCallback<BuyRecordParentInfo>() {
                @Override
                public void onResponse(BuyRecordParentInfo data) {
                    handleResponse(data);
                }

                @Override
                public void onError(okhttp3.Call call, Exception e) {
                    e.printStackTrace();
                    // The view shows the presenter base's error message rather than the
                    // exception's own text.
                    getView().showError(getErrorMessage());
                }

                private void handleResponse(BuyRecordParentInfo buyRecordParentInfo) {
                    // isSuccess() reads state kept by the presenter base, not the data passed in,
                    // so rows are forwarded only when the base reports success.
                    if (isSuccess()){
                        getView().showRecords(buyRecordParentInfo.getRows());
                    }else{
                        getView().showError(getErrorMessage());
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
