/*
 * Pairs the introduce-mode view with its presenter. loadIntroduceModes takes no arguments, and the
 * presenter answers through showIntroduceModes or showError.
 */
package com.zaldalin.jm.ui.today.material.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.IntroduceModeInfo;

import java.util.List;

public class IntroduceModeContract {
    public interface View2 {
        void showError(String error);
        void showIntroduceModes(List<IntroduceModeInfo> info);
    }

    public static abstract class Presenter extends MvpPresenter<MerchantApi, View2> {
        public abstract void loadIntroduceModes();
    }
}
