/*
 * Sends the requests behind a manager's work-detail screen through MerchantApi and turns each
 * outcome into a single view call. Each of the three methods wraps its MerchantApi call in
 * try/catch and passes an anonymous ResponseCallback. Success is judged by the callback's
 * isSuccess(), not by whether a payload arrived. loadDetail and completeTask report failure
 * without any message. saveWork passes on the server's error text when the response is
 * unsuccessful, and an empty string when the call fails or throws.
 */
package com.zaldalin.jm.ui.today.manage.presenter;

import com.google.gson.JsonObject;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ManageWorkDetailInfo;
import com.zaldalin.jm.ui.today.manage.contract.ManageDetailContract;

import okhttp3.Call;

public class ManageDetailPresenter extends ManageDetailContract.ManageDetailPresenter {
    /**
     * Loads one guide's work detail. Thrown, network and server-reported
     * failures all end in showLoadFailed, with no message.
     */
    public void loadDetail(String shopNo, String merchantNo, String memberNoGm, String memberNameGm) {
        try {
            MerchantApi.queryManagerWork(shopNo, merchantNo,
                    memberNoGm, memberNameGm, new ResponseCallback<ManageWorkDetailInfo>() {
                        @Override
                        public void onResponse(ManageWorkDetailInfo info) {
                            if (isSuccess()) {
                                getView().showDetail(info);
                            } else {
                                getView().showLoadFailed();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            getView().showLoadFailed();
                        }
                    });
        } catch (Exception e) {
            // An exception thrown by queryManagerWork itself takes the same path as a network
            // error, so the view sees one failure state for all three cases.
            getView().showLoadFailed();
        }


    }

    /**
     * Posts the edited work as a JSON body. An unsuccessful response passes getErrorMessage() to
     * showError. A network error or an exception from postJsonBody passes an empty string, so the
     * view gets no text for those cases.
     */
    public void saveWork(JsonObject jsonObject) {
        try {
            MerchantApi.postJsonBody(jsonObject, new ResponseCallback() {
                @Override
                public void onResponse(Object result) {
                    if (isSuccess()) {
                        getView().onSaveSuccess();
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showError("");
                }
            });
        } catch (Exception e) {
            getView().showError("");
        }

    }

    /**
     * Sends the guide's count of unfinished tasks. The outcome is only onSendSuccess or
     * showCompleteFailed, without a message.
     */
    public void completeTask(String errorCount, String memberNoGm, String memberNoSp, String merchantNo) {
        try {
            MerchantApi.reportErrorCount(errorCount, memberNoGm,
                    memberNoSp, merchantNo, new ResponseCallback() {
                        @Override
                        public void onResponse(Object result) {
                            if (isSuccess()) {
                                getView().onSendSuccess();
                            } else {
                                getView().showCompleteFailed();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            getView().showCompleteFailed();
                        }
                    });
        } catch (Exception e) {
            getView().showCompleteFailed();
        }

    }
}
