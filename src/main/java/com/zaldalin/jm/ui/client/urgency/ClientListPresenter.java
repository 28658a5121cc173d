/*
 * Fetches a contact list for the current user and hands the result to the view. Both loaders read
 * the user from UserSession, call a MemberApi2 endpoint with the user's member and shop
 * identifiers, and pass the rows of a successful response to showClients. loadClients asks for
 * urgent contacts, and loadClientsByCode asks for the list tied to one client code.
 */
package com.zaldalin.jm.ui.client.urgency;

import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.ChatToClientParentInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.util.JsonUtils;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;

import okhttp3.Call;

public class ClientListPresenter extends ChatToClientContract.ChatToClientPresenter {
    /**
     * 紧急联系人接口
     */
    public void loadClients() {
        try {
            // If getUser returns null or the call cannot be started, the exception is only printed
            // below and the view gets no callback, so it keeps showing its current state.
            UserInfo userInfo = UserSession.getUser();
            MemberApi2.queryUrgentMembers(userInfo.getMemberNoGuid()
                    , userInfo.getMemberNoMerchant()
                    , userInfo.getShopNo()
                    , new ResponseCallback<ChatToClientParentInfo>() {
                        @Override
                        public void onResponse(ChatToClientParentInfo response) {
                            handleResponse(response);
                        }

                        public void handleResponse(ChatToClientParentInfo response) {
                            // Logs the whole response as JSON before it is checked.
                            Logger.logForClass(this.getClass(), JsonUtils.toJson(response));
                            // A response that is not a success reaches the view through showError,
                            // in both loaders.
                            if (isSuccess()) {
                                getView().showClients(response.getRows());
                            } else {
                                getView().showError(getErrorMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // Transport failures pass the exception message to showError.
                            getView().showError(e.getMessage());
                        }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 跨行数据接口
     * @param clientCode 跨平台CODE
     */
    public void loadClientsByCode(String clientCode) {
        try {
            UserInfo userInfo = UserSession.getUser();
            // Argument order: member GUID, merchant number, the client code, then shop number.
            MemberApi2.queryShopPmList(userInfo.getMemberNoGuid(),
                    userInfo.getMemberNoMerchant(),
                    clientCode,
                    userInfo.getShopNo(),
                    new ResponseCallback<ChatToClientParentInfo>() {
                @Override
                public void onResponse(ChatToClientParentInfo response) {
                    handleResponse(response);
                }

                public void handleResponse(ChatToClientParentInfo response) {
                    Logger.logForClass(this.getClass(), JsonUtils.toJson(response));
                    if (isSuccess()) {
                        // Rows are passed on as they are; a null or empty list is left for the
                        // view to handle.
                        getView().showClients(response.getRows());
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }
                @Override
                public void onError(Call call, Exception e) {
                    getView().showError(e.getMessage());
                }
            });
        }catch (Exception e){
            // As in loadClients, a failure to start the request is only printed.
            e.printStackTrace();
        }
    }

}
