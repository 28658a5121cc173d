package com.zaldalin.jm.ui.user.other.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.UserApi;

/**
 * Pairs a UserApi presenter with a View2 taking errors and onQrSaved.
 */
public class ProgressContract {

    public static abstract class Presenter extends MvpPresenter<UserApi, View2> {

    }

    public interface View2 {
        public void showError(String msg);

        public void onQrSaved();
    }
}
