/*
 * Defines the contract for the today-task screen. The presenter base is an MvpPresenter over
 * MerchantApi and TodayTaskView. The view receives task info, the manage work list, a count and
 * the eshop open or closed state, and each data path has its own error method.
 */
package com.zaldalin.jm.ui.today.main;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ManagerItemWrokInfo;
import com.zaldalin.jm.bean.TodayTaskInfo;

import java.util.ArrayList;

public class TodayTaskContract {

    public static abstract class TodayTaskBasePresenter extends MvpPresenter<MerchantApi, TodayTaskView> {

    }

    public interface TodayTaskView {
        void showTaskInfo(TodayTaskInfo taskInfo);

        void showUpdatedTaskInfo(TodayTaskInfo taskInfo);

        void showManageWorkList(ArrayList<ManagerItemWrokInfo> managerItemWrokInfos);

        void showError(String msg);

        void showManageWorkError(String msg);

        void showCount(int count);

        void showCountError(String msg);

        void showEshopOpen();

        void showEshopClosed();
    }

}
