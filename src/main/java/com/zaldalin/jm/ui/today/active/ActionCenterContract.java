/*
 * Declares the presenter base and view interface for the action center screen: the presenter works
 * against MerchantApi and reports a loaded list or a failure to the view.
 */
package com.zaldalin.jm.ui.today.active;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ActionCenterInfo;

import java.util.ArrayList;

public class ActionCenterContract {

    /**
     * Ties the presenter type to MerchantApi and to ActionCenterView, which is the type getView
     * returns.
     */
    public static abstract class ActionCenterBasePresenter extends MvpPresenter<MerchantApi, ActionCenterView> {
    }

    /**
     * onLoadFailed receives an empty string when no server message is available.
     */
    public interface ActionCenterView {

        void onActionsLoaded(ArrayList<ActionCenterInfo> actionList);

        void onLoadFailed(String errorMsg);
    }
}
