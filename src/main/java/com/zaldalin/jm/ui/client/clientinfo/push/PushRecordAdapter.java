/*
 * Binds each PushRecordInfo to an item_push_record row in a list. convert shows the push date in
 * two ways: whole, inside the push_time string, and split into date and time parts by TimeUtils.
 * The row also shows the message title and content.
 */
package com.zaldalin.jm.ui.client.clientinfo.push;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.PushRecordInfo;
import com.zaldalin.jm.util.TimeUtils;

import java.util.List;

/**
 * 描述：会员消息记录适配器
 */
public class PushRecordAdapter extends BaseQuickAdapter<PushRecordInfo, BaseViewHolder> {

    public PushRecordAdapter(List<PushRecordInfo> records) {
        super(R.layout.item_push_record, records);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                     PushRecordInfo item) {
        // If any step throws, the trace is printed and the remaining fields of that row are not
        // set, so those views keep their previous text.
        try {
            helper.setText(R.id.tv_push_time, String.format(
                    mContext.getString(R.string.push_time), item.getPushDate()));
            String time = TimeUtils.getTimePart(item.getPushDate());
            helper.setText(R.id.tv_push_record_date,  TimeUtils.getDatePart(item.getPushDate()));
            helper.setText(R.id.tv_push_record_time, time);
            helper.setText(R.id.tv_push_title, item.getMsgTitle());
            helper.setText(R.id.tv_push_content, item.getMsgContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
