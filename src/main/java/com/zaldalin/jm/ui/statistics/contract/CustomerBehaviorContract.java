/*
 * Pairs a customer behavior presenter, which declares a load by merchant, shop and member over a
 * begin and end date, with a view that takes either the result or an error message.
 */
package com.zaldalin.jm.ui.statistics.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.CustomerBehaviorInfo;

public class CustomerBehaviorContract {
  public static abstract class CustomerBehaviorPresenter
      extends MvpPresenter<ShopReportApi,CustomerBehaviorView> {
    public abstract void loadCustomerBehavior(String merchantNo, String shopNo, String memberNoGuid, String beginDate, String endDate);
  }
  public interface CustomerBehaviorView{
    void showError(String msg);
    void showCustomerBehavior(CustomerBehaviorInfo item);
  }
}
