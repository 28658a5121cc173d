/*
 * Shows the contacts from the last setData call, each with its display name (emoji codes turned
 * into images) and the avatar from its resolved head address. A tap looks up the contact at the
 * holder's current position and passes it, with the tapped view, to ContactItemListener.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.R;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.utils.ContactNameUtils;
import com.lj.im.ui.widget.emojicon.EmojiconHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact search results: avatar and display name; a tap hands the contact to the listener.
 */
public class ContactAdapter3 extends RecyclerView.Adapter<ContactAdapter3.ContactHolder> {

    private Context context;
    /**
     * The adapter's own list. setData copies the elements into it, so later changes to the
     * caller's list do not show, and null just empties it.
     */
    private List<WxContactInfo> contacts = new ArrayList<>();
    private ContactItemListener itemListener;

    public ContactAdapter3(Context context) {
        this.context = context;
    }

    public void setData(List<WxContactInfo> data) {
        contacts.clear();
        if (data != null) {
            contacts.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        contacts.clear();
        notifyDataSetChanged();
    }

    public void setItemListener(ContactItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(context).inflate(R.layout.item_fragment_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        WxContactInfo info = contacts.get(position);
        holder.nameView.setText(EmojiconHandler.parseEmojicon(context, ContactNameUtils.getDisplayName(info)));
        // The default avatar shows while loading and on error. dontAnimate means no fade plays
        // when a recycled row is bound again.
        Glide.with(context)
                .load(ImUiManager.resolveUrl(info.getHeadAddress()))
                .asBitmap()
                .dontAnimate()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(holder.avatarView);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public interface ContactItemListener {
        void onItemClick(View v, WxContactInfo contactInfo);
    }

    /**
     * An inner class, so its click handler can read the adapter's contacts and listener.
     */
    class ContactHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView avatarView;

        ContactHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_contact_name);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_contact_head);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time. NO_POSITION (-1), or a position past a
                    // list that has just shrunk, is ignored.
                    int position = getAdapterPosition();
                    if (itemListener != null && position >= 0 && position < contacts.size()) {
                        itemListener.onItemClick(v, contacts.get(position));
                    }
                }
            });
        }
    }
}
