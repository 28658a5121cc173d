package com.zaldalin.jm.ui.today.task.chat.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.CMHomeInfo;

import java.util.List;

/**
 * The presenter drives View through MerchantApi. The view offers both showHomeList and
 * appendHomeList for list updates, plus loading, no-data and load-failed states.
 */
public class HomeContract {

    public abstract static class Presenter extends MvpPresenter<MerchantApi, View> {
        public abstract void loadWxClients();
        public abstract void loadMobileClients();
    }

    public interface View {

        void showHomeList(List<CMHomeInfo> homes);

        void appendHomeList(List<CMHomeInfo> result);

        void showLoadFailed();

        void showNoData();

        void showLoading();
    }
}
