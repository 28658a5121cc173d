/*
 * Pairs a social analysis presenter, which declares a load by merchant, shop, member and a begin
 * and end date, with a view that receives the result or an error message.
 */
package com.zaldalin.jm.ui.statistics.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.SocialAnalyInfo;

public class SocialAnalysisContract {
  /**
   * 社交分析Presenter
   */
  public static abstract class SocialAnalysisPresenter
      extends MvpPresenter<ShopReportApi,SocialAnalysisView> {
    public abstract void loadSocialAnaly(String merchantNo, String shopNo, String memberNoGuid, String beginDate, String endDate);
  }

  /**
   * 社交分析View
   */
  public interface SocialAnalysisView{

    void showSocialAnalysis(SocialAnalyInfo item);

    void showError(String errorMsg);
  }
}
