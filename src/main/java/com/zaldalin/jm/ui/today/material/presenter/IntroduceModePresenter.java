/*
 * Fetches the introduce templates shown by the picker screen and hands them to showIntroduceModes.
 * A non-success response, a transport failure or an exception thrown while sending goes to
 * showError instead.
 */
package com.zaldalin.jm.ui.today.material.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.IntroduceModeInfo;
import com.zaldalin.jm.ui.today.material.contract.IntroduceModeContract;

import java.util.List;

import okhttp3.Call;

public class IntroduceModePresenter extends IntroduceModeContract.Presenter {
    @Override
    public void loadIntroduceModes() {
        try{
            MerchantApi.queryIntroduceTemp("",new ResponseCallback<List<IntroduceModeInfo>>() {

                @Override
                public void onResponse(List<IntroduceModeInfo> data) {
                    handleResult(data);
                }
                public void handleResult(List<IntroduceModeInfo> data){
                    if(isSuccess()){
                        // The list is passed on without checks; the picker treats null or empty as
                        // its no-data state.
                        getView().showIntroduceModes(data);
                    }else{
                        getView().showError(getErrorMessage());
                    }
                }
                @Override
                public void onError(Call call, Exception e) {
                    // The picker turns any showError into its load-failed state with retry,
                    // without showing this message.
                    getView().showError(e.getMessage());
                }
            });
        }catch(Exception e){
            e.printStackTrace();
            getView().showError(e.getMessage());
        }
    }
}
