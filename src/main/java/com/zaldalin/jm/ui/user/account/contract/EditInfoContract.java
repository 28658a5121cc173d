/*
 * Pairs the presenter base for profile editing with the view it reports to: onSaveSuccess after a
 * save, showError otherwise.
 */
package com.zaldalin.jm.ui.user.account.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.UserApi;

/** 个人中心 view/presenter 接口
 */
public class EditInfoContract {

    public static abstract class EditInfoPresenter extends MvpPresenter<UserApi, EditInfoView> {
    }

    public interface EditInfoView {
        void onSaveSuccess();

        void showError(String message);
    }
}
