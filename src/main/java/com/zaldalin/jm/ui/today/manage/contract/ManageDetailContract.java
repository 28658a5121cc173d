package com.zaldalin.jm.ui.today.manage.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ManageWorkDetailInfo;

/**
 * Contract for the manage detail screen. The presenter works on MerchantApi, and the view receives
 * detail, submit, save, change and reset callbacks.
 */
public class ManageDetailContract {
    public static abstract class ManageDetailPresenter extends MvpPresenter<MerchantApi,ManageDetailView>{


    }
    public interface ManageDetailView{
        void onDetailLoaded(ManageWorkDetailInfo detailInfo);

        void onLoadFailed(String error);

        void onSubmitSuccess();

        void onSaveSuccess();

        void onDataChanged();

        void onStateReset();
    }
}
