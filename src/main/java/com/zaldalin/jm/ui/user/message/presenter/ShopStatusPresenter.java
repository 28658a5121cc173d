package com.zaldalin.jm.ui.user.message.presenter;

import android.text.TextUtils;

import com.lj.common.util.Logger;
import com.zaldalin.jm.api.MemberRecordApi;
import com.zaldalin.jm.bean.AboutUsInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.user.message.contract.MsgCommonContract;
import com.zaldalin.shoponline.model.AboutUsService;

import com.lj.common.okhttp.callback.ResponseCallback;

import okhttp3.Call;

public class ShopStatusPresenter extends MsgCommonContract.MsgCommonPresenter {

    /**
     * The merchant data is read from the callback's return object, not the typed response, and is
     * shown through showMessage. Every failure path shows the empty view instead of an error text.
     */
    public void loadShopInfo(String token, String shopNo) {
        try {
            MemberRecordApi.queryMemberMerchant(token, shopNo, new ResponseCallback<String>() {
                @Override
                public void onResponse(String response) {
                    if (isSuccess()) {
                        getView().showMessage(getReturnObject());
                    }else {
                        getView().showEmptyView();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showEmptyView();
                }
            });
        } catch (Exception e) {
            getView().showEmptyView();
        }
    }

    /**
     * For a null or empty shopNo no request is made, and the session's shop entrance flag keeps
     * its previous value.
     */
    public void checkEshopStatus(String shopNo) {
        if(!TextUtils.isEmpty(shopNo)){
            Logger.info("NewMsgPresenter","获取商户电商状态,商户号:"+shopNo);
            new AboutUsService().getAboutUs(shopNo, new ResponseCallback<AboutUsInfo>() {
                @Override
                public void onResponse(AboutUsInfo response) {
                    if(isSuccess()){
                        // A null response leaves both the view and the session flag unchanged.
                        if (response != null) {
                            // "use" marks an enabled online shop; the result is kept in the session
                            if(response.getFindMerchantReturnDto()!=null && response.getFindMerchantReturnDto().eshopStatus!=null){
                                if("use".equals(response.getFindMerchantReturnDto().eshopStatus)){
                                    getView().hideLoading();
                                    UserSession.setEshopEntrance(true);
                                }else {
                                    getView().showContent();
                                    UserSession.setEshopEntrance(false);
                                }
                            }else {
                                // A missing status counts the same as a status other than "use".
                                getView().showContent();
                                UserSession.setEshopEntrance(false);
                            }
                        }
                    }else {
                        // A server-side failure only logs. The view and the session flag keep
                        // their state, whereas a network error clears the flag.
                        Logger.info("NewMsgPresenter","获取电商状态失败");
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // A network failure hides the shop entrance and shows the normal content.
                    getView().showContent();
                    UserSession.setEshopEntrance(false);
                }
            });
        }
    }
}
