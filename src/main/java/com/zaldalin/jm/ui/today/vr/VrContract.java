/*
 * Declares the view callbacks for loading VR material types and materials, plus an abstract
 * presenter base bound to MerchantApi and that view, so presenters report results through View2.
 */
package com.zaldalin.jm.ui.today.vr;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.VRMaterienInfoList;
import com.zaldalin.jm.bean.VrMaterienType;

import java.util.ArrayList;

public class VrContract {
    public interface View2 {

        void onTypesLoaded(ArrayList<VrMaterienType> types);

        void onMaterialsLoaded(VRMaterienInfoList list);

        void onError(String message);


    }

    public static abstract class Presenter extends MvpPresenter<MerchantApi, View2> {
    }
}
