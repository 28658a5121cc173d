/*
 * Sends a profile update through UserApi and routes the outcome to the bound EditInfoView. Every
 * path ends in exactly one view call: onSaveSuccess or showError.
 */
package com.zaldalin.jm.ui.user.account.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.ui.user.account.contract.EditInfoContract;

import okhttp3.Call;

/** 个人中心 presenter
 */
public class EditInfoPresenterImpl extends EditInfoContract.EditInfoPresenter {

    /**
     * The arguments are passed straight through in updateMemberInfo's order. Only success calls
     * onSaveSuccess().
     */
    public void updateProfile(String memberNo,String memberName,String memberType,String email,
                              String areaCode,
                              String provinceCode,String cityCode,String fromStore,String address,String gender, String headAddress) {
        // An exception thrown while the request is being issued is caught here and reported with
        // an empty message, so the view still gets a showError call.
        try {
            UserApi.updateMemberInfo(memberNo,memberName,memberType,email,
                    areaCode,provinceCode,cityCode,fromStore,address,gender,headAddress,new ResponseCallback() {
                @Override
                public void onResponse(Object response) {
                    // isSuccess and getErrorMessage are read from the callback itself; the
                    // response argument is not used.
                    if (isSuccess()) {
                        getView().onSaveSuccess();
                    } else {
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    // A transport failure also reports the callback's getErrorMessage rather than
                    // the exception's text.
                    getView().showError(getErrorMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            getView().showError("");
        }
    }
}
