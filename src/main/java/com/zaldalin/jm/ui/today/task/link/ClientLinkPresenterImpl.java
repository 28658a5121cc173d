/*
 * Loads the client-link screen's data and hands it to the view: loadClientLinkHead fetches the
 * group headers and their counts, and loadClientLinkItems fetches the rows for one group. Both
 * read the current user from UserSession, and the callbacks report results or failures through
 * getView().
 */
package com.zaldalin.jm.ui.today.task.link;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ClientLinkHeadInfo;
import com.zaldalin.jm.bean.ClientLinkItemParentInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;

import okhttp3.Call;

public class ClientLinkPresenterImpl extends ClientLinkContract.ClientLinkPresenter {
    /**
     * Fetches the child rows for one group's code list and task type. Network and server failures
     * both end in showErrorMessage.
     */
    public void loadClientLinkItems(String codeList, String comTaskType, String flag) {
        UserInfo user = UserSession.getUser();
        MerchantApi.queryComTaskIndexPage(user.getMemberNoGuid(), user.getMemberNoMerchant(), codeList, comTaskType, flag, new ResponseCallback<ClientLinkItemParentInfo>() {
            @Override
            public void onResponse(ClientLinkItemParentInfo o) {
                handleItems(o);
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                getView().showErrorMessage(getErrorMessage());
            }

            public void handleItems(ClientLinkItemParentInfo data) {
                // Only the reply's rows reach the view; the rest of the parent object is not
                // passed on.
                if (isSuccess())
                    getView().showItems(data.getRows());
                else
                    getView().showErrorMessage(getErrorMessage());
            }
        });
    }

    /**
     * Fetches the group headers for the given filter; any failure, network or server, ends in
     * showEmpty rather than an error message.
     */
    public void loadClientLinkHead(String filterType) {
        UserInfo user = UserSession.getUser();
        MerchantApi.queryComTaskChooseIndex(user.getMemberNoGuid(), user.getMemberNoMerchant(), filterType, new ResponseCallback<ClientLinkHeadInfo>() {
            @Override
            public void onResponse(ClientLinkHeadInfo o) {
                handleHead(o);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Unlike the item load, a network error here prints no stack trace and shows no
                // message.
                getView().showEmpty();
            }

            public void handleHead(ClientLinkHeadInfo data) {
                if (isSuccess())
                    getView().showHead(data.getDetail(), data.getNumToday(), data.getNumDis());
                else
                    getView().showEmpty();
            }
        });
    }
}
