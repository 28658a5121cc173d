package com.zaldalin.jm.ui.statistics.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.CustomerBehaviorInfo;

/**
 * Pairs the customer behavior presenter, bound to ShopReportApi, with its view.
 */
public class CustomerBehaviorContract {
  public static abstract class CustomerBehaviorPresenter
      extends MvpPresenter<ShopReportApi,CustomerBehaviorView> {
    public abstract void loadCustomerBehavior(String lateNum, String startDate, String endDate, String shopId, String type);
  }
  public interface CustomerBehaviorView{
    void showError(String msg);
    void showCustomerBehavior(CustomerBehaviorInfo item);
  }
}
