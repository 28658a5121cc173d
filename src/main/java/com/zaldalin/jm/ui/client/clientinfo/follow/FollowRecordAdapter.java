/*
 * Binds follow-up records into a list with two layouts, registered in the constructor: view type 1
 * uses a detail layout and view type 2 a compact group layout. Each bind first sets the shared
 * parts, which are the card margins, the divider line, the channel icon and the time, and then
 * fills the layout-specific fields by the item's view type. Detail rows build each labelled field
 * through buildHintSpan, and several later blocks keyed on the task type then hide or override
 * fields set earlier, so their order decides what finally shows. Visibility is set explicitly on
 * each bind because row views are reused between items.
 */
package com.zaldalin.jm.ui.client.clientinfo.follow;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.FollowDeailInfo;
import com.zaldalin.jm.util.TimeUtils;

import java.util.List;

/**
 * 关注记录列表
 */

public class FollowRecordAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<FollowDeailInfo, BaseViewHolder> {

    /**
     * Held only for the dimension and string lookups done on each bind.
     */
    private Context context;

    /**
     * The data list goes to the base adapter, and each item's type, 1 or 2, picks which of the two
     * layouts below it is drawn with.
     */
    public FollowRecordAdapter(List<FollowDeailInfo> data, Context context) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_follow_record_normal);
        addItemType(2, R.layout.item_follow_record_special);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowDeailInfo item) {
        //是否包含底部间距
        LinearLayout whiteRootLayout = helper.getView(R.id.ll_item_follow_record_white_root);
        // The same params object is changed and reapplied in both blocks below, so the last-item
        // check can override the margin chosen here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) whiteRootLayout.getLayoutParams();
        int space = (int) context.getResources().getDimension(R.dimen.space_30px);
        // The top margin is always the 30px space, and the bottom margin equals it only when the
        // item asks for it; otherwise it is zero.
        if (item.isNeedBottom()) {
            params.setMargins(0, space, 0, space);
            whiteRootLayout.setLayoutParams(params);
        } else {
            params.setMargins(0, space, 0, 0);
            whiteRootLayout.setLayoutParams(params);
        }

        //是否是最后一条
        TextView whiteLine = helper.getView(R.id.tv_item_follow_record_white_line);
        // A last item always gets a bottom margin, even when isNeedBottom is false, and loses its
        // divider line; any other row shows the line again, which a reused view needs.
        if (item.isLast()) {
            params.setMargins(0, space, 0, space);
            whiteRootLayout.setLayoutParams(params);
            whiteLine.setVisibility(View.GONE);
        } else {
            whiteLine.setVisibility(View.VISIBLE);
        }

        //联系方式对应图标
        final ImageView iconImg = helper.getView(R.id.iv_contact_way_icon);
        // An empty or null type and SYSTEM both show the generic follow icon, while a non-empty
        // type not listed here sets no image on the view.
        if (TextUtils.isEmpty(item.getComTaskType())) {
            iconImg.setImageResource(R.mipmap.icon_way_follow);
        } else if ("GROUP".equals(item.getComTaskType())) {
            iconImg.setImageResource(R.mipmap.icon_task_group);
        } else if ("REMIND".equals(item.getComTaskType())) {
            iconImg.setImageResource(R.mipmap.icon_task_remind);
        } else if ("COM_TASK".equals(item.getComTaskType())) {
            iconImg.setImageResource(R.mipmap.icon_task_com_task);
        } else if ("INVITE".equals(item.getComTaskType())) {
            iconImg.setImageResource(R.mipmap.icon_task_invite);
        } else if ("CLIENT_EXP".equals(item.getComTaskType())) {
            iconImg.setImageResource(R.mipmap.icon_task_client_exp);
        } else if ("GUID_PM".equals(item.getComTaskType())) {
            iconImg.setImageResource(R.mipmap.icon_task_guide);
        } else if ("PHONE".equals(item.getComTaskType())) {
            iconImg.setImageResource(R.mipmap.icon_way_call);
        } else if ("SMS".equals(item.getComTaskType())) {
            iconImg.setImageResource(R.mipmap.icon_way_txt);
        } else if ("WECHAT".equals(item.getComTaskType())) {
            iconImg.setImageResource(R.mipmap.icon_way_wechat);
        } else if ("SYSTEM".equals(item.getComTaskType())) {
            iconImg.setImageResource(R.mipmap.icon_way_follow);
        }
        //时间
        helper.setText(R.id.tv_abandon_record_time, TimeUtils.getTimePart(item.getFollowTime()));

        // Types other than 1 and 2 only get the shared parts set above.
        switch (helper.getItemViewType()) {
            case 1:
                //联系方式
                if ("PHONE".equals(item.getComTaskType())) {
                    // PHONE, SMS and WECHAT get fixed labels and every other type shows its type
                    // name, which the CLIENT_EXP and INVITE blocks below may replace.
                    helper.setText(R.id.tv_history_contact_way, "通话记录");
                } else if ("SMS".equals(item.getComTaskType())) {
                    helper.setText(R.id.tv_history_contact_way, "短信记录");
                } else if ("WECHAT".equals(item.getComTaskType())) {
                    helper.setText(R.id.tv_history_contact_way, "微信记录");
                } else {
                    helper.setText(R.id.tv_history_contact_way, item.getComTaskTypeName());
                }
                //联系内容
                String contentTip = context.getString(R.string.item_follow_content_record_tip);
                // With a hint of length n, indices 0 to n are grey and the tab plus content are
                // dark.
                helper.setText(R.id.tv_history_contact_content, buildHintSpan(contentTip, 1, item.getFollowInfo(), contentTip.length()));
                //未成交原因
                TextView notDealReasonView = helper.getView(R.id.tv_history_why);
                String notDealReasonTip = context.getString(R.string.item_history_record_tip);
                String notDealReason = item.getNotDealReason();
                // The span is built even for an empty reason, and the check below then hides the
                // whole view.
                notDealReasonView.setText(buildHintSpan(notDealReasonTip, 1, notDealReason, notDealReasonTip.length()));
                if (TextUtils.isEmpty(notDealReason)) {
                    notDealReasonView.setVisibility(View.GONE);
                } else {
                    notDealReasonView.setVisibility(View.VISIBLE);
                }
                //下次联系时间
                TextView nextContactTimeView = helper.getView(R.id.tv_history_next_time);
                String nextContactTimeTip = context.getString(R.string.item_next_follow_time);
                String nextContactTime = item.getNextDate();
                // The raw next date decides visibility, while the shown text is its
                // TimeUtils.trimSeconds form.
                nextContactTimeView.setText(buildHintSpan(nextContactTimeTip, 1, TimeUtils.trimSeconds(nextContactTime), nextContactTimeTip.length()));
                if (TextUtils.isEmpty(nextContactTime)) {
                    nextContactTimeView.setVisibility(View.GONE);
                } else {
                    nextContactTimeView.setVisibility(View.VISIBLE);
                }

                //下次任务类型
                TextView nextTypeView = helper.getView(R.id.tv_history_next_type);
                String nextTypeTip = context.getString(R.string.item_history_task_type_tip);
                String nextType = item.getTaskName();
                nextTypeView.setText(buildHintSpan(nextTypeTip, 1, nextType, nextTypeTip.length()));
                if (TextUtils.isEmpty(nextType)) {
                    nextTypeView.setVisibility(View.GONE);
                } else {
                    nextTypeView.setVisibility(View.VISIBLE);
                }

                //客户体验到店
                if ("CLIENT_EXP".equals(item.getComTaskType())) {
                    nextContactTimeView.setVisibility(View.GONE);
                    nextTypeView.setVisibility(View.GONE);
                    // setGone with false hides the view and with true shows it, so a zero count
                    // hides the more link and replaces the channel label.
                    if (item.getClientExpNum() == 0) {
                        helper.setGone(R.id.tv_follow_record_more, false);
                        //未到店体验
                        helper.setText(R.id.tv_history_contact_way, R.string.not_shop_experience);
                    } else {
                        helper.setGone(R.id.tv_follow_record_more, true);
                        // Taps on the more link go to the adapter's child-click listener, and only
                        // rows with a non-zero count register it.
                        helper.addOnClickListener(R.id.tv_follow_record_more);
                    }
                } else {
                    helper.setGone(R.id.tv_follow_record_more, false);
                    // Every type other than CLIENT_EXP has the reason view's text replaced by the
                    // follow type name, while its visibility still depends on whether the not-deal
                    // reason was empty.
                    helper.setText(R.id.tv_history_why, item.getFollowTypeName());
                }

                //邀约
                TextView shopExpNextTimeView = helper.getView(R.id.tv_shop_exp_next_time);
                // Hidden first on each bind so a reused row does not keep an invitation line; only
                // a non-zero invite count turns it back on.
                shopExpNextTimeView.setVisibility(View.GONE);
                if ("INVITE".equals(item.getComTaskType())) {
                    nextTypeView.setVisibility(View.GONE);
                    nextContactTimeView.setVisibility(View.GONE);
                    if (item.getClientInviteNum() == 0) {
                        helper.setText(R.id.tv_history_contact_way, R.string.client_invite_fail);
                        shopExpNextTimeView.setVisibility(View.GONE);
                    } else {
                        //邀约到店
                        String shopTipsText = context.getString(R.string.follow_record_shop_tips);
                        // Uses the same next date as the hidden next-contact field, shown after
                        // the shop tip text.
                        shopExpNextTimeView.setText(buildHintSpan(shopTipsText, 1, TimeUtils.trimSeconds(item.getNextDate()), shopTipsText.length()));
                        shopExpNextTimeView.setVisibility(View.VISIBLE);
                    }
                }

                //这些类型不显示下次联系时间和任务类型
                if ("REMIND".equals(item.getComTaskType()) || "GUID_PM".equals(item.getComTaskType())
                        || "WECHAT".equals(item.getComTaskType())
                        || "PHONE".equals(item.getComTaskType())
                        || "SMS".equals(item.getComTaskType())
                        ) {
                    // For these five types both next fields stay hidden whatever their values,
                    // overriding the checks above.
                    nextContactTimeView.setVisibility(View.GONE);
                    nextTypeView.setVisibility(View.GONE);
                }

                break;
            case 2:
                // Compact rows show only the type name and the follow text, with no hint spans or
                // visibility changes.
                helper.setText(R.id.tv_history_group, item.getComTaskTypeName());
                helper.setText(R.id.tv_history_group_content, item.getFollowInfo());
                break;
            default:
                break;
        }
    }

    /**
     * Joins the hint, a separator of tabCount tabs and the content, then colours indices below
     * hintLength grey and the rest dark. Counts 1 to 5 give that many tabs, and any other count,
     * such as 0, adds nothing. For example, a 4-char hint, tabCount 1 and a 6-char content give 11
     * chars, grey over 0 to 4 and dark over 4 to 11. A null content is appended as the text null
     * by Java string concatenation.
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
        // A hintLength greater than the joined length makes setSpan throw. Both spans are
        // exclusive at each end, so text inserted at their edges takes neither colour.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#757575")), 0, hintLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), hintLength, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
