package com.zaldalin.jm.ui.scancoupons;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;

import okhttp3.Call;

public class ConsumerEntryPresenter extends ConsumerEntryContract.Presenter {
	public void submitCoupon(String couponNumber , String plcCode) {
		// Both outcomes call detach, so the entry screen closes whether or not the call succeeded.
		MerchantApi.queryRecordDetail(couponNumber, plcCode, new ResponseCallback() {
			@Override
			public void onResponse(Object o) {
				getView().detach();
			}

			@Override
			public void onError(Call call, Exception e) {
				getView().detach();
			}
		});
	}
}
