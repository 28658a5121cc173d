/*
 * Declares the view callbacks and presenter base for the client detail screen. The presenter
 * extends MvpPresenter typed on MemberApi2 and this view, and pushes detail, invite count and
 * remark results through these methods.
 */
package com.zaldalin.jm.ui.client.clientinfo.info;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.ClientDetailInfo;

public class ClientInfoContract {

    public interface ClientInfoView {

        void showClientDetail(ClientDetailInfo detailInfo);

        void showDetailError(String errorMsg);

        void showCount(int count);

        void showCountError(String errorMsg);

        void showNoRemark();

        void showRemarkMessage(String s);
    }

    public static abstract class Presenter extends MvpPresenter<MemberApi2,ClientInfoView> {

    }
}
