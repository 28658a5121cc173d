/*
 * Sends three member requests through MemberApi2 and passes each outcome to the view from
 * getView(). Every request takes a ResponseCallback: onResponse checks isSuccess() before using
 * the result, and onError reports the callback's error message. Results go to showClientDetail, to
 * showNoRemark or showRemarkMessage, or to showCount, each with a matching error path. The outer
 * try blocks catch exceptions thrown by the MemberApi2 calls themselves.
 */
package com.zaldalin.jm.ui.client.clientinfo.info;

import android.text.TextUtils;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.ClientDetailInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.util.JsonUtils;

import org.json.JSONObject;

import okhttp3.Call;

public class ClientInfoPresenter extends ClientInfoContract.Presenter {

    /**
     * The merchant number comes from the session user, while memberNo and memberNoGm are passed
     * through unchanged.
     */
    public void loadClientDetail(String memberNo, String memberNoGm) {
        try {
            MemberApi2.queryMerchantMember(UserSession.getUser().getMemberNoMerchant(), memberNo, memberNoGm, new ResponseCallback<ClientDetailInfo>() {
                @Override
                public void onResponse(ClientDetailInfo returnObj) {
                    handleDetail(returnObj);
                }

                public void handleDetail(ClientDetailInfo detailInfo) {
                    Logger.log(getClass(), JsonUtils.toJson(detailInfo));
                    // When isSuccess() is false, the view gets the callback's error message
                    // instead of the bean.
                    if (isSuccess()) {
                        getView().showClientDetail(detailInfo);
                    } else {
                        getView().showDetailError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showDetailError(getErrorMessage());
                    Logger.log(getClass(), JsonUtils.toJson(getErrorCode()));
                }
            });
        } catch (Exception e) {
            // If issuing the request fails, the exception message goes to the same detail error
            // path.
            getView().showDetailError(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The view hears back only through the remark callbacks: showNoRemark, or showRemarkMessage
     * for a remark, a rejection or an error.
     */
    public void abandonClient(String reason, String cfNo, String memberNo,String memberNoGm,String merchantNo) {
        try {
            MemberApi2.submitRefuse(reason, cfNo, memberNo, memberNoGm,merchantNo, new ResponseCallback() {
                @Override
                public void onResponse(Object returnObj) {

                    handleAbandon((String) returnObj);

                }

                public void handleAbandon(String jsonStr) {
                    try {
                        // The body is read from getReturnObject() rather than from the jsonStr
                        // argument.
                        String returnObject = getReturnObject();
                        if (isSuccess()) {
                            JSONObject jsonObject = new JSONObject(returnObject);
                            String remark = jsonObject.optString("remark");
                            // org.json's optString returns an empty string for a missing key and
                            // the text "null" for a JSON null, so both cases count as no remark.
                            if (TextUtils.isEmpty(remark) || "null".equals(remark)) {
                                getView().showNoRemark();
                            } else {
                                getView().showRemarkMessage(remark);
                            }

                        } else {
                            // Error code "200300" gets a fixed message saying an unapproved
                            // abandon record exists and the client cannot be abandoned. Any other
                            // code shows the callback's error message.
                            if ("200300".equals(getErrorCode())) {
                                getView().showRemarkMessage("存在未审批的放弃记录,不能放弃！");
                            } else
                                getView().showRemarkMessage(getErrorMessage());
                        }

                    } catch (Exception e) {
                        // Failures inside this handler are only printed, so in that case the view
                        // gets no result.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    Logger.log("ClientInfoPresenter", "请求异常:" + e.getMessage());
                    Logger.log("tester","onError=");
                    getView().showRemarkMessage(getErrorMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only showCount or showCountError reach the view; a response with isSuccess() false calls
     * neither.
     */
    public void loadInviteCount(String merchantNo, String memberNoGm,String shopNo,String memberNo) {

        try {
            MemberApi2.queryInviteMemberNos(merchantNo, memberNoGm, shopNo, memberNo, new ResponseCallback() {
                @Override
                public void onResponse(Object returnObj) {
                        handleCount((String) returnObj);
                }

                public void handleCount(String jsonStr) {
                    String returnObject = getReturnObject();
                    if (isSuccess()) {
                        try {
                            JSONObject jsonObject = new JSONObject(returnObject);
                            // optInt returns 0 when "count" is missing or not a number, so an
                            // absent count is shown as zero.
                            int count = jsonObject.optInt("count");
                            getView().showCount(count);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A body that fails to parse as JSON is reported as a count error with
                            // the callback's error message.
                            getView().showCountError(getErrorMessage());
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    e.printStackTrace();
                    getView().showCountError(getErrorMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            getView().showCountError(e.getMessage());
        }
    }
}
