/*
 * Defines the presenter and view pair for setting a task. The presenter base is typed to
 * MerchantApi and SettingTaskView. The view is told when SettingTaskItemInfo items load or fail to
 * load, and when a submit succeeds or fails.
 */
package com.zaldalin.jm.ui.today.manage.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.SettingTaskItemInfo;

import java.util.ArrayList;

public class SettingTaskContract {
    public static abstract class SettingTaskPresenter extends MvpPresenter<MerchantApi,SettingTaskView>{


    }
    public interface SettingTaskView{
        void onTaskItemsLoaded(ArrayList<SettingTaskItemInfo> infos);

        void onLoadFailed(String error);

        void onSubmitSuccess();

        void onSubmitFailed(String error);
    }
}
