/*
 * Pairs an abstract presenter on MerchantApi with a view that shows a list of TaskInfo or an error
 * message.
 */
package com.zaldalin.jm.ui.today.manage.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.TaskInfo;

import java.util.ArrayList;

public class TaskSelectContract {
    public static abstract class TaskSelectPresenter extends MvpPresenter<MerchantApi,TaskSelectView>{


    }
    public interface TaskSelectView{
        void showTasks(ArrayList<TaskInfo> tasks);

        void showError(String error);
    }
}
