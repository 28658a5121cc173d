package com.lj.im.ui.contract;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;

import java.util.List;

/**
 * Pairs a presenter that loads the contacts with a view that shows contacts or an error message.
 */
public interface WxContactContract {

    interface Presenter extends MvpPresenter {
        void loadContacts(String userId, String memberNoGm, String appVersion, int pageSize);
    }

    interface View2 extends MvpView {
        void showContacts(List<WxContactInfo> contactInfos);

        void showError(String message);
    }
}
