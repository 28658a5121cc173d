/*
 * Binds one GiveUpDetailInfo per row: the date and the time, both taken from createDate, the pause
 * label the presenter set, the reason, the check status and the follow count, which is the only
 * view registered for child clicks.
 */
package com.zaldalin.jm.ui.client.clientinfo.abandon;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.GiveUpDetailInfo;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.TimeUtils;

import java.util.List;

public class AbandonRecordAdapter extends BaseQuickAdapter<GiveUpDetailInfo, BaseViewHolder> {

    public AbandonRecordAdapter(List<GiveUpDetailInfo> data) {
        super(R.layout.item_abandon_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiveUpDetailInfo item) {
        helper.setText(R.id.tv_abandon_record_time, TimeUtils.getTimePart(item.getCreateDate()));
        helper.setText(R.id.tv_abandon_record_date, DateUtils.normalizeDate(item.getCreateDate(), "yyyy-MM-dd"));
        helper.setText(R.id.tv_abandon_record_count, item.getGiveUpCount());

        // The reason text fills both tv_abandon_record_cause and tv_abandon_record_cause_txt.
        helper.setText(R.id.tv_abandon_record_cause, item.getResean());

        // Rows are recycled, so the status block is made visible again on each bind before an
        // unknown result can hide it.
        helper.getView(R.id.ll_abandon_record_check_status).setVisibility(View.VISIBLE);
        // With the constant first, a null checkResult falls through to the hidden case.
        if ("AGREE".equals(item.getCheckResult())) {
            helper.setText(R.id.tv_abandon_record_check_status, R.string.abandon_record_agree);
        } else if ("WAIT".equals(item.getCheckResult())) {
            helper.setText(R.id.tv_abandon_record_check_status, R.string.abandon_record_wait);
        } else if ("REJECT".equals(item.getCheckResult())) {
            helper.setText(R.id.tv_abandon_record_check_status, R.string.abandon_record_reject);
        } else {
            helper.getView(R.id.ll_abandon_record_check_status).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_abandon_record_cause_txt, item.getResean());
        helper.setText(R.id.tv_abandon_record_need_product, item.getBomName());
        String followNum = item.getFollowNum();
        // A null or empty followNum is shown as "0" in the same string.
        if (!TextUtils.isEmpty(followNum))
            helper.setText(R.id.tv_abandon_record_follow_count, mContext.getString(R.string
                    .buy_record_giveup_count, followNum));
        else
            helper.setText(R.id.tv_abandon_record_follow_count, mContext.getString(R.string
                    .buy_record_giveup_count, "0"));
        // The fragment's OnItemChildClickListener receives taps on this view together with the row
        // position.
        helper.addOnClickListener(R.id.tv_abandon_record_follow_count);
    }
}
