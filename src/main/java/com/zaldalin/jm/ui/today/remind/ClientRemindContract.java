/*
 * Pairs the presenter base and view callbacks for the client-reminder screen: the presenter is an
 * MvpPresenter over MerchantApi driving a ClientRemindView, which gets either reminder data or an
 * error message.
 */
package com.zaldalin.jm.ui.today.remind;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ClientRemainInfo;

public class ClientRemindContract {

    public abstract static class ClientRemindPresenterBase extends MvpPresenter<MerchantApi, ClientRemindView> {

    }

    public interface ClientRemindView {
        /**
         * 今日提醒数据
         * @param remainInfo  ClientRemainInfo
         */
        void showRemainInfo(ClientRemainInfo remainInfo);

        /**
         * Description:  展示错误信息
         *
         * @param message   错误信息
         */
        void showError(String message);
    }



}
