/*
 * Pairs the sell-aim screen's two callbacks with a presenter base bound to MerchantApi and that
 * view type.
 */
package com.zaldalin.jm.ui.today.task.sell;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.SellAimInfo;

public class TodaySellAimContract {
    public interface View2 {
        void showSellAim(SellAimInfo info);

        void showError(String message);
    }

    public static abstract class Presenter extends MvpPresenter<MerchantApi, View2> {

    }
}
