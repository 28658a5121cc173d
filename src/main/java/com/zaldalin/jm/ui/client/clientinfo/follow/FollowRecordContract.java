/*
 * Declares the roles of the client record screen. The view receives either follow records or keep
 * records, each with the numeric type the server returned, or an error text. FollowRecordPresenter
 * calls the first for type 1 and the second for type 2, and the presenter base binds MemberApi2 to
 * this view.
 */
package com.zaldalin.jm.ui.client.clientinfo.follow;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.FollowDeailInfo;
import com.zaldalin.jm.bean.KeepDeailInfo;

import java.util.List;

public class FollowRecordContract {
    public interface RecordView {
        void showFollowRecords(List<FollowDeailInfo> records, int type);

        void showKeepRecords(List<KeepDeailInfo> records, int type);

        void showError(String error);
    }

    public static abstract class RecordPresenter extends MvpPresenter<MemberApi2, RecordView> {
    }
}
