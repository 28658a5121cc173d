/*
 * Loads the introduce list for a merchant and member through queryRecruitStatus and hands it to
 * showIntroduces, or passes an error message to showError.
 */
package com.zaldalin.jm.ui.today.material.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.IntroduceInfo;
import com.zaldalin.jm.ui.today.material.contract.IntroduceContract;

import java.util.List;

import okhttp3.Call;

public class IntroduceListPresenter extends IntroduceContract.Presenter {
    @Override
    public void loadIntroduces(String merchantNo, String memberNoGm) {
        try{
            MerchantApi.queryRecruitStatus(merchantNo,memberNoGm,new ResponseCallback<List<IntroduceInfo>>() {

                @Override
                public void onResponse(List<IntroduceInfo> arg) {
                    handleResult(arg);
                }
                public void handleResult(List<IntroduceInfo> list){
                    // Only the callback's status is checked, not the list, so a null or empty list
                    // still reaches showIntroduces.
                    if(isSuccess()){
                        getView().showIntroduces(list);
                    }else{
                        getView().showError(getErrorMessage());
                    }
                }
                @Override
                public void onError(Call call, Exception e) {
                    // Transport failures and the exceptions caught below both forward the
                    // exception's message, which can be null.
                    getView().showError(e.getMessage());
                }
            });
        }catch (Exception e){
            getView().showError(e.getMessage());
        }
    }
}
