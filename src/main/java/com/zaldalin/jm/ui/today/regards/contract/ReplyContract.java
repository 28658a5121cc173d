package com.zaldalin.jm.ui.today.regards.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;

/**
 * Reply contract: the presenter calls onReplySent() on the view after a successful submit.
 */
public class ReplyContract {
  public interface ReplyView {
    void showError(String message);
    void onReplySent();
  }

  public static abstract class ReplyPresenterBase extends MvpPresenter<MerchantApi, ReplyView> {
  }
}
