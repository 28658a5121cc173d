package com.zaldalin.jm.ui.today.material.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.FodderCenterInfo;

/**
 * The center view has four outcomes: content, an error code, a message, or empty.
 */
public class FodderCenterContract {

    public interface View2 {
        void showFodderCenter(FodderCenterInfo info);
        void showError(String errCode);
        void showMessage(String msg);
        void showEmpty();
    }

    public static abstract class Presenter extends MvpPresenter<MerchantApi, View2> {
        public abstract void deleteFodder(String shopId, String id, String type, String sortId);
        public abstract void loadFodderCenter(String accessToken, String pageNo, String pageSize, String shopId, String type, String category);
    }
}
