/*
 * Declares the two roles of the purchase-record screen: the view receives either a record list or
 * an error text, and the presenter base ties MemberApi2 to that view type.
 */
package com.zaldalin.jm.ui.client.clientinfo.buy;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.BuyRecordInfo;

import java.util.List;

public class BuyRecordContract {
    public interface View2 {
        void showRecords(List<BuyRecordInfo> records);

        void showError(String error);
    }

    public static abstract class BasePresenter extends MvpPresenter<MemberApi2, View2> {
    }
}
