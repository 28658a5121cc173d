/*
 * Fetches member pages and submits claims through MemberApi, and passes each result to the view.
 * Successful responses go to showMemberPage or onClaimSuccess. Unsuccessful responses, request
 * errors and exceptions thrown while starting the call end in showError or showClaimError.
 */
package com.zaldalin.jm.ui.claim;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MemberApi;
import com.zaldalin.jm.bean.GuideMemberClaimInfo;
import com.zaldalin.jm.bean.PageInfo;

import okhttp3.Call;

public class MemberClaimPresenter extends MemberClaimContract.BasePresenter {

    public void loadMemberPage(String claimFlag, int start, int limit) {

        try {

            MemberApi.getMemberPage(claimFlag, start, limit, new ResponseCallback<PageInfo<GuideMemberClaimInfo>>() {

                @Override
                public void onResponse(PageInfo<GuideMemberClaimInfo> data) {
                    if (isSuccess()) {
                        getView().showMemberPage(data);
                    } else {
                        // An unsuccessful response goes through onError with null arguments, so
                        // both failure paths report getErrorMessage.
                        onError(null, null);
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showError(getErrorMessage());
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the request is reported with an empty message
            // rather than the exception's text.
            getView().showError("");
        }
    }


    public void claimMember(String memberCodes) {

        try {

            // The response body is not read; only isSuccess decides whether the claim counts as
            // successful.
            MemberApi.getMembersByCodes(memberCodes, new ResponseCallback() {

                @Override
                public void onResponse(Object data) {
                    if (isSuccess()) {
                        getView().onClaimSuccess();
                    }
                    else {
                        onError(null, null);
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showClaimError(getErrorMessage());
                }
            });
        } catch (Exception e) {
            // As with paging, a failure to start the request gives the view an empty message.
            getView().showClaimError("");
        }
    }
}
