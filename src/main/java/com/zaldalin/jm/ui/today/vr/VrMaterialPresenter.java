/*
 * Fetches VR material types and material lists through static MerchantApi calls and passes each
 * outcome to the attached view. Both loaders follow the same path. A network error, or a response
 * the callback marks as unsuccessful, goes to onError with the callback's error message. An
 * exception thrown while the request is being set up is reported with its toString text.
 */
package com.zaldalin.jm.ui.today.vr;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.VRMaterienInfoList;
import com.zaldalin.jm.bean.VrMaterienType;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VrMaterialPresenter extends VrContract.Presenter {

    public void loadTypes(String merchantNo) {
        try {
            MerchantApi.queryVrMaterialTypes(merchantNo, new ResponseCallback<ArrayList<VrMaterienType>>() {

                @Override
                public void onError(Call call, Exception e) {
                    getView().onError(getErrorMessage());
                }

                @Override
                public void onResponse(ArrayList<VrMaterienType> response) {
                    // The raw cast hands the typed list on unchanged to handleResponse.
                    handleResponse((ArrayList) response);
                }

                public void handleResponse(ArrayList<VrMaterienType> response) {
                    // Success is judged by the callback's own isSuccess state, not by the response
                    // value, so a null list can still reach onTypesLoaded.
                    if (isSuccess()) {
                        getView().onTypesLoaded(response);
                    } else {
                        getView().onError(getErrorMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown while the request is built or issued. Failures after
            // that arrive through the callback's onError.
            e.printStackTrace();
            getView().onError(e.toString());
        }
    }


    public void loadMaterials(String merchantNo, String shopNo, String shopType, String dimensionSt, List<String> typeCodes) {
        try {
            MerchantApi.queryVrMaterials(merchantNo, shopNo, shopType, dimensionSt, typeCodes, new ResponseCallback<VRMaterienInfoList>() {
                @Override
                public void onError(Call call, Exception e) {
                    getView().onError(getErrorMessage());
                }

                @Override
                public void onResponse(VRMaterienInfoList response) {
                    handleResponse(response);
                }

                public void handleResponse(VRMaterienInfoList response) {
                    if (isSuccess()) {
                        // Unlike loadTypes, a successful but null material list is dropped, so the
                        // view gets neither callback.
                        if (response != null) {
                            getView().onMaterialsLoaded(response);
                        }
                    } else {
                        getView().onError(getErrorMessage());
                    }

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
            getView().onError(e.toString());
        }
    }
}
