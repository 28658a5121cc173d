/*
 * Pairs the introduce list view with its presenter. loadIntroduces takes a merchant number and a
 * member number, and the presenter answers through showIntroduces or showError.
 */
package com.zaldalin.jm.ui.today.material.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.IntroduceInfo;

import java.util.List;

public class IntroduceContract {
    public interface View2 {
        void showError(String error);
        void showIntroduces(List<IntroduceInfo> info);
    }

    public static abstract class Presenter extends MvpPresenter<MerchantApi, View2> {
        public abstract void loadIntroduces(String merchantNo, String memberNoGm);
    }
}
