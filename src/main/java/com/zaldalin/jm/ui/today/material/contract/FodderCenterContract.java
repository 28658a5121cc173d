package com.zaldalin.jm.ui.today.material.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.FodderCenterInfo;

/**
 * The center view has four outcomes: content, an error code, a message, or a fodder type added.
 */
public class FodderCenterContract {

    public interface View2 {
        void showFodderCenter(FodderCenterInfo info);
        void showError(String errCode);
        void showMessage(String msg);
        void onFodderTypeAdded();
    }

    public static abstract class Presenter extends MvpPresenter<MerchantApi, View2> {
        public abstract void addFodderType(String merchantNo, String memberNameGm, String memberNoGm, String typeName);
        public abstract void loadFodderCenter(String merchantNo, String memberNoGm, String shopNo, String shopType, String start, String limit);
    }
}
