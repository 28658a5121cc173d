/*
 * Pairs a presenter that works through UserApi with a view that receives AboutUsInfo or an error
 * message.
 */
package com.zaldalin.jm.ui.user.other.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.AboutUsInfo;

public class AboutUsContract {

    public static abstract class Presenter extends MvpPresenter<UserApi, View2> {

    }

    public interface View2 {
        void showInfo(AboutUsInfo info);

        public void showError(String msg);
    }
}
