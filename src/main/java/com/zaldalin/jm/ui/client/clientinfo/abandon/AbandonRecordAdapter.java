package com.zaldalin.jm.ui.client.clientinfo.abandon;

import android.text.TextUtils;
import android.view.View;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.GiveUpDetailInfo;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.TimeUtils;

import java.util.List;

/**
 * Binds one item_abandon_record row per GiveUpDetailInfo.
 */
public class AbandonRecordAdapter extends b_2<GiveUpDetailInfo, c_2> {

    public AbandonRecordAdapter(List<GiveUpDetailInfo> data) {
        super(R.layout.item_abandon_record, data);
    }

    @Override
    protected void a(c_2 helper, GiveUpDetailInfo item) {
        // The time and the date are both taken from the same createDate.
        helper.a(R.id.tv_abandon_record_time, TimeUtils.getTimePart(item.getCreateDate()));
        helper.a(R.id.tv_abandon_record_date, DateUtils.normalizeDate(item.getCreateDate(), "yyyy-MM-dd"));
        helper.a(R.id.tv_abandon_record_count, item.getGiveUpCount());

        helper.a(R.id.tv_abandon_record_cause, item.getResean());

        // Rows are reused, so the status block is made visible again before the check below.
        // Otherwise a row that was hidden once would stay hidden.
        helper.d(R.id.ll_abandon_record_check_status).setVisibility(View.VISIBLE);
        if ("AGREE".equals(item.getCheckResult())) {
            helper.b(R.id.tv_abandon_record_check_status, R.string.abandon_record_agree);
        } else if ("WAIT".equals(item.getCheckResult())) {
            helper.b(R.id.tv_abandon_record_check_status, R.string.abandon_record_wait);
        } else if ("REJECT".equals(item.getCheckResult())) {
            helper.b(R.id.tv_abandon_record_check_status, R.string.abandon_record_reject);
        } else {
            // Any other result, including null, hides the whole status block.
            helper.d(R.id.ll_abandon_record_check_status).setVisibility(View.GONE);
        }

        helper.a(R.id.tv_abandon_record_cause_txt, item.getResean());
        helper.a(R.id.tv_abandon_record_need_product, item.getBomName());
        String followNum = item.getFollowNum();
        // An empty or null followNum is shown as "0".
        if (!TextUtils.isEmpty(followNum))
            helper.a(R.id.tv_abandon_record_follow_count, b_4.getString(R.string
                    .buy_record_giveup_count, followNum));
        else
            helper.a(R.id.tv_abandon_record_follow_count, b_4.getString(R.string
                    .buy_record_giveup_count, "0"));
        helper.c(R.id.tv_abandon_record_follow_count);
    }
}
