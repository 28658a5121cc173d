/*
 * Binds each history record to one of two row layouts, chosen by the item type the record reports:
 * type 1 is a full follow-up row with contact way, content, reason and next-step rows, type 2 a
 * short group row. Spacing and the line view depend on the needBottom and last flags set by the
 * presenter, and the icon comes from the comTaskType code. The visibility checks set both outcomes
 * or reset first, because rows are recycled and would otherwise keep an earlier record's state.
 * Any exception during binding is caught and printed, so the row stays as far as it was filled.
 */
package com.zaldalin.jm.ui.client.clientinfo.history;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lj.common.util.Logger;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.HistoryRecordDetailInfo;
import com.zaldalin.jm.util.JsonUtils;
import com.zaldalin.jm.util.TimeUtils;

import java.util.List;

public class HistoryRecordAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<HistoryRecordDetailInfo, com.chad.library.adapter.base.BaseViewHolder> {

    public HistoryRecordAdapter(List<HistoryRecordDetailInfo> data) {
        super(data);
        // Only these two types have a layout registered.
        addItemType(1, R.layout.item_history_record_normal);
        addItemType(2, R.layout.item_history_record_special);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final HistoryRecordDetailInfo recordInfo) {
        try {
            // This view, the line, the icon and the time view are looked up before the type
            // switch, so both layouts must contain them.
            LinearLayout llContent = (LinearLayout) helper.getView(R.id.ll_item_follow_record_white_root);
            LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
            int space30 = (int) mContext.getResources().getDimension(R.dimen.space_30px);
            // Every row gets a top margin of space30; needBottom adds the same bottom margin,
            // marking the last record of a day so a gap separates days.
            if (recordInfo.isNeedBottom()) {
                rootParams.setMargins(0, space30, 0, space30);
                llContent.setLayoutParams(rootParams);
            } else {
                rootParams.setMargins(0, space30, 0, 0);
                llContent.setLayoutParams(rootParams);
            }
            TextView tvLine = (TextView) helper.getView(R.id.tv_item_follow_record_white_line);
            // The last record also gets the bottom margin and hides its line view.
            if (recordInfo.isLast()) {
                rootParams.setMargins(0, space30, 0, space30);
                llContent.setLayoutParams(rootParams);
                tvLine.setVisibility(View.GONE);
            } else {
                tvLine.setVisibility(View.VISIBLE);
            }
            ImageView ivWay = (ImageView) helper.getView(R.id.iv_contact_way_icon);
            // Empty and SYSTEM codes share the follow icon; each other listed code has its own
            // icon.
            if (TextUtils.isEmpty(recordInfo.getComTaskType())) {
                // Empty data
                ivWay.setImageResource(R.mipmap.icon_way_follow);
            } else if ("GROUP".equals(recordInfo.getComTaskType())) {
                ivWay.setImageResource(R.mipmap.icon_task_group);//小组任务
            } else if ("REMIND".equals(recordInfo.getComTaskType())) {
                ivWay.setImageResource(R.mipmap.icon_task_remind);//提醒
            } else if ("COM_TASK".equals(recordInfo.getComTaskType())) {
                ivWay.setImageResource(R.mipmap.icon_task_com_task);//普通任务
            } else if ("INVITE".equals(recordInfo.getComTaskType())) {
                ivWay.setImageResource(R.mipmap.icon_task_invite);//邀约、
            } else if ("CLIENT_EXP".equals(recordInfo.getComTaskType())) {
                ivWay.setImageResource(R.mipmap.icon_task_client_exp);//随行体验
            } else if ("GUID_PM".equals(recordInfo.getComTaskType())) {
                ivWay.setImageResource(R.mipmap.icon_task_guide);//交接/分配任务，
            } else if ("PHONE".equals(recordInfo.getComTaskType())) {
                ivWay.setImageResource(R.mipmap.icon_way_call);//电话
            } else if ("SMS".equals(recordInfo.getComTaskType())) {
                ivWay.setImageResource(R.mipmap.icon_way_txt);//短信
            } else if ("WECHAT".equals(recordInfo.getComTaskType())) {
                ivWay.setImageResource(R.mipmap.icon_way_wechat);//微信
            } else if ("SYSTEM".equals(recordInfo.getComTaskType())) {
                ivWay.setImageResource(R.mipmap.icon_way_follow);
            }

            // Only the time part of followTime is shown in the row; the date appears in the
            // decoration's band above the day's first record.
            helper.setText(R.id.tv_abandon_record_time, TimeUtils.getTimePart(recordInfo.getFollowTime()));

            switch (helper.getItemViewType()) {
                case 1:
                    Logger.log("kai", "recordInfo==" + JsonUtils.toJson(recordInfo));
                    // PHONE, SMS and WECHAT get fixed labels; every other type shows its
                    // comTaskTypeName, which CLIENT_EXP may replace further down.
                    if ("PHONE".equals(recordInfo.getComTaskType())) {
                        helper.setText(R.id.tv_history_contact_way, "通话记录");
                    } else if ("SMS".equals(recordInfo.getComTaskType())) {
                        helper.setText(R.id.tv_history_contact_way, "短信记录");
                    } else if ("WECHAT".equals(recordInfo.getComTaskType())) {
                        helper.setText(R.id.tv_history_contact_way, "微信记录");
                    } else {
                        helper.setText(R.id.tv_history_contact_way, recordInfo.getComTaskTypeName());
                    }

                    helper.setText(R.id.tv_history_contact_content, recordInfo.getFollowInfo());
                    LinearLayout llRecordHistoryWhy = (LinearLayout) helper.getView(R.id.ll_history_why);
                    // The reason row is shown only when notDealReason is non-empty.
                    if (TextUtils.isEmpty(recordInfo.getNotDealReason())) {
                        llRecordHistoryWhy.setVisibility(View.GONE);
                        helper.setText(R.id.tv_history_why, recordInfo.getNotDealReason());
                    } else {
                        helper.setText(R.id.tv_history_why, recordInfo.getNotDealReason());
                        llRecordHistoryWhy.setVisibility(View.VISIBLE);
                    }

                    LinearLayout llNextType = (LinearLayout) helper.getView(R.id.ll_history_next_type);
                    LinearLayout llNextTime = (LinearLayout) helper.getView(R.id.ll_history_next_time);
                    // The next-time row follows nextDate, with seconds trimmed for display.
                    if (TextUtils.isEmpty(recordInfo.getNextDate())) {
                        llNextTime.setVisibility(View.GONE);
                        helper.setText(R.id.tv_history_next_time, TimeUtils.trimSeconds(recordInfo.getNextDate()));
                    } else {
                        llNextTime.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_history_next_time, TimeUtils.trimSeconds(recordInfo.getNextDate()));
                    }

                    // The next-type row follows taskName.
                    if (TextUtils.isEmpty(recordInfo.getTaskName())) {
                        llNextType.setVisibility(View.GONE);
                        helper.setText(R.id.tv_history_next_type, recordInfo.getTaskName());
                    } else {
                        llNextType.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_history_next_type, recordInfo.getTaskName());
                    }

                    // CLIENT_EXP hides both next-step rows, and with clientExpNum 0 its contact
                    // label becomes the not_shop_experience string. Every other type writes
                    // followTypeName into tv_history_why, replacing the notDealReason text while
                    // the row's visibility stays as set above.
                    if ("CLIENT_EXP".equals(recordInfo.getComTaskType())) {
                        llNextTime.setVisibility(View.GONE);
                        llNextType.setVisibility(View.GONE);
                        if (recordInfo.getClientExpNum() == 0) {
                            helper.setText(R.id.tv_history_contact_way, R.string.not_shop_experience);
                        }
                    } else {
                        helper.setText(R.id.tv_history_why, recordInfo.getFollowTypeName());
                    }

                    // The shop visit row is reset to hidden here.
                    LinearLayout llNextTime2 = (LinearLayout) helper.getView(R.id.ll_shop_exp_next_time);
                    llNextTime2.setVisibility(View.GONE);
                    // For INVITE with a non-zero clientInviteNum this row shows nextDate, the same
                    // value the next-time row uses.
                    if ("INVITE".equals(recordInfo.getComTaskType())) {

                        if (recordInfo.getClientInviteNum() == 0) {
                            llNextTime2.setVisibility(View.GONE);
                        } else {
                            llNextTime2.setVisibility(View.VISIBLE);
                            helper.setText(R.id.tv_shop_exp_next_time, TimeUtils.trimSeconds(recordInfo.getNextDate()));
                        }
                    }

                    // These five types never show the next-step rows, whatever nextDate and
                    // taskName hold; running last, this overrides the earlier visibility choices.
                    if ("REMIND".equals(recordInfo.getComTaskType()) || "GUID_PM".equals(recordInfo.getComTaskType()) || "WECHAT".equals(recordInfo.getComTaskType()) || "PHONE".equals(recordInfo.getComTaskType()) || "SMS".equals(recordInfo.getComTaskType())) {
                        llNextTime.setVisibility(View.GONE);
                        llNextType.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    // Group rows fill only the type name and follow info; the margins, line and
                    // icon were already set above.
                    helper.setText(R.id.tv_history_group, recordInfo.getComTaskTypeName());
                    helper.setText(R.id.tv_history_group_content, recordInfo.getFollowInfo());
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
