/*
 * Shows ConsumRecordItem rows as a timeline, each with coupon name, coupon number and use date.
 * Even positions get a dot, the first with its own image, and a divider separates every row from
 * the next. setRecords replaces the list and refreshes, and a null list counts as zero rows.
 */
package com.zaldalin.jm.ui.scancoupons;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.ConsumRecordItem;

import java.util.List;

public class ConsumerRecordAdapter extends RecyclerView.Adapter {
	private ConsumerRecordActivity activity;
	private LayoutInflater inflater;

	private List<ConsumRecordItem> records;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((RecordViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is passed into inflateItem's position parameter, which ignores it; there is
		// only one row layout.
		return inflateItem(parent, viewType);
	}

	public ConsumerRecordAdapter(ConsumerRecordActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	public void setRecords(List<ConsumRecordItem> records) {
		// Keeps the caller's list itself rather than a copy.
		this.records = records;
		notifyDataSetChanged();
	}

	class RecordViewHolder extends RecyclerView.ViewHolder {
		ImageView dot;
		TextView couponName, cardVoucher, spendingTime;
		View divider;

		public RecordViewHolder(View itemView) {
			super(itemView);
			this.dot = (ImageView) itemView.findViewById(R.id.line_dian);
			this.couponName = (TextView) itemView.findViewById(R.id.coupon_name);
			this.cardVoucher = (TextView) itemView.findViewById(R.id.card_voucher);
			this.spendingTime = (TextView) itemView.findViewById(R.id.spending_time);
			this.divider = itemView.findViewById(R.id.line);
		}
	}

	public RecordViewHolder inflateItem(ViewGroup parent, int position) {
		return new RecordViewHolder(inflater.inflate(R.layout.item_consumer_record, parent, false));
	}

	public void bindItem(RecordViewHolder viewHolder, int position) {
		// Visibility is set on every path because holders are recycled. Position 0 shows the first
		// dot image, 1 and 3 hide the dot, and 2 shows the second image.
		if (position % 2 == 1) {
			viewHolder.dot.setVisibility(View.GONE);
		} else {
			if (position > 0) {
				viewHolder.dot.setVisibility(View.VISIBLE);
				viewHolder.dot.setImageResource(R.mipmap.ic_time_line_creal2);
			} else {
				viewHolder.dot.setVisibility(View.VISIBLE);
				viewHolder.dot.setImageResource(R.mipmap.ic_time_line_creal1);
			}
		}
		ConsumRecordItem record = records.get(position);
		// The divider hides only on the last row: with 3 records, rows 0 and 1 show it and row 2
		// does not.
		viewHolder.divider.setVisibility(position != records.size() - 1 ? View.VISIBLE : View.GONE);
		viewHolder.couponName.setText(record.getCouponName());
		viewHolder.cardVoucher.setText(record.getCouponNo());
		viewHolder.spendingTime.setText(record.getUseDate());
	}

	@Override
	public int getItemCount() {
		return records == null ? 0 : records.size();
	}
}
