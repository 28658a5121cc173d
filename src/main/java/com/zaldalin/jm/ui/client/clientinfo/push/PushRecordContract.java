/*
 * Pairs the push-record view callbacks with a presenter base that is typed to MemberApi2 and that
 * view. The presenter answers a fetch with either a list of records or an error message.
 */
package com.zaldalin.jm.ui.client.clientinfo.push;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.PushRecordInfo;

import java.util.List;

public class PushRecordContract {

    public static abstract class PushRecordPresenterBase extends MvpPresenter<MemberApi2, PushRecordView> {
    }

    public interface PushRecordView {
        void showRecords(List<PushRecordInfo> list);

        void showError(String error);
    }
}
