/*
 * Pairs a UserApi-based presenter with a view that receives the WeChat contact list to sync or an
 * error message.
 */
package com.zaldalin.jm.ui.user.other.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.SynWechatInfo;

import java.util.List;

public class SynWechatContract {

    public static abstract class Presenter extends MvpPresenter<UserApi, View2> {

    }

    public interface View2 {
        public void showError(String msg);

        public void showWechatList(List<SynWechatInfo> synWechatInfoList);
    }
}
