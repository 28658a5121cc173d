package com.zaldalin.jm.ui.user.other.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.UserApi;

/**
 * Its View2 has only showSavedSwitches, with no error callback.
 */
public class CompleteContract {

    public static abstract class Presenter extends MvpPresenter<UserApi, View2> {

    }

    public interface View2 {
        public void showSavedSwitches();
    }
}
