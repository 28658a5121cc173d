/*
 * Defines the callbacks the maintenance screen receives and the abstract presenter type binding
 * MemberApi2 to them; a failed save carries no message.
 */
package com.zaldalin.jm.ui.client.clientinfo.addfollow;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberApi2;

public class MaintenanceContract {
    public interface View2 {
        void onSaveFailed();

        void onSaveSuccess();

        void setLastTime(String lastTime);

        void onLastTimeError(String errorMsg);

    }

    public abstract static class Presenter extends MvpPresenter<MemberApi2, View2> {

    }

}
