package com.zaldalin.jm.ui.client.clientinfo.order;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberApi2;

public class OrderContract {

    /**
     * onSaveSuccess follows a successful save. onSaveError follows every kind of failure.
     */
    public interface OrderView {
        void onSaveSuccess();

        void onSaveError(String errorMessage);
    }

    public static abstract class OrderPresenterBase extends MvpPresenter<MemberApi2, OrderView> {
    }
}
