/*
 * Asks MerchantApi for a member's chat detail on one date and forwards the result to the
 * ChatDetailView: showDetail on success, and showError with an empty message on a failed reply or
 * a transport error.
 */
package com.zaldalin.jm.ui.today.regards.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ChatDetailInfo;
import com.zaldalin.jm.ui.today.regards.contract.ChatDetailContract;

import okhttp3.Call;

public class ChatDetailPresenter extends ChatDetailContract.ChatDetailPresenterBase {

  /**
   * Requests the guide's message for one date.
   */
  public void requestDetail(String memberNoGm, String createDate) {
    // An exception thrown while starting the request is only printed, so the view gets no callback
    // in that case.
    try {
      MerchantApi.queryMemberByDate(memberNoGm, createDate, new ResponseCallback<ChatDetailInfo>() {
        @Override public void onResponse(ChatDetailInfo object) {
          handleDetail(object);
        }

        public void handleDetail(ChatDetailInfo detailInfo) {
          // isSuccess is read from the callback after the body is parsed, so a parsed but
          // unsuccessful reply is reported just like a network error.
          if (isSuccess()) {
            ChatDetailPresenter.this.getView().showDetail(detailInfo);
          } else {
            ChatDetailPresenter.this.getView().showError("");
          }
        }

        @Override public void onError(Call call, Exception exception) {
          ChatDetailPresenter.this.getView().showError("");
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
