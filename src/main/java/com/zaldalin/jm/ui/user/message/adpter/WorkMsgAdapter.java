/*
 * Renders one day's non-review messages as plain rows in a ListView-style adapter, caching each
 * row's child views in a holder kept in the view's tag. Each row shows an avatar, the time part of
 * the creation date, a name, the title and the content, with no click handling. The list given to
 * setData is shown as is, and null means no rows.
 */
package com.zaldalin.jm.ui.user.message.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.MsgInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.view.CircleImageView;

import java.util.ArrayList;

public class WorkMsgAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MsgInfo> items;

    public WorkMsgAdapter(Context context) {
        this.context = context;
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
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WorkMsgHolder holder;
        final MsgInfo info = items.get(position);
        // Inflates a row and caches its lookups only when no row is offered for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_msg_type_wrok, parent, false);
            holder = new WorkMsgHolder();
            holder.avatar = convertView.findViewById(R.id.img_msg_type);
            holder.timeText = convertView.findViewById(R.id.txt_time);
            holder.nameText = convertView.findViewById(R.id.txt_name);
            holder.optionText = convertView.findViewById(R.id.txt_option);
            holder.contentText = convertView.findViewById(R.id.txt_content);
            convertView.setTag(holder);
        } else {
            holder = (WorkMsgHolder) convertView.getTag();
        }
        String photo;
        String name;
        // 没有发送人时显示成员本人的头像和姓名
        if (TextUtils.isEmpty(info.getMemberNameSender())) {
            photo = info.getPhoto();
            name = info.getMemberName();
        } else {
            photo = info.getPhotoSender();
            name = info.getMemberNameSender();
        }
        // The path goes through UserSession.resolveUrl before loading, and the default round photo
        // shows while loading and on failure.
        Glide.with(context).load(UserSession.resolveUrl(photo)).dontAnimate()
                .error(R.mipmap.icon_photo_default_round)
                .placeholder(R.mipmap.icon_photo_default_round)
                .into(holder.avatar);
        // Takes characters 11 to 15 of the creation time, the five characters after the date key
        // used by MsgOneListActivity; a shorter string throws.
        holder.timeText.setText(info.getCreateDate().substring(11, 16));
        holder.nameText.setText(name);
        holder.optionText.setText(info.getTitle());
        holder.contentText.setText(info.getContent());
        return convertView;
    }


    class WorkMsgHolder {
        CircleImageView avatar;//头像
        TextView timeText;//时间
        TextView nameText;//姓名
        TextView optionText;//操作描述
        TextView contentText;//内容
    }


}
