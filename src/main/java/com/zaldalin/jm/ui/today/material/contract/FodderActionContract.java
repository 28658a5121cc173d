/*
 * Pairs the introduce-submission view with its presenter. submitIntroduce takes the entry, a name,
 * an address and an isAdd flag, and the view either closes or shows an error.
 */
package com.zaldalin.jm.ui.today.material.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.IntroduceInfo;

public class FodderActionContract {

    public interface View2 {
        void close();
        void showError(String error);
    }

    public static abstract class Presenter extends MvpPresenter<MerchantApi, View2> {
        public abstract void submitIntroduce(IntroduceInfo introduceInfo, String bomName, String bomAddress, boolean isAdd);
    }
}
