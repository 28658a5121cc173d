package com.lj.im.ui.contract;

import android.support.v4.app.Fragment;

import com.lj.mvp.base.BaseView;
import com.lj.mvp.presenter.MvpPresenter;

import java.util.List;

public interface TabContract {
    interface Presenter extends MvpPresenter {


        void init();
        void resumeTabs();

        void stop();
        void refresh();

        /**
         * Draft text is stored per session_id.
         */
        void saveDraft(String session_id,String content);
    }

    interface View2 extends BaseView {

        void setFragments(List<Fragment> fragments);

        /**
         * i is an index into the list given to setFragments.
         */
        void selectTab(int i);


        void showBadge(int count);
    }



}
