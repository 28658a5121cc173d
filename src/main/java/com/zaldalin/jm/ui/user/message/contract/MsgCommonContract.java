package com.zaldalin.jm.ui.user.message.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberRecordApi;

/**
 * View contract for message actions that report only a text message, an empty state or the
 * content.
 */
public class MsgCommonContract {

    public interface MsgCommonView{
        void showMessage(String msg);
        void showEmptyView();

        void showContent();

        void hideLoading();
    }

    public static abstract class MsgCommonPresenter extends MvpPresenter<MemberRecordApi,MsgCommonView>{

    }

}
