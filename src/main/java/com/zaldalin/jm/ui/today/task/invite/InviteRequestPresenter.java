/*
 * Sends an invite result report through MerchantApi and tells the view how it ended. A successful
 * response calls onInviteSent, and a failed one calls onInviteFailed with the server's error
 * message. A network error, or an exception while starting the request, calls onInviteFailed with
 * an empty message.
 */
package com.zaldalin.jm.ui.today.task.invite;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;

import okhttp3.Call;

public class InviteRequestPresenter extends InviteContract.InvitePresenterBase {

    public void submitInvite(String merchantNo, String memberNo,
                             String memberName, String memberNoGm,
                             String memberNameGm, String shopNo,
                             String shopName, String reachTime,
                             String failReason, String inviteResult,
                             String cfNo, String comTaskCode, String dis){
        try {
            // 上传邀请结果
            MerchantApi.reportInviteResult(merchantNo,memberNo,memberName,
                    memberNoGm,memberNameGm,shopNo,shopName,reachTime,failReason,inviteResult,
                    cfNo,comTaskCode,dis,
                    new ResponseCallback() {
                @Override
                public void onResponse(Object o) {
                    // isSuccess and getErrorMessage are read from the ResponseCallback itself, not
                    // from the response object o.
                    if(this.isSuccess()){
                        getView().onInviteSent();
                    }else {
                        getView().onInviteFailed(this.getErrorMessage());
                    }

                }

                @Override
                public void onError(Call call, Exception ex) {
                    getView().onInviteFailed("");
                }
            });
        }catch (Exception e){
            getView().onInviteFailed("");
        }

    }
}
