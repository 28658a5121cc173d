package com.zaldalin.jm.ui.today.material.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.FodderCenterInfo;
import com.zaldalin.jm.ui.today.material.contract.FodderCenterContract;

import okhttp3.Call;

/**
 * Two calls for the fodder center: one that switches the view to its empty state on success, and a
 * paged list load.
 */
public class FodderPresenter extends FodderCenterContract.Presenter {
    @Override
    public void deleteFodder(String shopId, String id, String type, String sortId) {
        try {
            MerchantApi.createMaterialType(shopId, id, type, sortId, new ResponseCallback<FodderCenterInfo>() {
                @Override
                public void onResponse(FodderCenterInfo data) {
                    if (isSuccess()) {
                        // On success the view only switches to its empty state. Nothing here
                        // reloads the list.
                        getView().showEmpty();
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
            e.printStackTrace();
            getView().showError("");
        }
    }

    @Override
    public void loadFodderCenter(String accessToken, String pageNo, String pageSize, String shopId, String type, String category) {
        try{
            MerchantApi.listShops(accessToken,pageNo,pageSize,shopId,type,category,new ResponseCallback<FodderCenterInfo>() {

                @Override
                public void onResponse(FodderCenterInfo data) {
                    handleCenter(data);
                }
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
