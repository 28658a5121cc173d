package com.zaldalin.jm.ui.today.task.invite;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;

import okhttp3.Call;

public class InviteRequestPresenter extends InviteContract.InvitePresenterBase {

    public void submitInvite(String memberNo, String inviteeId,
                             String share_type, String invitation_time,
                             String shop_name, String shop_addres,
                             String g_latitude, String g_longitude,
                             String b_latitude, String b_longitude,
                             String invite_source, String dialogue_number, String invite_shop_photo){
        try {
            // 上传邀请结果
            MerchantApi.reportInviteResult(memberNo,inviteeId,share_type,
                    invitation_time,shop_name,shop_addres,g_latitude,g_longitude,b_latitude,b_longitude,
                    invite_source,dialogue_number,invite_shop_photo,
                    new ResponseCallback() {
                @Override
                public void onResponse(Object o) {
                    if(this.isSuccess()){
                        getView().detach();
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
