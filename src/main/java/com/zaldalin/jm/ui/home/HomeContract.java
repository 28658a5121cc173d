/*
 * Pairs a presenter base, typed on ShopReportApi as model and HomeView as view, with the callbacks
 * that view must implement for client, tip and ranking results and their failures.
 */
package com.zaldalin.jm.ui.home;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.HomeClientInfo;
import com.zaldalin.jm.bean.HomeRankingInfo;
import com.zaldalin.jm.bean.HomeTipInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeContract {
    public static abstract class HomePresenterBase extends MvpPresenter<ShopReportApi, HomeView> {


    }

    public interface HomeView {
        //获取客户
        void onClientsLoaded(List<HomeClientInfo> clients);
        //获取客户失败
        void onError(String error);

        void onTipsLoaded(ArrayList<HomeTipInfo> tipInfos);

        /**
         * Carries no message, unlike the other two failure callbacks.
         */
        void onTipsFailed();

        void onRankingLoaded(HomeRankingInfo rankingInfo);

        void onRankingError(String errorMessage);
    }


}
