/*
 * MVP contract for the history screen: the view receives records or an error text, and the
 * presenter is bound to MemberApi2.
 */
package com.zaldalin.jm.ui.client.clientinfo.history;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.HistoryRecordDetailInfo;

import java.util.List;

public class HistoryRecordContract {
    public interface View2 {
        void showRecords(List<HistoryRecordDetailInfo> records);

        void showError(String msg);
    }

    public static abstract class Presenter extends MvpPresenter<MemberApi2, View2> {

    }
}
