package com.zaldalin.jm.ui.scancoupons;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;

/**
 * Contract for the entry screen: detach closes it after a successful submission, and showError
 * tells of a failed one.
 */
public class ConsumerEntryContract {
	public static abstract class Presenter extends MvpPresenter<MerchantApi,View2>{
	}

	public interface View2{
		void detach();

		void showError(String msg);
	}
}
