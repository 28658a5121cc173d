/*
 * Runs a keyword search over service accounts for the account currently open in
 * ChatContentActivity, asking for up to 1000 rows from offset 0 in a single request. The merchant
 * and shop numbers come from the logged-in user, and noWxGm comes from the locally stored contact
 * record. A result with a positive total goes to showResults. A failed response, a network error
 * or a zero total each end in showMessage with empty text.
 */
package com.lj.im.ui.view.tinyapp.presenter;

import com.lj.business.zhongkong.dto.clientBean.RequestResponseParent;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.im.api.ChatApi;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.TinyAppEntity;
import com.lj.im.ui.utils.ConfirmDialog;
import com.lj.im.ui.view.ChatContentActivity;
import com.lj.im.ui.view.tinyapp.contract.SearchContract;
import com.lj.mvp.presenter.BasePresenter;

import java.util.List;

import okhttp3.Call;

public class TinyAppSearchPresenterImpl extends BasePresenter<SearchContract.SearchView> implements SearchContract.SearchPresenter {
    @Override
    public void search(final String keyword) {
        String currentNoWx = ChatContentActivity.currentNoWx;
        Logger.debug("TinyAppSearchPresenter","currentNowx  30---->"+currentNoWx);
        // The search is scoped by this stored contact's noWxGm, looked up from the account id held
        // statically in ChatContentActivity.
        String noWxGm = ChatContactDaoManager.queryWxContactInfo(currentNoWx).getNoWxGm();
        Logger.debug("TinyAppSearchPresenter","noWxGm  38---->"+noWxGm);

        ChatApi.findServiceAccounts(ImUiManager.getUserInfo().getMemberNoMerchant(), ImUiManager.getUserInfo().getShopNo(), noWxGm,keyword,0, 1000, new ResponseCallback<RequestResponseParent<TinyAppEntity>>() {
            @Override
            public void onResponse(RequestResponseParent<TinyAppEntity> response) {
                handleParent(response);
            }

            public void handleParent(RequestResponseParent<TinyAppEntity> response) {
                Logger.debug("TinyAppSearchPresenter","reqSearchResult  34---->"+response);
                if (!isSuccess()) {
                    Logger.error("TinyAppSearchPresenter", getErrorMessage());
                } else {
                    // Only a positive total counts as a hit, and the rows are passed on as they
                    // were returned.
                    if (response != null&&response.getTotal()>0) {
                        ConfirmDialog.log("TinyAppSearchPresenter", "response 37---->" + response);

                        List<TinyAppEntity> rows = response.getRows();
                        getView().showResults(rows);
                        return;
                    }
                }
                // This is reached on a failed response and on an empty total, so the view gets a
                // message in every case where it gets no results.
                getView().showMessage("");
            }

            @Override
            public void onError(Call call, Exception exception) {
                // Network errors take the same path as empty results: an empty message and no
                // result list.
                getView().showMessage("");
            }
        });
    }
}
