package com.zaldalin.jm.ui.scancoupons;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MerchantApi;

/**
 * Contract for the entry screen. The view only needs detach, called when submission ends.
 */
public class ConsumerEntryContract {
	public static abstract class Presenter extends MvpPresenter<MerchantApi,View2>{
	}

	public interface View2{
		void detach();
	}
}
