/*
 * Defines a UserApi-based presenter and a view contract that takes either a contact list or an
 * error message.
 */
package com.zaldalin.jm.ui.user.other.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.UserApi;
import com.zaldalin.jm.bean.ContactInfo;

import java.util.ArrayList;

public class ContactContract {

    public static abstract class Presenter extends MvpPresenter<UserApi, View2> {

    }

    public interface View2 {
        public void showError(String msg);

        void showContacts(ArrayList<ContactInfo> contactInfos);
    }
}
