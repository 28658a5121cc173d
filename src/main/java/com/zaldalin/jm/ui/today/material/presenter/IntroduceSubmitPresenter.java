/*
 * Submits an introduce entry with the given name, address and isAdd flag, and closes the view on
 * success. A non-success response or a transport error passes getErrorMessage to showError. An
 * exception raised before sending is only printed, with no call to the view.
 */
package com.zaldalin.jm.ui.today.material.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.IntroduceInfo;
import com.zaldalin.jm.ui.today.material.contract.FodderActionContract;

import okhttp3.Call;

public class IntroduceSubmitPresenter extends FodderActionContract.Presenter {
    @Override
    public void submitIntroduce(IntroduceInfo introduceInfo, String bomName, String bomAddress, boolean isAdd) {
        try{
            MerchantApi.submitIntroduce(introduceInfo,bomName,bomAddress,isAdd,new ResponseCallback(){

                @Override
                public void onResponse(Object data) {
                    // The untyped callback delivers an Object, which is cast to String. Only the
                    // success flag is used afterwards, not the string.
                    String result= (String) data;
                    handleResult(result);
                }
                public void handleResult(String data){
                    if(isSuccess()){
                        getView().close();
                    }else{
                        getView().showError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    e.printStackTrace();
                    getView().showError(getErrorMessage());
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
