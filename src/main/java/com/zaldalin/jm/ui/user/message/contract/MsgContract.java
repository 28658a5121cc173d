/*
 * Pairs a view that receives the message categories or a load error message with an abstract
 * presenter bound to MemberRecordApi and that view.
 */
package com.zaldalin.jm.ui.user.message.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberRecordApi;
import com.zaldalin.jm.bean.MsgTypeInfo;

import java.util.ArrayList;

public class MsgContract {

    public interface MsgView{
        //获取消息分类列表
        public void showMsgTypes(ArrayList<MsgTypeInfo> infos);

        //加载错误
        public void showLoadError(String msg);

    }

    public static abstract class MsgPresenter extends MvpPresenter<MemberRecordApi,MsgView>{

    }

}
