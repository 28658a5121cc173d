package com.zaldalin.jm.ui.client.clientinfo.push;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.PushRecordInfo;
import com.zaldalin.jm.util.TimeUtils;

import java.util.List;

/**
 * 描述：会员消息记录适配器
 */
public class PushRecordAdapter extends b_2<PushRecordInfo, c_2> {

    /**
     * Rows use item_push_record. The list passed in is the fragment's records list.
     */
    public PushRecordAdapter(List<PushRecordInfo> records) {
        super(R.layout.item_push_record, records);
    }

    @Override
    protected void a(c_2 helper,
                     PushRecordInfo item) {
        // An exception while filling a row is only printed. Fields already set stay, and the rest
        // of the row stays unfilled, so one bad push date does not stop the list.
        try {
            helper.a(R.id.tv_push_time, String.format(
                    b_4.getString(R.string.push_time), item.getPushDate()));
            String time = TimeUtils.getTimePart(item.getPushDate());
            helper.a(R.id.tv_push_record_date,  TimeUtils.getDatePart(item.getPushDate()));
            helper.a(R.id.tv_push_record_time, time);
            helper.a(R.id.tv_push_title, item.getMsgTitle());
            helper.a(R.id.tv_push_content, item.getMsgContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
