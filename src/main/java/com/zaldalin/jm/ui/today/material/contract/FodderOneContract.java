/*
 * Defines the contract between TodayTaskFodderOneActivity and its presenter. loadFodderTypeOne
 * takes merchant, member, type code, shop and paging values, all as strings. The presenter answers
 * through showFodderList or showError.
 */
package com.zaldalin.jm.ui.today.material.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.FodderTypeOneInfo;

public class FodderOneContract {

    public interface View2{
        void showFodderList(FodderTypeOneInfo info);
        void showError(String errCode);
    }

    public static abstract class Presenter extends MvpPresenter<MerchantApi, View2>  {
        public abstract void loadFodderTypeOne(String merchantNo, String memberNoGm, String materialTypeCode, String shopNo, String shopType, String start, String limit);
    }
}
