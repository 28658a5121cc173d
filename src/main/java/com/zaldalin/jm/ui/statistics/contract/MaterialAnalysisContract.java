/*
 * Pairs a material analysis presenter, which declares one load keyed by merchant, shop and member
 * identifiers, with a view that receives the analysis result or an error message.
 */
package com.zaldalin.jm.ui.statistics.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.StatisticsMaterialAnalyInfo;

public class MaterialAnalysisContract {
  /**
   * 素材分析Presenter
   */
  public static abstract class MaterialAnalysisPresenter
      extends MvpPresenter<ShopReportApi,MaterialAnalysisView> {
    public abstract void loadMaterialAnaly(String merchantNo, String shopNo, String memberNoGuid);
  }

  /**
   * 素材分析View
   */
  public interface MaterialAnalysisView{

    void showMaterialAnalysis(StatisticsMaterialAnalyInfo item);

    void showError(String errorMsg);
  }
}
