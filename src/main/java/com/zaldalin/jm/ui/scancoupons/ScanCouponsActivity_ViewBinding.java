/*
 * Binds the two link TextViews of ScanCouponsActivity and routes clicks on both to onClickView.
 * The listener type is DebouncingOnClickListener, which ignores quick repeat clicks. The views are
 * kept in fields so unbind can remove their listeners.
 */
package com.zaldalin.jm.ui.scancoupons;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class ScanCouponsActivity_ViewBinding implements Unbinder {
	private ScanCouponsActivity target;

	private View viewRecordConsumer;
	private View viewConsumerEntry;

	public ScanCouponsActivity_ViewBinding(final ScanCouponsActivity target, View source) {
		this.target = target;

		View view;
		// One lookup serves both the field and the click method, as the description string says.
		view = Utils.findRequiredView(source, R.id.record_consumer, "field 'recordsConsumer' and method 'onClickView'");
		target.recordsConsumer = Utils.castView(view, R.id.record_consumer, "field 'recordsConsumer'", TextView.class);
		viewRecordConsumer = view;
		// Debouncing blocks a fast double tap from opening the record screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.consumer_entry, "field 'consumerEntry' and method 'onClickView'");
		target.consumerEntry = Utils.castView(view, R.id.consumer_entry, "field 'consumerEntry'", TextView.class);
		viewConsumerEntry = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickView(v);
			}
		});
	}

	@Override
	public void unbind() {
		ScanCouponsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recordsConsumer = null;
		target.consumerEntry = null;

		// The listeners are removed before the view references are dropped, so the views no longer
		// call the unbound activity.
		viewRecordConsumer.setOnClickListener(null);
		viewRecordConsumer = null;
		viewConsumerEntry.setOnClickListener(null);
		viewConsumerEntry = null;
	}
}
