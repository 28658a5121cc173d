/*
 * Declares the callbacks a follow-record screen receives and an abstract presenter type tying
 * MemberApi2 to that view; FollowRecordPresenterImpl implements it.
 */
package com.zaldalin.jm.ui.client.clientinfo.addfollow;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.FollowUpTaskItemInfo;

import java.util.ArrayList;

public class FollowRecordContract {
    public interface View2 {
        void onSaveSuccess();

        void showError(String errorMsg);

        void setLastTime(String lastTime);

        void onLastTimeError(String errorMsg);

        void showFollowUpTasks(ArrayList<FollowUpTaskItemInfo> taskItems);
    }

    public abstract static class Presenter extends MvpPresenter<MemberApi2,View2> {

    }
}
