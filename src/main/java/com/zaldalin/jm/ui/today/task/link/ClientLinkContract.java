/*
 * Pairs the client-link screen's view callbacks with an abstract presenter bound to MerchantApi
 * and that view, which ClientLinkPresenterImpl extends with its loading calls.
 */
package com.zaldalin.jm.ui.today.task.link;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ClientLinkIndexInfo;
import com.zaldalin.jm.bean.ClientLinkItemInfo;

import java.util.List;

public class ClientLinkContract {
    public interface ClientLinkView {
        void showItems(List<ClientLinkItemInfo> rows);
        /**
         * Receives the group list together with two separate counts from the header reply.
         */
        void showHead(List<ClientLinkIndexInfo> data, int numToday, int numDis);
        void showEmpty();
        void showErrorMessage(String message);
    }

    public static abstract class ClientLinkPresenter extends MvpPresenter<MerchantApi, ClientLinkView> {
    }
}
