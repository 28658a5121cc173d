/*
 * Pairs an abstract presenter, typed to MerchantApi and ManageView, with a view that reports only
 * success or an error message.
 */
package com.zaldalin.jm.ui.today.manage.contract;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;

public class ManageContract {
   public static abstract class ManagePresenter extends MvpPresenter<MerchantApi,ManageView>{

   }

   public interface ManageView{
        void showSuccess();

        void showError(String error);
    }
}
