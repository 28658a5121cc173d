/*
 * Each call forwards its arguments to a MerchantApi request and sends the callback result to the
 * view. The callback's own isSuccess and getErrorMessage decide between the success path and the
 * server's error text. Adding a type reports failures through showError, while the list load uses
 * showMessage. Both pass an empty string when the request fails in transport or throws before
 * being sent.
 */
package com.zaldalin.jm.ui.today.material.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.FodderCenterInfo;
import com.zaldalin.jm.ui.today.material.contract.FodderCenterContract;

import okhttp3.Call;

/**
 * Two calls for the fodder center: one that adds a fodder type and tells the view on success, and a
 * paged list load.
 */
public class FodderPresenter extends FodderCenterContract.Presenter {
    @Override
    public void addFodderType(String merchantNo, String memberNameGm, String memberNoGm, String typeName) {
        try {
            MerchantApi.createMaterialType(merchantNo, memberNameGm, memberNoGm, typeName, new ResponseCallback<FodderCenterInfo>() {
                @Override
                public void onResponse(FodderCenterInfo data) {
                    // The returned data is not passed on; the view only learns that a type was
                    // added.
                    if (isSuccess()) {
                        // On success the view hides the loading layer and reloads the list.
                        getView().onFodderTypeAdded();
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
            // An exception raised while building or sending the request lands here, so the view
            // still receives an error.
            e.printStackTrace();
            getView().showError("");
        }
    }

    @Override
    public void loadFodderCenter(String merchantNo, String memberNoGm, String shopNo, String shopType, String start, String limit) {
        try{
            // start and limit are forwarded as strings and pick the page of types the server
            // returns.
            MerchantApi.listMaterialTypes(merchantNo,memberNoGm,shopNo,shopType,start,limit,new ResponseCallback<FodderCenterInfo>() {

                @Override
                public void onResponse(FodderCenterInfo data) {
                    handleCenter(data);
                }
                // A plain helper on the callback rather than an override; on success it hands over
                // the whole response object.
                public void handleCenter(FodderCenterInfo info){
                    if(isSuccess()){
                        getView().showFodderCenter(info);
                    }else{
                        getView().showMessage(getErrorMessage());
                    }
                }


                @Override
                public void onError(Call call, Exception e) {
                    getView().showMessage("");
                }
            });
        }catch(Exception e){
            getView().showMessage("");
        }
    }
}
