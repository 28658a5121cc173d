/*
 * Entry form for a coupon number and a code, submitted through ConsumerEntryPresenter. When opened
 * from the scanner, the scanned number arrives in the extras under
 * ScanCouponsActivity.scanExtraKey and fills the card field. Submit checks that both fields are
 * non-empty before calling the presenter, which closes the screen through detach on success and
 * reports through showError otherwise.
 */
package com.zaldalin.jm.ui.scancoupons;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.ui.base.BaseActivity;

public class ConsumerEntryActivity extends BaseActivity<ConsumerEntryPresenter,MerchantApi>
		implements View.OnClickListener,ConsumerEntryContract.View2 {
	private Bundle bundle;
	private String cardNumber;
	@BindView(R.id.edit_card_number)
	EditText editCardNumber;
	@BindView(R.id.edit_plc_code)
	EditText editPlcCode;
	@BindView(R.id.btn_submit_coupons)
	Button btnSubmitCoupons;

	/**
	 * Not bound by ButterKnife; initTitleBar looks it up by id.
	 */
	CustomTitleBar titleBar;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_consumer_entry;
	}

	@Override
	protected void initData() {
		// Opened from the scanner's entry button, there are no extras and the field stays empty; a
		// bundle without the key gives null, which setText shows as empty text.
		if (getIntent() != null && (bundle = getIntent().getExtras()) != null) {
			cardNumber = bundle.getString(ScanCouponsActivity.scanExtraKey);
			editCardNumber.setText(cardNumber);
			// Puts the cursor after the prefilled number so typing appends to it.
			editCardNumber.setSelection(editCardNumber.getText().length());
		}
	}

	@Override
	protected void initListeners() {
		initTitleBar();
		bindListeners();
	}

	private void bindListeners() {
		btnSubmitCoupons.setOnClickListener(this);
	}

	private void initTitleBar() {
		titleBar = (CustomTitleBar) findViewById(R.id.im_view_title);
		titleBar.setTextLeft(R.string.back);
		titleBar.setTextCenter(getString(R.string.consumer_entry_title));
		titleBar.setLeftImageResource(R.mipmap.icon_back);
		titleBar.setOnClickLeftViewListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_submit_coupons:
				submit();
				break;
			default:
				break;
		}
	}

	private void submit() {
		String couponsNumber = editCardNumber.getText().toString();
		String plcCode = editPlcCode.getText().toString();
		// The card number is checked first, so with both fields empty only the card-number toast
		// appears.
		if (TextUtils.isEmpty(couponsNumber)) {
			ToastUtil.showAppToast("请输入卡券号！", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(plcCode)) {
			ToastUtil.showAppToast("请输入邀请码！", Toast.LENGTH_SHORT);
		} else {
			// Text is not trimmed, so a field of spaces passes both checks.
			getPresenter().submitCoupon(couponsNumber, plcCode);
		}
	}

	@Override
	public void detach() {
		finish();
	}

	@Override
	public void showError(String msg) {
		// Falls back to commit_fail when the server sends no message.
		ToastUtil.showShortAppToast(TextUtils.isEmpty(msg) ? getString(R.string.commit_fail) : msg);
	}
}
