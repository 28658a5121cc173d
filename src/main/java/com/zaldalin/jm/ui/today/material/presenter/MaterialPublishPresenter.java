/*
 * Sends the merchant, member, type, title, content and file list in a single sendMaterialMessage
 * request and reports the outcome through the view. A non-success status shows the server's error
 * text. Transport failures and exceptions thrown before sending both show an empty message.
 */
package com.zaldalin.jm.ui.today.material.presenter;

import com.lj.common.okhttp.builder.PostBuilder;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.ui.today.material.contract.FodderShareContract;

import java.util.List;

import okhttp3.Call;

/**
 * Publishes material along with its files. Success tells the view and any failure shows an
 * error.
 */
public class MaterialPublishPresenter extends FodderShareContract.Presenter {
    @Override
    public void publishMaterial(String merchantNo, String memberNoGm, String memberNameGm, String materialTypeCode, String materialTypeName, String title, String content, List<PostBuilder.FileInput> files) {
        try{
            MerchantApi.sendMaterialMessage(merchantNo,memberNoGm,memberNameGm,materialTypeCode,materialTypeName,title,content, files,new ResponseCallback() {
                @Override
                public void onResponse(Object data) {
                    // The response body is ignored; only the callback's status decides whether
                    // onMaterialPublished runs.
                    if(isSuccess()){
                        getView().onMaterialPublished();
                    } else{
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showError("");
                }
            } );
        }catch (Exception e){
            getView().showError("");
        }
    }
}
