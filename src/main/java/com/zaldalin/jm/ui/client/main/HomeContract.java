/*
 * Links the client home screen's presenter to its view. HomePresenter is an MvpPresenter typed on
 * MemberApi2 and HomeView. HomeView receives guides, home groups with their types, update results
 * and a separate error call for each request.
 */
package com.zaldalin.jm.ui.client.main;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.CMHeadTypeInfo;
import com.zaldalin.jm.bean.CMHomeInfo;
import com.zaldalin.jm.bean.GuideInfo;

import java.util.List;

public class HomeContract {

    public static abstract class HomePresenter extends MvpPresenter<MemberApi2, HomeView> {

    }

    public interface HomeView {

        void showGuides(List<GuideInfo> guides);

        /**
         * pmTypes holds the type of each entry of data, in the same order.
         */
        void showHomeData(List<CMHeadTypeInfo> pmTypes, List<CMHomeInfo> data);

        void onUpdateSuccess(String message);

        void onUpdateError(String message);

        void onHomeError(String message);

        void onGuideError(String message);

    }

}
