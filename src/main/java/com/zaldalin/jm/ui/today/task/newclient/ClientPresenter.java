/*
 * Loads the new-client summary and pages of client rows from MerchantApi and hands the results to
 * the view. Paging state lives in the caller's PageModel. Refresh resets it and next-page advances
 * it before the shared list request, while an exhausted model only reports that there are no more
 * rows.
 */
package com.zaldalin.jm.ui.today.task.newclient;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ClientGangInfo;
import com.zaldalin.jm.ui.base.PageModel;

import okhttp3.Call;

public class ClientPresenter extends ClientContract.ClientPresenterBase {

    /**
     * Network errors pass an empty message; responses the callback marks as failed pass its error
     * message.
     */
    public void loadGangInfo(String guid, String merchant) {
        MerchantApi.queryMemberStatus(guid, merchant,
                new ResponseCallback<ClientGangInfo>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ClientPresenter.this.getView().showError("");
                    }
                    @Override
                    public void onResponse(ClientGangInfo response) {
                        handleGangInfo(response);
                    }

                    public void handleGangInfo(ClientGangInfo response) {
                        if (isSuccess()) {
                            ClientPresenter.this.getView().showDetail(response);
                        } else {
                            ClientPresenter.this.getView().showError(getErrorMessage());
                        }
                    }
                });
    }

    /**
     * A successful response that is null calls no view method at all.
     */
    public void loadClientList(String guid, String merchant, int start,int limit) {

        MerchantApi.listMemberPage(guid,merchant,start,limit,new ResponseCallback<ClientGangInfo>() {
            @Override
            public void onError(Call call, Exception e) {
                ClientPresenter.this.getView().showError("");
            }
            @Override
            public void onResponse(ClientGangInfo response) {
                handleClientList(response);
            }

            public void handleClientList(ClientGangInfo response) {
                if (isSuccess()) {
                    if (response != null) {
                        ClientPresenter.this.getView().showClients(response.getRows());
                    }
                } else {
                    ClientPresenter.this.getView().showError(getErrorMessage());
                }
            }
        });
    }

    /**
     * The model is advanced before the request, so the call uses the next start and limit; when
     * nothing is left, no request is made.
     */
    public void loadNextPage(String guid, String merchant, PageModel pageModel) {
        if (pageModel.hasMore()) {
            pageModel.next();
            loadClientList(guid,merchant,pageModel.getStart(),pageModel.getLimit());
        } else {
            getView().showNoMore();
        }
    }

    /**
     * Resets the model to its first page before requesting, so showClients can treat the result as
     * a replacement of the rows.
     */
    public void refreshClients(String guid, String merchant,PageModel pageModel) {
        pageModel.reset();
        loadClientList(guid,merchant,pageModel.getStart(),pageModel.getLimit());
    }
}
