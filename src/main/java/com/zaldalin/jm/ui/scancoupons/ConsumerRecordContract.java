/*
 * View contract for the record list: the presenter hands over rows through showRecords and calls
 * detach when the request fails.
 */
package com.zaldalin.jm.ui.scancoupons;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ConsumRecordItem;

import java.util.List;

public class ConsumerRecordContract {
	public static abstract class Presenter extends MvpPresenter<MerchantApi,View2>{
	}

	public interface View2{
		void showRecords(List<ConsumRecordItem> records);
		void detach();
	}
}
