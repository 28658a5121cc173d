/*
 * Pairs the index presenter, which declares a load by merchant, shop, member and one statistics
 * date, with a view that shows the result or an empty state and has no error callback.
 */
package com.zaldalin.jm.ui.statistics.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.StatisticsIndexInfo2;

public class IndexContract {
  /**
   * 首页Presenter
   */
  public static abstract class IndexPresenter extends MvpPresenter<ShopReportApi,IndexView>{
    public abstract void loadIndex(String merchantNo, String shopNo, String memberNoGuid, String statDate);
  }

  /**
   * 首页View
   */
  public interface IndexView{

    void showIndexInfo(StatisticsIndexInfo2 item);

    void showEmpty();
  }
}
