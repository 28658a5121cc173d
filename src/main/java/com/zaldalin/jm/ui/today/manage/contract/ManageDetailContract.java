/*
 * Pairs the manage-detail presenter, typed to MerchantApi and ManageDetailView, with a view
 * interface. That view receives the loaded ManageWorkDetailInfo and has separate callbacks for
 * send, save, completion failure, load failure and general errors.
 */
package com.zaldalin.jm.ui.today.manage.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ManageWorkDetailInfo;

public class ManageDetailContract {
    public static abstract class ManageDetailPresenter extends MvpPresenter<MerchantApi,ManageDetailView>{


    }
    public interface ManageDetailView{
        void showDetail(ManageWorkDetailInfo detailInfo);

        void showError(String error);

        void onSendSuccess();

        void onSaveSuccess();

        void showCompleteFailed();

        void showLoadFailed();
    }
}
