/*
 * Pairs a client analysis presenter, which declares one load request keyed by merchant, shop and
 * member identifiers, with a view that receives either the analysis result or an error message.
 */
package com.zaldalin.jm.ui.statistics.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.StatisticsClientAnalyInfo;

public class ClientAnalysisContract {
  /**
   * 客户分析Presenter
   */
  public static abstract class ClientAnalysisPresenter extends
      MvpPresenter<ShopReportApi, ClientAnalysisView> {
    public abstract void loadClientAnaly(String merchantNo, String shopNo, String memberNoGuid);
  }

  /**
   * 客户分析View
   */
  public interface ClientAnalysisView {

    void showClientAnalysis(StatisticsClientAnalyInfo item);

    void showError(String errorMsg);
  }
}
