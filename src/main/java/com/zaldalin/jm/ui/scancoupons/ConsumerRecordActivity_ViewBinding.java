/*
 * Binds the title bar, list, hint view and list container of ConsumerRecordActivity from the given
 * root, and nulls them on unbind. Unlike the entry screen, the title bar here is injected rather
 * than looked up by hand.
 */
package com.zaldalin.jm.ui.scancoupons;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class ConsumerRecordActivity_ViewBinding implements Unbinder {
	private ConsumerRecordActivity target;

	public ConsumerRecordActivity_ViewBinding(ConsumerRecordActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent or the view has another type, and the message
		// names the field.
		target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.im_view_title, "field 'mCustomTitleBar'", CustomTitleBar.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_conusmer_list, "field 'mRecyclerView'", RecyclerView.class);
		target.mHintView = Utils.findRequiredViewAsType(source, R.id.rl_hint_view, "field 'mHintView'", RelativeLayout.class);
		target.loadDataView = Utils.findRequiredViewAsType(source, R.id.loaddata_view, "field 'loadDataView'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		ConsumerRecordActivity target = this.target;
		// Unbinding twice throws, since the target reference was cleared the first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCustomTitleBar = null;
		target.mRecyclerView = null;
		target.mHintView = null;
		target.loadDataView = null;
	}
}
