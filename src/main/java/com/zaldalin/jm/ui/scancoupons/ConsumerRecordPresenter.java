/*
 * Sends one listMemberRecords request per loadRecords call with the merchant, shop, member and
 * paging values. The parsed rows go to the view's showRecords, and a request error calls detach.
 * Both paths check for a null view, so a reply that arrives after the view is gone is dropped.
 */
package com.zaldalin.jm.ui.scancoupons;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.ConsumRecordInfo;

import okhttp3.Call;

public class ConsumerRecordPresenter extends ConsumerRecordContract.Presenter {
	public void loadRecords(String merchantNo, String shopNo, String memberNoGuid, int pageIndex, int pageSize) {
		MerchantApi.listMemberRecords(merchantNo, shopNo, memberNoGuid, pageIndex, pageSize, new ResponseCallback<ConsumRecordInfo>() {
			@Override
			public void onResponse(ConsumRecordInfo o) {
				handleRecords(o);
			}

			public void handleRecords(ConsumRecordInfo record){
				// getView() may be null here. The rows are then dropped.
				if (getView() != null){
					getView().showRecords(record.getRows());
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				if (getView() != null){
					getView().detach();
				}
			}
		});
	}
}
