/*
 * Runs the client screen's network calls through MemberApi2 and routes each result to a
 * ClientContract view callback. Four loaders fetch the client groups, enum options, job options
 * and one client's detail, and saveClient submits JSON the caller has already built. None of the
 * calls reads another's result, so they can be started in any order. Each method wraps its request
 * in try/catch, so a synchronous failure reaches showError the same way a server or transport
 * failure does.
 */
package com.zaldalin.jm.ui.user.newclient;

import com.google.gson.JsonObject;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.bean.ClientDetailInfo;
import com.zaldalin.jm.bean.ClientGroupInfo;
import com.zaldalin.jm.bean.EnumInfo;
import com.zaldalin.jm.bean.JobInfo;

import com.lj.common.okhttp.callback.ResponseCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class ClientPresenter extends ClientContract.ClientPresenterBase {
    /**
     * isAdd is passed to submitJson and also picks the success callback: onSaveSuccess for an add,
     * onUpdateSuccess otherwise. A server failure shows the returned error text.
     */
    public void saveClient(JsonObject object, final boolean isAdd) {
        try {
            // The JsonObject goes out exactly as the caller built it; no fields are added or
            // checked here.
            MemberApi2.submitJson(object, isAdd, new ResponseCallback() {
                @Override
                public void onResponse(Object response) {
                    if (isSuccess()) {
                        // isAdd is declared final so the anonymous callback can still read it when
                        // the reply arrives later.
                        if (isAdd) {
                            getView().onSaveSuccess();
                        } else {
                            getView().onUpdateSuccess();
                        }
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showError(getErrorMessage());
                }
            });
        } catch (Exception e) {
            // Exceptions thrown before the request is queued show their own message rather than a
            // server error text.
            getView().showError(e.getMessage());
        }
    }

    /**
     * isAdd is forwarded to the request unchanged. The returned group list goes to
     * showClientGroups as is.
     */
    public void loadClientGroups(String merchantNo, String memberNo, String memberNoGuid, boolean isAdd) {
        try {
            MemberApi2.setMemberFlag(merchantNo, memberNo, memberNoGuid, isAdd, new ResponseCallback<ArrayList<ClientGroupInfo>>() {
                @Override
                public void onResponse(ArrayList<ClientGroupInfo> response) {
                    if (isSuccess()) {
                        // No null or empty check is made here, so handling either case is left to
                        // showClientGroups.
                        getView().showClientGroups(response);
                    } else {
                        getView().showError(getMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showError(getErrorMessage());
                }
            });
        } catch (Exception e) {
            getView().showError(e.getMessage());
        }
    }

    /**
     * It takes no client or merchant arguments, so the options can be requested before any client
     * data is known.
     */
    public void loadEnumOptions() {
        try {
            MemberApi2.queryEnumTypes(new ResponseCallback<EnumInfo>() {
                @Override
                public void onResponse(EnumInfo response) {
                    if (isSuccess()) {
                        // The parsed EnumInfo is passed through whole, and splitting it into
                        // option lists is left to the view.
                        getView().showEnumOptions(response);
                    } else {
                        getView().showError(getMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showError(getErrorMessage());
                }
            });
        } catch (Exception e) {
            getView().showError(e.getMessage());
        }
    }

    public void loadJobOptions() {
        try {
            MemberApi2.queryMemberJobs(new ResponseCallback<ArrayList<JobInfo>>() {
                @Override
                public void onResponse(ArrayList<JobInfo> response) {
                    if (isSuccess()) {
                        // Besides the job list, the view receives the callback's return object as
                        // a string, the raw jobs JSON.
                        getView().showJobOptions(response, getReturnObject());
                    } else {
                        getView().showError(getMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showError(getErrorMessage());
                }
            });
        } catch (Exception e) {
            // As in the other loaders, a failure to start the request shows the exception's own
            // message.
            getView().showError(e.getMessage());
        }
    }

    public void loadClientDetail(String memberNo, String memberNoGm) {
        try {
            // The merchant member number is read from the current UserSession user at call time,
            // not taken from the arguments. An exception thrown while reading it or starting the
            // request is caught below and shown through showError.
            MemberApi2.queryMerchantMember(UserSession.getUser().getMemberNoMerchant(), memberNo, memberNoGm, new ResponseCallback<ClientDetailInfo>() {
                @Override
                public void onResponse(ClientDetailInfo response) {
                    if (isSuccess()) {
                        // The detail object reaches the view as parsed, with no null check.
                        getView().showClientDetail(response);
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showError(getErrorMessage());
                }
            });
        } catch (Exception e) {
            getView().showError(e.getMessage());
        }
    }
}
