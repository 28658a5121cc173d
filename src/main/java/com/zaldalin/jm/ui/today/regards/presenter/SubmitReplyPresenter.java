/*
 * Sends a reply through MerchantApi.sendMessageToAll and reports the outcome to the ReplyView:
 * onReplySent when the server accepts it, showError otherwise.
 */
package com.zaldalin.jm.ui.today.regards.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.ui.today.regards.contract.ReplyContract;

import okhttp3.Call;

public class SubmitReplyPresenter extends ReplyContract.ReplyPresenterBase {

  public void submitReply(String merchantNo, String memberNoGm, String memberNameGm,
      String title, String content) {
    try {
      MerchantApi.sendMessageToAll(merchantNo, memberNoGm, memberNameGm, title, content, new ResponseCallback() {
        @Override public void onResponse(Object object) {
          // The callback is raw-typed, so the body arrives as Object and is cast to String.
          // handleResult then reads only the callback's success flag and error message, not the
          // string.
          handleResult((String) object);
        }

        public void handleResult(String result) {
          // On success the view is closed through onReplySent(). On failure the server's error
          // message is passed on.
          if (isSuccess()) {
            SubmitReplyPresenter.this.getView().onReplySent();
          } else {
            SubmitReplyPresenter.this.getView().showError(getErrorMessage());
          }
        }

        @Override public void onError(Call call, Exception exception) {
          SubmitReplyPresenter.this.getView().showError("");
          exception.printStackTrace();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      // A failure while starting the request is still shown to the view, so the screen is not left
      // waiting on a reply that was never sent.
      getView().showError("");
    }
  }
}
