/*
 * Pairs the message list view, implemented by MsgOneListActivity, with an abstract presenter bound
 * to MemberRecordApi. The view receives either a loaded list or an error message.
 */
package com.zaldalin.jm.ui.user.message.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberRecordApi;
import com.zaldalin.jm.bean.MsgOneInfo;

public class MsgCheckContract {

    public interface MsgCheckView{
        //获取消息列表
        public void showMsgOneList(MsgOneInfo info);

        //加载错误
        public void showLoadError(String msg);
    }

    public static abstract class MsgCheckPresenter extends MvpPresenter<MemberRecordApi,MsgCheckView>{

    }
}
