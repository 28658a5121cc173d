/*
 * Declares the two callbacks the contact list screen receives, showClients and showError, and the
 * abstract presenter base that ties MemberApi2 to that view, which ClientListPresenter extends.
 */
package com.zaldalin.jm.ui.client.urgency;

import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;

import com.lj.common.mvpbase.presenter.MvpPresenter;

import java.util.List;

/**
 * <p>Description: 紧急/跨行联络人</p>
 */
public class ChatToClientContract {

    public interface ChatToClientView{
        void showError(String errorMsg);
        void showClients(List<CMHeadTypeDetailInfo> infoList);
    }

    public static abstract class ChatToClientPresenter extends MvpPresenter<MemberApi2, ChatToClientView>{

    }
}
