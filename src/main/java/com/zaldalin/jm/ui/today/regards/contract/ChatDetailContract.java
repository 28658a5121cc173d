/*
 * Pairs the view callbacks for one day's chat detail with an abstract presenter base typed to
 * MerchantApi and that view; ChatDetailPresenter supplies the request.
 */
package com.zaldalin.jm.ui.today.regards.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ChatDetailInfo;

public class ChatDetailContract {
  public interface ChatDetailView {
    void showError(String message);
    void showDetail(ChatDetailInfo detailInfo);
  }

  public static abstract class ChatDetailPresenterBase
      extends MvpPresenter<MerchantApi, ChatDetailView> {
  }
}
