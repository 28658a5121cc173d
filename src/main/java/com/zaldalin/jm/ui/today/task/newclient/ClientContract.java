/*
 * Declares the presenter base, bound to MerchantApi, and the view callbacks it drives: summary
 * with first rows, further pages, end of paging, and failures.
 */
package com.zaldalin.jm.ui.today.task.newclient;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ClientGangInfo;
import com.zaldalin.jm.bean.ClientGangItemInfo;

import java.util.ArrayList;

public class ClientContract {

    public static abstract class ClientPresenterBase extends MvpPresenter<MerchantApi, ClientContract.ClientView> {
    }
    public interface ClientView {

        void showClients(ArrayList<ClientGangItemInfo> list);
        void showDetail(ClientGangInfo info);
        void showNoMore();
        void showError(String message);

    }
}
