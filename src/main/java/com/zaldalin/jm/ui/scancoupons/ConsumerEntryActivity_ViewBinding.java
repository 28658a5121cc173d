/*
 * Wires the three annotated views of ConsumerEntryActivity from the given root and clears them on
 * unbind. The title bar is not handled here.
 */
package com.zaldalin.jm.ui.scancoupons;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class ConsumerEntryActivity_ViewBinding implements Unbinder {
	private ConsumerEntryActivity target;

	public ConsumerEntryActivity_ViewBinding(ConsumerEntryActivity target, View source) {
		this.target = target;

		// The description string names the field in the exception thrown when the id is missing or
		// the view has another type.
		target.editCardNumber = Utils.findRequiredViewAsType(source, R.id.edit_card_number, "field 'editCardNumber'", EditText.class);
		target.editPlcCode = Utils.findRequiredViewAsType(source, R.id.edit_plc_code, "field 'editPlcCode'", EditText.class);
		target.btnSubmitCoupons = Utils.findRequiredViewAsType(source, R.id.btn_submit_coupons, "field 'btnSubmitCoupons'", Button.class);
	}

	@Override
	public void unbind() {
		ConsumerEntryActivity target = this.target;
		// A second unbind throws, because the target was nulled by the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.editCardNumber = null;
		target.editPlcCode = null;
		target.btnSubmitCoupons = null;
	}
}
