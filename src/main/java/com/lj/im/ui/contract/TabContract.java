/*
 * Pairs the tab screen's presenter, which sets up tabs, preloads contacts and loads unread counts,
 * with a view that takes the tab fragments, a friends unread count and a badge count.
 */
package com.lj.im.ui.contract;

import android.support.v4.app.Fragment;

import com.lj.mvp.base.BaseView;
import com.lj.mvp.presenter.MvpPresenter;

import java.util.List;

public interface TabContract {
    interface Presenter extends MvpPresenter {


        void init();
        void loadUnreadSnsCount();

        void requestHuaShu();
        void preloadContacts();

        /**
         * Unlike loadUnreadSnsCount, this count is requested for a given noWx and memberNoGm.
         */
        void loadUnreadFriendsCount(String noWx,String memberNoGm);
    }

    interface View2 extends BaseView {

        void setFragments(List<Fragment> fragments);

        void showFriendsUnread(int count);


        void showBadge(int count);
    }



}
