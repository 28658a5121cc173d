/*
 * Offers the same list-or-error view as MsgCheckContract, plus a plain message callback and
 * hideLoading, paired with an abstract presenter bound to MemberRecordApi.
 */
package com.zaldalin.jm.ui.user.message.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberRecordApi;
import com.zaldalin.jm.bean.MsgOneInfo;

public class MsgOneContract {

    public interface MsgOneView{
        //获取消息列表
        void showMsgOneList(MsgOneInfo info);
        //加载错误
        void showLoadError(String msg);

        void showMessage(String msg);

        void hideLoading();
    }

    public static abstract class MsgOnePresenter extends MvpPresenter<MemberRecordApi,MsgOneView>{

    }
}
