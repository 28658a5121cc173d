/*
 * Pairs a customer sort presenter, which declares a load by merchant, shop, member and date range,
 * with a view that receives the sort result or an error message.
 */
package com.zaldalin.jm.ui.statistics.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.CustomerSortInfo;

public class CustomerSortContract {
  public static abstract class CustomerSortPresenter
      extends MvpPresenter<ShopReportApi,CustomerSortView> {
    public abstract void loadCustomerSort(String merchantNo, String shopNo, String memberNoGuid, String beginDate, String endDate);
  }
  public interface CustomerSortView{
    void showCustomerSort(CustomerSortInfo item);
    void showError(String msg);
  }
}
