/*
 * Searches public cards by keyword with ChatApi.findPublicAccounts, asking for one page of up to
 * 1000 results from offset 0. Matching rows go to the view's showSearchList. A failure status, a
 * null or non-positive result, or a request error all end in showTip with an empty string. No
 * state is kept between searches, so each call stands on its own.
 */
package com.lj.im.ui.view.card.presenter;

import com.lj.business.zhongkong.dto.clientBean.RequestResponseParent;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.im.api.ChatApi;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.PublicCardEntity;
import com.lj.im.ui.utils.ConfirmDialog;
import com.lj.im.ui.view.card.contract.PublicCardSearchContract;
import com.lj.mvp.presenter.BasePresenter;

import java.util.List;

public class PublicCardSearchPresenter extends BasePresenter<PublicCardSearchContract.View> implements PublicCardSearchContract.Presenter {
    @Override
    public void search(String key) {
        String noWx = ImUiManager.getUserInfo().getNoWx();
        ChatApi.findPublicAccounts(ImUiManager.getUserInfo().getMemberNoMerchant(),
                ImUiManager.getUserInfo().getShopNo(),
                noWx, key, 0, 1000,
                new ResponseCallback<RequestResponseParent<PublicCardEntity>>() {
                    @Override
                    public void onResponse(RequestResponseParent<PublicCardEntity> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(RequestResponseParent<PublicCardEntity> response) {
                        Logger.debug("PublicCardSearchPresenter", "reqSearchResult  29---->" + response);
                        // A successful reply with a null body or a total of zero or less falls
                        // through to showTip, the same as a failure.
                        if (isSuccess()) {
                            if (response != null && response.getTotal() > 0) {
                                ConfirmDialog.log("PublicCardSearchPresenter", "response 32---->" + response);
                                List<PublicCardEntity> rows = response.getRows();
                                // Rows are passed on as received, so a positive total with null
                                // rows still reaches showSearchList.
                                getMvpView().showSearchList(rows);
                                return;
                            }
                        } else {
                            Logger.error("PublicCardSearchPresenter", getErrorMessage());
                        }
                        getMvpView().showTip("");
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        getMvpView().showTip("");
                    }
                });
    }
}
