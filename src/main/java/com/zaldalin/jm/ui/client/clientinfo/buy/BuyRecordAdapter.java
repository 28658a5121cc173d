/*
 * Binds each purchase record to one row of the item_buy_record layout. The amount is converted
 * from fen to yuan and given a unit suffix. The end date is split into separate date and time
 * cells, and the delivery time has its seconds trimmed. An empty follow remark is shown as empty
 * text, and an empty product remark is replaced by a fixed label. The follow-count text is
 * registered as a clickable child, so taps on it reach the item-child listener that
 * BuyRecordFragment sets.
 */
package com.zaldalin.jm.ui.client.clientinfo.buy;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.BuyRecordInfo;
import com.zaldalin.jm.util.MoneyUtils;
import com.zaldalin.jm.util.TimeUtils;

import java.util.List;

public class BuyRecordAdapter extends BaseQuickAdapter<BuyRecordInfo, BaseViewHolder> {
    public BuyRecordAdapter(List<BuyRecordInfo> data) {
        super(R.layout.item_buy_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyRecordInfo item) {
        try {
            // Order amounts arrive in fen; MoneyUtils.fenToYuan converts them before the unit
            // string is appended.
            String price = MoneyUtils.fenToYuan(item.getOrderAmount()) + mContext.getString(R.string.buy_record_unit_yuan);
            helper.setText(R.id.tv_buy_record_price, price);
            helper.setText(R.id.tv_buy_record_follow_count, mContext.getString(R.string.buy_record_follow_count, item.getFollowNum()));
            // The same end-date value feeds two cells, one with its date part and one with its
            // time part.
            String date = TimeUtils.getDatePart(item.getEndDate());
            String time = TimeUtils.getTimePart(item.getEndDate());
            String deliveryTime = TimeUtils.trimSeconds(item.getDeliverTime());
            helper.setText(R.id.tv_buy_record_date,date);
            helper.setText(R.id.tv_buy_record_time, time);
            helper.setText(R.id.tv_buy_record_deliver_time, deliveryTime);

            if (TextUtils.isEmpty(item.getRemark())) {
                helper.setText(R.id.tv_buy_record_follow_remark, "");
            } else {
                helper.setText(R.id.tv_buy_record_follow_remark, item.getRemark());
            }
            // Registering this id lets BuyRecordFragment's item-child listener receive the tap
            // together with the row position.
            helper.addOnClickListener(R.id.tv_buy_record_follow_count);
            if (TextUtils.isEmpty(item.getRemark2())) {
                // A missing product remark shows the fixed label rather than an empty cell.
                helper.setText(R.id.tv_buy_record_buy_product,"其他");
            } else {
                helper.setText(R.id.tv_buy_record_buy_product,item.getRemark2());
            }

        } catch (Exception e) {
            // An exception at any step is only printed, so the fields after the failing step are
            // not set for this item.
            e.printStackTrace();
        }
    }
}
