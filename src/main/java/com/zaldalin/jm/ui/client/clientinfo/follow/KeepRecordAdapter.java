/*
 * Binds keep records with the same two-layout pattern as FollowRecordAdapter: view type 1 uses a
 * detail layout and type 2 a compact group layout, both registered in the constructor. Each bind
 * sets the card margins, the divider, a fixed task icon and the time, then fills fields by view
 * type, with detail labels built by buildHintSpan with no separator tab. The whole bind sits in
 * one try block, so an exception is printed and the row keeps only what was set before the
 * failure.
 */
package com.zaldalin.jm.ui.client.clientinfo.follow;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.KeepDeailInfo;
import com.zaldalin.jm.util.TimeUtils;

import java.util.List;

/**
 * 内保记录列表
 */

public class KeepRecordAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<KeepDeailInfo, BaseViewHolder> {

    private Context context;

    public KeepRecordAdapter(List<KeepDeailInfo> data, Context context) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_keep_record_normal);
        addItemType(2, R.layout.item_keep_record_special);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeepDeailInfo item) {
        // An exception stops binding at that step, and the fields after it are left unset for this
        // item.
        try {
            //是否包含底部间距
            LinearLayout whiteRootLayout = helper.getView(R.id.ll_item_follow_record_white_root);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) whiteRootLayout.getLayoutParams();
            int space = (int) context.getResources().getDimension(R.dimen.space_30px);
            if (item.isNeedBottom()) {
                params.setMargins(0, space, 0, space);
                whiteRootLayout.setLayoutParams(params);
            } else {
                params.setMargins(0, space, 0, 0);
                whiteRootLayout.setLayoutParams(params);
            }
            //是否是最后一条
            TextView whiteLine = helper.getView(R.id.tv_item_follow_record_white_line);
            // A last item always gets a bottom margin and hides its divider, overriding the
            // isNeedBottom choice above.
            if (item.isLast()) {
                params.setMargins(0, space, 0, space);
                whiteRootLayout.setLayoutParams(params);
                whiteLine.setVisibility(View.GONE);
            } else {
                whiteLine.setVisibility(View.VISIBLE);
            }
            //联系方式对应图标
            final ImageView iconImg = helper.getView(R.id.iv_contact_way_icon);
            // Every keep record gets the same icon, so no type check is made.
            iconImg.setImageResource(R.mipmap.icon_task_com_task);
            //时间
            helper.setText(R.id.tv_abandon_record_time, TimeUtils.getTimePart(item.getKeepTime()));

            switch (helper.getItemViewType()) {
                // Detail rows always show the same label, and the next type field always shows
                // that label's text, whatever the item holds.
                case 1:
                    //联系方式
                    helper.setText(R.id.tv_history_contact_way, R.string.com_task);
                    //联系内容
                    String contentTip = context.getString(R.string.item_keep_content_record_tip);
                    // tabCount 0 adds no separator, so the content follows the hint directly; a
                    // 5-char hint and an 8-char content are grey over 0 to 5 and dark over 5 to
                    // 13.
                    helper.setText(R.id.tv_history_contact_content, buildHintSpan(contentTip, 0, item.getKeepContent(), contentTip.length()));
                    //下次联系时间
                    String nextContactTimeTip = context.getString(R.string.item_keep_task_time_tip);
                    // These fields have no visibility checks, so they always show their hint, even
                    // when the item's value is empty.
                    helper.setText(R.id.tv_history_next_time, buildHintSpan(nextContactTimeTip, 0, TimeUtils.trimSeconds(item.getNextDate()), nextContactTimeTip.length()));
                    //下次任务类型
                    String nextTypeTip = context.getString(R.string.item_keep_task_type_tip);
                    helper.setText(R.id.tv_history_next_type, buildHintSpan(nextTypeTip, 0, context.getString(R.string.com_task), nextTypeTip.length()));
                    break;
                case 2:
                    // Compact rows show only the keep type name and the content.
                    helper.setText(R.id.tv_history_group, item.getKeepTypeName());
                    helper.setText(R.id.tv_history_group_content, item.getKeepContent());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts 1 to 5 add that many tabs and any other count adds none. A hintLength beyond the
     * joined text makes setSpan throw, and the catch block in convert then absorbs the exception.
     */
    private SpannableString buildHintSpan(String hint, int tabCount, String content, int hintLength) {
        SpannableString ss;
        String tab = "";
        switch (tabCount) {
            case 1:
                tab = "\t";
                break;
            case 2:
                tab = "\t\t";
                break;
            case 3:
                tab = "\t\t\t";
                break;
            case 4:
                tab = "\t\t\t\t";
                break;
            case 5:
                tab = "\t\t\t\t\t";
                break;
            default:
                break;
        }
        ss = new SpannableString(hint + tab + content);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#757575")), 0, hintLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), hintLength, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
