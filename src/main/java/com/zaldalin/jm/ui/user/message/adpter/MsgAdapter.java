/*
 * Lists the message categories in a RecyclerView, one row per MsgTypeInfo, with a category icon,
 * name, optional content and an unread badge. setData replaces the list and redraws, while
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder. Tapping a row
 * opens MsgCheckActivity for the CHECK category, and otherwise opens MsgOneListActivity with the
 * category code and name as extras.
 */
package com.zaldalin.jm.ui.user.message.adpter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lj.common.util.ActivityNavigator;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.MsgTypeInfo;
import com.zaldalin.jm.ui.user.message.MsgActivity;
import com.zaldalin.jm.ui.user.message.MsgCheckActivity;
import com.zaldalin.jm.ui.user.message.MsgOneListActivity;

import java.util.ArrayList;

/**
 * des:消息装配器
 */
public class MsgAdapter extends RecyclerView.Adapter{

    /**
     * Serves both as the inflater's context and as the starting point for the next screens.
     */
    private MsgActivity activity;
    private LayoutInflater inflater;
    private ArrayList<MsgTypeInfo> items;
    public MsgAdapter(MsgActivity activity) {
        this.activity=activity;
        inflater=LayoutInflater.from(activity);
    }

    public void setData(ArrayList<MsgTypeInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MsgHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    public MsgHolder createHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_home_msg_frag,parent,false);
        return new MsgHolder(view);
    }

    public void bindHolder(final MsgHolder holder, final int position) {
        final MsgTypeInfo info=items.get(position);
        final String msgType=info.getMsgType();

        // Picks the icon by category code; WORK and any unknown code share the same icon.
        switch (msgType){
            case "WORK":
                holder.imgMsgType.setImageResource(R.mipmap.icon_msg_type_1);
                break;
            case "CHECK":
                holder.imgMsgType.setImageResource(R.mipmap.icon_msg_type_2);
                break;
            case "SYSTEM":
                holder.imgMsgType.setImageResource(R.mipmap.icon_msg_type_3);

                break;
            default:
                holder.imgMsgType.setImageResource(R.mipmap.icon_msg_type_1);
                break;
        }
        //设置线的可见状态
        int visible=position<items.size()-1?View.VISIBLE:View.GONE;
        // The divider shows under every row but the last. For example, with three items, positions
        // 0 and 1 show it and position 2 hides it.
        holder.line.setVisibility(visible);

        holder.txtMsgTitle.setText(info.getMsgTypeName());
        holder.txtMsgContent.setText(info.getContent());
        // Hides the content line when the text is null or empty, so the row collapses to the
        // title.
        visible=TextUtils.isEmpty(info.getContent())? View.GONE:View.VISIBLE;
        holder.txtMsgContent.setVisibility(visible);

        /**
         * 设置未读数量
         * */
        int num=info.getUnReadNum();
        // Counts above 99 are capped: 150 shows "99+" and 99 shows "99". Zero or a negative count
        // hides the badge.
        if(num>0){
            holder.txtUnreadCount.setVisibility(View.VISIBLE);
            holder.txtUnreadCount.setText(num>99?"99+":String.valueOf(num));
        }else {
            holder.txtUnreadCount.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //审核通知
                Intent intent;
                // CHECK opens its own screen with no extras. Every other code, including unknown
                // ones, opens MsgOneListActivity, which closes itself if the category name is
                // empty.
                if(msgType.equals("CHECK")){
                    ActivityNavigator.startActivity(activity, MsgCheckActivity.class,false);
                }else {
                    intent = new Intent(activity, MsgOneListActivity.class);
                    intent.putExtra("msgType",msgType);
                    intent.putExtra("msgTitle",info.getMsgTypeName());
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * The view fields are filled by ButterKnife.bind in the constructor through
     * MsgAdapter$MsgHolder_ViewBinding.
     */
    class MsgHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_msg_title)
        TextView txtMsgTitle;
        @BindView(R.id.img_home_msg_type)
        ImageView imgMsgType;
        @BindView(R.id.txt_msg_content)
        TextView txtMsgContent;
        @BindView(R.id.txt_unread_count)
        TextView txtUnreadCount;
        @BindView(R.id.line)
        View line;

        public MsgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
