/*
 * Renders client rows in a RecyclerView, grouped under date headers, with a per-row action button
 * chosen from the user's session and the selected head type. setItems takes the caller's list by
 * reference and redraws. onBindViewHolder reads the static
 * ClientManageNewFragment.selectedHeadType and UserSession on every bind, so both must be ready
 * before rows are drawn. Taps and long presses are not handled here. They are forwarded with the
 * row position to the static ItemRemoveRecyclerView.itemListener when one is set. clear empties
 * and drops the list, so getItemCount falls to zero.
 */
package com.zaldalin.jm.ui.client.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lj.common.util.Logger;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.CMHeadTypeDetailInfo;
import com.zaldalin.jm.bean.CMHeadTypeInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.client.ClientManageNewFragment;
import com.zaldalin.jm.ui.client.slide.ItemRemoveRecyclerView;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.util.TimeUtils;
import com.zaldalin.jm.view.CircleImageView;

import java.util.ArrayList;

public class ClientManageAdapter extends RecyclerView.Adapter<ClientManageAdapter.ClientViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied: clear() empties the same list object the caller passed to
     * setItems.
     */
    private ArrayList<CMHeadTypeDetailInfo> items;

    public ClientManageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and redraws every row; a null list shows zero rows.
     */
    public void setItems(ArrayList<CMHeadTypeDetailInfo> items) {
        this.items = items;
        notifyDataSetChanged();//更新
    }

    @Override
    public ClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; every viewType uses
        // this one layout.
        View view = inflater.inflate(R.layout.item_client_manager_child, parent, false);
        return new ClientViewHolder(view);
    }

    public class ClientViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout childLayout;
        public LinearLayout itemLayout;
        public CircleImageView avatar;
        public TextView nameText;
        public TextView contentText;
        public ImageView divider;
        public LinearLayout headLongPress;
        public TextView optionButton;
        public TextView guideText;
        public ViewGroup holderLayout;
        public LinearLayout itemContainer;
        public TextView deleteText;
        public ImageView iconImage;
        public TextView dateText;

        public TextView optionText;

        /**
         * Each child view is looked up once per holder, so binding recycled rows needs no further
         * lookups.
         */
        public ClientViewHolder(View itemView) {
            super(itemView);

            avatar = (CircleImageView) itemView.findViewById(R.id.img_client_manager_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_client_manager_name);
            dateText = (TextView) itemView.findViewById(R.id.tv_data);
            contentText = (TextView) itemView.findViewById(R.id.tv_client_manager_text);
            divider = (ImageView) itemView.findViewById(R.id.tv_client_manager_child_line);
            headLongPress = (LinearLayout) itemView.findViewById(R.id.ll_head_long_press);
            optionButton = (TextView) itemView.findViewById(R.id.tv_client_manager_option);
            guideText = (TextView) itemView.findViewById(R.id.tv_client_manager_guide);

            holderLayout = (ViewGroup) itemView.findViewById(R.id.rl_client_manager_holder);

            childLayout = (LinearLayout) itemView.findViewById(R.id.liner_client_manger_child);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);

            itemContainer = (LinearLayout) itemView.findViewById(R.id.item_layout);

            deleteText = (TextView) itemView.findViewById(R.id.item_delete);
            // optionText is the same view as optionButton, and iconImage below is the same view as
            // avatar; click listeners are attached through these second names while content is set
            // through the first.
            optionText = (TextView) itemView.findViewById(R.id.tv_client_manager_option);
            iconImage = (ImageView) itemView.findViewById(R.id.img_client_manager_icon);
        }
    }

    @Override
    public void onBindViewHolder(ClientViewHolder holder, final int position) {
        // selectedHeadType is dereferenced later on every path through this method, so it must be
        // non-null whenever a row binds.
        CMHeadTypeDetailInfo child = items.get(position);
        CMHeadTypeInfo type = ClientManageNewFragment.selectedHeadType;
        String today = DateUtils.currentDate();
        String createDate = TimeUtils.getDatePart(child.getCreateDate());
        // A date header (dateText plus childLayout) shows only where the day changes from the
        // previous row. A row created today is labelled with the 'today' string and is hidden if
        // the previous row is also from today. Any other row is labelled with its date part and is
        // hidden if the previous row has the same day. Example: rows from today, today and
        // yesterday show headers at positions 0 and 2 only.
        boolean todayIsCreate = DateUtils.isSameDay(today, createDate);
        if (todayIsCreate) {
            // The first row always shows its header because there is no previous row to compare
            // with.
            if (position == 0) {
                // Visibility is set explicitly in both directions because a recycled holder keeps
                // whatever state its previous row left.
                holder.dateText.setVisibility(View.VISIBLE);
                holder.childLayout.setVisibility(View.VISIBLE);
            } else {
                CMHeadTypeDetailInfo beforeInfo = items.get(position - 1);
                String nowDate = DateUtils.currentDate();
                String beforeDate = TimeUtils.getDatePart(beforeInfo.getCreateDate());
                boolean isSameDate = DateUtils.isSameDay(nowDate, beforeDate);
                if (isSameDate) {
                    holder.dateText.setVisibility(View.GONE);
                    holder.childLayout.setVisibility(View.GONE);
                } else {
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.childLayout.setVisibility(View.VISIBLE);
                }
            }
            holder.dateText.setText(R.string.hint_today);
        } else {
            if (position == 0) {
                holder.dateText.setVisibility(View.VISIBLE);
                holder.childLayout.setVisibility(View.VISIBLE);
            } else {
                CMHeadTypeDetailInfo beforeInfo = items.get(position - 1);
                String nowDate = DateUtils.currentDate();
                String beforeDate = TimeUtils.getDatePart(beforeInfo.getCreateDate());
                DateUtils.isSameDay(nowDate, beforeDate);
                String theInfoCreateDate = TimeUtils.getDatePart(child.getCreateDate());
                boolean isSameDate = DateUtils.isSameDay(theInfoCreateDate, TimeUtils.getDatePart(beforeInfo.getCreateDate()));
                if (isSameDate) {
                    holder.dateText.setVisibility(View.GONE);
                    holder.childLayout.setVisibility(View.GONE);
                } else {
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.childLayout.setVisibility(View.VISIBLE);
                }
            }
            Logger.d("devlog", " TimeFormatUtils.getData(child.getCreateDate()=" + TimeUtils.getDatePart(child.getCreateDate()));
            Logger.d("devlog", " child.getCreateDate()=" + child.getCreateDate());
            holder.dateText.setText(TimeUtils.getDatePart(child.getCreateDate()));
        }
        // The slide action text toggles. An empty or "N" getUrgencyPm offers to mark the client
        // urgent, and any other value offers to remove urgency.
        if (TextUtils.isEmpty(child.getUrgencyPm()) || "N".equals(child.getUrgencyPm())) {
            holder.deleteText.setText(context.getResources().getString(R.string.client_manage_slid_set_urgent));
        } else {
            holder.deleteText.setText(context.getResources().getString(R.string.client_manage_slide_no_urgent));
        }

        // A shop member sees the action button only for clients whose getMemberNoGm equals their
        // own getMemberNoGuid; their other clients show the assigned guide's name instead. Users
        // who are not shop members always get the button.
        if (UserSession.isShopMember()) {
            //店员登录
            if (UserSession.getUser().getMemberNoGuid()
                    .equals(child.getMemberNoGm())) {
                holder.optionButton.setVisibility(View.VISIBLE);
                holder.guideText.setVisibility(View.GONE);

                // An UNGROUP head type takes precedence and offers joining a group. Otherwise a
                // non-empty getNoWx offers chat and an empty one offers a call. The tag records
                // the choice as 3, 1 or 2 for whoever handles the click.
                if (type.getPmTypeType()
                        .equals("UNGROUP")) {
                    // 前往加群
                    holder.optionButton.setText(context.getString(R.string.goto_group));
                    holder.optionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_accent_selector));
                    holder.optionButton.setTag(Integer.valueOf(3));
                } else {
                    if (!TextUtils.isEmpty(child.getNoWx())) {
                        // 聊天
                        holder.optionButton.setText(context.getString(R.string.talking));
                        holder.optionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_chat_selector));
                        holder.optionButton.setTag(Integer.valueOf(1));
                    } else {
                        // 电话
                        holder.optionButton.setText(context.getString(R.string.call));
                        holder.optionButton.setTag(Integer.valueOf(2));
                        holder.optionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_accent_selector));
                    }
                }
            } else {
                //显示导购员
                holder.optionButton.setVisibility(View.GONE);
                holder.guideText.setVisibility(View.VISIBLE);
                holder.guideText.setText(child.getMemberNameGm());
            }
        } else {
            // 非店员登录
            holder.optionButton.setVisibility(View.VISIBLE);
            holder.guideText.setVisibility(View.GONE);
            if (type.getPmTypeType()
                    .equals("UNGROUP")) {
                // 前往加群
                holder.optionButton.setText(context.getString(R.string.goto_group));
                holder.optionButton.setTag(Integer.valueOf(3));
                holder.optionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_accent_selector));
            } else {
                if (!TextUtils.isEmpty(child.getNoWx())) {
                    // 聊天
                    holder.optionButton.setText(context.getString(R.string.talking));
                    holder.optionButton.setTag(Integer.valueOf(1));
                    holder.optionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_chat_selector));
                } else {
                    // 电话
                    holder.optionButton.setText(context.getString(R.string.call));
                    holder.optionButton.setTag(Integer.valueOf(2));
                    holder.optionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_accent_selector));
                }
            }
        }
        // Loads the resolved avatar URL with no transition animation, showing the default round
        // icon while loading and when the load fails.
        Glide.with(context)
                .load(UserSession.resolveUrl(child.getHeadAddress()))
                .dontAnimate()
                .placeholder(R.mipmap.icon_photo_default_round)
                .error(R.mipmap.icon_photo_default_round)
                .into(holder.avatar);
        // Names fall back in this order: getNickNameRemarkLocal, getMemberName,
        // getNickNameRemarkWx, getNickNameWx, getNoWx. The first non-empty value wins. An
        // all-empty row sets blank text so a recycled row's old name does not linger.
        if (!TextUtils.isEmpty(child.getNickNameRemarkLocal())) {
            holder.nameText.setText(child.getNickNameRemarkLocal());
        } else if (!TextUtils.isEmpty(child.getMemberName())) {
            holder.nameText.setText(child.getMemberName());
        } else if (!TextUtils.isEmpty(child.getNickNameRemarkWx())) {
            holder.nameText.setText(child.getNickNameRemarkWx());
        } else if (!TextUtils.isEmpty(child.getNickNameWx())) {
            holder.nameText.setText(child.getNickNameWx());
        } else if (!TextUtils.isEmpty(child.getNoWx())) {
            holder.nameText.setText(child.getNoWx());
        } else {
            holder.nameText.setText("");
        }
        // The name turns red only when getRatioClientInfo times 100 equals 100, as with a ratio of
        // 1; a ratio of 0.5 gives 50 and stays dark grey.
        if (child.getRatioClientInfo() * 100  == 100) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_ee1616));

        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));

        }

        // A REPEAT head type resets the name colour to dark grey, whatever the ratio gave. It
        // shows grey repeat-count text built from a format string. The remark template is used
        // only if that formatted text comes out empty.
        if ("REPEAT".equals(type.getPmTypeType())) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
            String title3=String.format(context.getString(R.string.new_add_client_item_desc3), child.getRepeatCount());
            if (!TextUtils.isEmpty(title3)) {
                holder.contentText.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.contentText.setText(title3);
            } else {
                String remarkCom;
                if (!TextUtils.isEmpty(remarkCom = child.getRemarkCom())) {
                    String desc ;
                    // The {value} placeholder in the remark template is replaced with the relative
                    // time of getBehaviorDate; an empty remark leaves the content blank.
                    desc= remarkCom.replace("{value}", "" + DateUtils.relativeTime(child.getBehaviorDate()));
                    holder.contentText.setText(desc);
                } else {
                    holder.contentText.setTextColor(context.getResources().getColor(R.color.color_999999));
                    holder.contentText.setText("");
                }
            }


        } else {
            String remarkCom;
            if (!TextUtils.isEmpty(remarkCom = child.getRemarkCom())) {
                String desc =
                        remarkCom.replace("{value}", "" + DateUtils.relativeTime(child.getBehaviorDate()));
                holder.contentText.setText(desc);
            } else {
                holder.contentText.setText("");
            }
        }

        // Each listener captures the position at bind time and passes it to the static
        // itemListener; with no listener registered, taps do nothing.
        holder.optionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("SlideNewAdapter", "come 280================");
                if (ItemRemoveRecyclerView.itemListener != null) {
                    ItemRemoveRecyclerView.itemListener.onSlideItemView(view, position);
                }
            }
        });
        holder.iconImage.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (ItemRemoveRecyclerView.itemListener != null) {
                    ItemRemoveRecyclerView.itemListener.onSlideItem(position);
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ItemRemoveRecyclerView.itemListener != null) {
                    ItemRemoveRecyclerView.itemListener.onItemClick(view, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, as left by clear, counts as zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Empties the caller's shared list as well, then drops the reference; the RecyclerView is not
     * notified here.
     */
    public void clear() {
        if (items != null) {
            items.clear();
            items = null;
        }
    }
}
