package com.zaldalin.jm.ui.today.material.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;

/**
 * Share screen contract: the view shows an error or detaches.
 */
public class FodderShareContract {
    public interface View2 {
        void showError(String error);
        void detach();
    }

    public static abstract class Presenter extends MvpPresenter<MerchantApi, View2> {

    }
}
