/*
 * Loads one page of materials within a material type and passes the result or an error message to
 * the view. Transport failures and exceptions raised before sending both forward the exception's
 * message to showError. A non-success response forwards the server's error text.
 */
package com.zaldalin.jm.ui.today.material.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.FodderTypeOneInfo;
import com.zaldalin.jm.ui.today.material.contract.FodderOneContract;

import okhttp3.Call;

public class FodderTypeOnePresenter extends FodderOneContract.Presenter {
    @Override
    public void loadFodderTypeOne(String merchantNo, String memberNoGm, String materialTypeCode, String shopNo, String shopType, String start, String limit) {
        try{
            MerchantApi.listMaterials(merchantNo,memberNoGm,materialTypeCode,shopNo,shopType,start,limit,new ResponseCallback<FodderTypeOneInfo>() {

                @Override
                public void onResponse(FodderTypeOneInfo data) {
                    handleResult(data);
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().showError(e.getMessage());
                }
                public void handleResult(FodderTypeOneInfo info){
                    // isSuccess comes from the callback's status, so a response flagged as failed
                    // reaches showError even though data arrived.
                    if(isSuccess()){
                        getView().showFodderList(info);
                    }else{
                        getView().showError(getErrorMessage());
                    }
                }
            });
        }catch (Exception e){
            getView().showError(e.getMessage());
        }
    }
}
