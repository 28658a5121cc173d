/*
 * Declares the two view callbacks, a record list or an error message, and a presenter base typed
 * to MemberApi2 and to that view.
 */
package com.zaldalin.jm.ui.client.clientinfo.abandon;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.GiveUpDetailInfo;

import java.util.List;

public class AbandonContract {
    public interface View2 {
        void showRecords(List<GiveUpDetailInfo> records);

        void showError(String message);
    }

    public static abstract class Presenter extends MvpPresenter<MemberApi2, View2> {
    }
}
