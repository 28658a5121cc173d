/*
 * Serves the message screen with two independent lookups: the unread-message count from
 * MemberRecordApi, and the merchant's online-shop status from AboutUsService. The count is
 * delivered as a string through showMessage. The shop status both switches the view between open
 * and closed and writes UserSession's eshop entrance flag, so code that later reads the flag sees
 * the last result this presenter stored.
 */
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
     * The unread count is read from the callback's return object and shown through showMessage.
     * Every failure path shows the empty view.
     */
    public void loadUnreadCount(String memberNo, String merchantNo) {
        try {
            // The typed response parameter is never read. Each path ends in exactly one of
            // showMessage or showEmptyView, so the view always gets an answer.
            MemberRecordApi.queryUnreadCount(memberNo, merchantNo, new ResponseCallback<String>() {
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
     * For a null or empty merchantNo no request is made, and the session's shop entrance flag keeps
     * its previous value.
     */
    public void checkEshopStatus(String merchantNo) {
        if(!TextUtils.isEmpty(merchantNo)){
            Logger.info("NewMsgPresenter","获取商户电商状态,商户号:"+merchantNo);
            // A new AboutUsService is created for each call and the presenter keeps no reference
            // to it.
            new AboutUsService().getAboutUs(merchantNo, new ResponseCallback<AboutUsInfo>() {
                @Override
                public void onResponse(AboutUsInfo response) {
                    if(isSuccess()){
                        // A successful reply with a null body changes neither the view nor the
                        // session flag.
                        if (response != null) {
                            // "use" marks an enabled online shop; the result is kept in the session
                            if(response.getFindMerchantReturnDto()!=null && response.getFindMerchantReturnDto().eshopStatus!=null){
                                // The comparison is exact and case-sensitive: "use" opens, while a
                                // value such as "USE" or "unused" falls to the closed branch.
                                if("use".equals(response.getFindMerchantReturnDto().eshopStatus)){
                                    getView().showEshopOpen();
                                    UserSession.setEshopEntrance(true);
                                }else {
                                    getView().showEshopClosed();
                                    UserSession.setEshopEntrance(false);
                                }
                            }else {
                                // A missing DTO or a missing status field is treated as a closed
                                // shop rather than as an error.
                                getView().showEshopClosed();
                                UserSession.setEshopEntrance(false);
                            }
                        }
                    }else {
                        // A server-reported failure only logs. Unlike onError, it leaves the view
                        // and the session flag as they were.
                        Logger.info("NewMsgPresenter","获取电商状态失败");
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // A transport error counts as closed and writes false to the session flag. The
                    // flag keeps that value until a later successful check with status "use" sets
                    // it back to true.
                    getView().showEshopClosed();
                    UserSession.setEshopEntrance(false);
                }
            });
        }
    }
}
