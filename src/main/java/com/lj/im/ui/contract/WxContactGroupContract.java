/*
 * Pairs a presenter that loads contacts for a time range with a view that shows them grouped under
 * string keys, or shows an error message.
 */
package com.lj.im.ui.contract;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;

import java.util.List;
import java.util.Map;

public interface WxContactGroupContract {

    interface Presenter extends MvpPresenter {
        /**
         * Both bounds are long values; the grouping keys the view receives are chosen by the
         * presenter.
         */
        void loadContactsBetween(long startTime, long endTime);
    }

    interface View2 extends MvpView {
        void showGroupedContacts(Map<String, List<WxContactInfo>> contactMap);

        void showError(String message);
    }
}
