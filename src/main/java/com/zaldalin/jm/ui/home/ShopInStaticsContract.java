/*
 * Declares the presenter base for the in-shop statistics screen, typed on ShopReportApi and
 * ShopInStaticsView, and the callbacks that view receives for statistics, guide lists and their
 * failures.
 */
package com.zaldalin.jm.ui.home;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.ShopInGuideItemInfo;
import com.zaldalin.jm.bean.ShopInStaticsInfo;

import java.util.ArrayList;

public class ShopInStaticsContract {
    public static abstract class ShopInStaticsPresenterBase extends MvpPresenter<ShopReportApi, ShopInStaticsView> {

    }

    public interface ShopInStaticsView {
        void onGuideListError();

        void onGuideListLoaded(ArrayList<ShopInGuideItemInfo> guideItemInfos);

        void onStaticsLoaded(ShopInStaticsInfo staticsInfo);

        void onError(String s);
    }
}
