/*
 * Renders one day's review-request messages as rows in a ListView-style adapter, reusing inflated
 * rows through a holder stored in each view's tag. Each row shows the sender avatar, time, name, a
 * formatted action line and content. Below that come either approve and refuse buttons, shown only
 * to a SHOP member while the request is PENDING, or a finished status with the refusal remark.
 * Approve and refuse taps go to the OnCheckOptionListener given at construction, and a record link
 * opens ClientInfoActivity for the message's member.
 */
package com.zaldalin.jm.ui.user.message.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.MsgInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.client.clientinfo.ClientInfoActivity;
import com.zaldalin.jm.view.CircleImageView;

import java.util.ArrayList;

/**
 * des:审核消息适配器
 */
public class CheckMsgAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the very list passed to setData, and null counts as zero rows.
     */
    private ArrayList<MsgInfo> items;
    private OnCheckOptionListener listener;

    public CheckMsgAdapter(Context context, OnCheckOptionListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<MsgInfo> msgInfos) {
        this.items = msgInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids do not follow a message across setData calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckMsgHolder holder;
        final MsgInfo info = items.get(position);
        // With no row to recycle, a new one is inflated and its child views are looked up once and
        // cached in the tag; a recycled row reuses those lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_msg_type_check, parent, false);
            holder = new CheckMsgHolder();
            holder.avatar = convertView.findViewById(R.id.img_msg_type);
            holder.timeText = convertView.findViewById(R.id.txt_time);
            holder.nameText = convertView.findViewById(R.id.txt_name);
            holder.optionText = convertView.findViewById(R.id.txt_option);
            holder.contentText = convertView.findViewById(R.id.txt_content);
            holder.agreeText = convertView.findViewById(R.id.txt_agree);
            holder.failText = convertView.findViewById(R.id.txt_fail);
            holder.waitOptionLayout = convertView.findViewById(R.id.ll_wait_option);
            holder.alreadyOptionLayout = convertView.findViewById(R.id.ll_already_option);
            holder.statusText = convertView.findViewById(R.id.txt_satus);
            holder.reasonText = convertView.findViewById(R.id.txt_reason);
            holder.seeRecordText = convertView.findViewById(R.id.txt_see_genjin_record);
            convertView.setTag(holder);
        } else {
            holder = (CheckMsgHolder) convertView.getTag();
        }
        //设置数据源
        Glide.with(context).load(UserSession.resolveUrl(info.getPhotoSender())).dontAnimate()
                .placeholder(R.mipmap.icon_photo_default_round)
                .error(R.mipmap.icon_photo_default_round)
                .into(holder.avatar);
        // msg_check_title is a format pattern that receives the message's name, and the result is
        // parsed as HTML so markup in the resource text is applied.
        holder.optionText.setText(Html.fromHtml(
                String.format(context.getResources().getString(R.string.msg_check_title), info.getName())));
        // Takes characters 11 to 15 of the creation time, the five characters after the date key
        // used by MsgOneListActivity; a shorter string throws.
        holder.timeText.setText(info.getCreateDate().substring(11, 16));
        holder.nameText.setText(info.getMemberNameSender());
        holder.contentText.setText(info.getContent());
        // A recycled row may still carry handlers bound to an earlier message, so both buttons are
        // cleared before new ones are attached.
        holder.agreeText.setOnClickListener(null);
        holder.failText.setOnClickListener(null);
        //审核选项
        if ("PENDING".equals(info.getCheckStatus())) {
            // Only a SHOP member gets the approve and refuse buttons; any other member sees a
            // pending request with neither buttons nor a result block.
            if ("SHOP".equals(UserSession.getUser().getMemberType())) {
                holder.waitOptionLayout.setVisibility(View.VISIBLE);
                holder.agreeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position and info are captured from this bind, so the callback reports
                        // the message this row showed when it was bound.
                        listener.onAgree(position, info);
                    }
                });
                holder.failText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onRefuse(position, info);
                    }
                });
            } else {
                holder.waitOptionLayout.setVisibility(View.GONE);
            }
            holder.alreadyOptionLayout.setVisibility(View.GONE);
        } else {
            holder.waitOptionLayout.setVisibility(View.GONE);
            holder.alreadyOptionLayout.setVisibility(View.VISIBLE);
            // PASS shows the agreed text in the accent colour and hides the reason; REFUSE shows
            // the refused text in red with the remark below it.
            if ("PASS".equals(info.getCheckStatus())) {
                holder.statusText.setText(context.getString(R.string.already_agree));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.colorAccent));
                holder.reasonText.setVisibility(View.GONE);
            } else if ("REFUSE".equals(info.getCheckStatus())) {
                holder.statusText.setText(context.getString(R.string.already_fail));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.red_del));
                holder.reasonText.setText(info.getRemark());
                holder.reasonText.setVisibility(View.VISIBLE);
            }
        }
        // Rebound on every getView, so the handler uses the message of the row as currently bound.
        holder.seeRecordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ClientInfoActivity.class);
                i.putExtra("memberNo", info.getNo());
                // memberNoGm is added only when the sender differs from the current user, compared
                // by the user's member GUID; i_position is passed as 1.
                if (!UserSession.getUser().getMemberNoGuid().equals(info.getMemberNoSender())) {
                    i.putExtra("memberNoGm", info.getMemberNoSender());
                }
                i.putExtra("i_position", 1);
                context.startActivity(i);
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so getView skips the findViewById lookups on recycled rows.
     */
    class CheckMsgHolder {
        CircleImageView avatar;//头像
        TextView timeText;//时间
        TextView nameText;//姓名
        TextView optionText;//操作描述
        TextView contentText;//内容

        TextView agreeText;//同意
        TextView failText;//拒绝
        LinearLayout waitOptionLayout;//等待确认的操作

        LinearLayout alreadyOptionLayout;
        TextView statusText;//操作状态描述
        TextView reasonText;//失败原因
        TextView seeRecordText;//查看跟进记录

    }

    /**
     * Receives the row index and message when a SHOP member taps approve or refuse on a pending
     * request.
     */
    public interface OnCheckOptionListener {
        void onAgree(int position, MsgInfo info);

        void onRefuse(int position, MsgInfo info);
    }

}
