package com.zaldalin.jm.ui.scancoupons;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;

import okhttp3.Call;

public class ConsumerEntryPresenter extends ConsumerEntryContract.Presenter {
	public void submitCoupon(String couponNumber , String plcCode) {
		// Only a successful submission closes the entry screen; a failed one is shown on it. An
		// answer that comes after the screen is closed is dropped.
		MerchantApi.queryRecordDetail(couponNumber, plcCode, new ResponseCallback() {
			@Override
			public void onResponse(Object o) {
				if (getView() == null) {
					return;
				}
				if (isSuccess()) {
					getView().detach();
				} else {
					getView().showError(getErrorMessage());
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				if (getView() != null) {
					getView().showError("");
				}
			}
		});
	}
}
