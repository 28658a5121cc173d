package com.zaldalin.jm.ui.user.message.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberRecordApi;

/**
 * View contract for the user center: unread count and online-shop entrance state.
 */
public class MsgCommonContract {

    public interface MsgCommonView{
        void showMessage(String msg);
        void showEmptyView();

        void showEshopClosed();

        void showEshopOpen();
    }

    public static abstract class MsgCommonPresenter extends MvpPresenter<MemberRecordApi,MsgCommonView>{

    }

}
