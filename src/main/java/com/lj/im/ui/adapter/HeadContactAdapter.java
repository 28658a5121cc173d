/*
 * Keeps an ordered list of chosen contacts and shows each as an avatar. addContact appends only
 * when no held contact has the same getNoWx value, and removeContact finds its entry by that
 * value, so a different object for the same number still matches. removeItem and removeAt drop an
 * entry by index. A tap reports the contact and its position to HeadItemClickListener.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.R;
import com.lj.im.ui.ImUiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatars of the contacts chosen for sharing, in the order chosen. A contact is held once;
 * contacts are told apart by their WeChat number.
 */
public class HeadContactAdapter extends RecyclerView.Adapter<HeadContactAdapter.HeadHolder> {

    private Context context;
    private List<WxContactInfo> contacts = new ArrayList<>();
    private HeadItemClickListener itemClickListener;

    public HeadContactAdapter(Context context) {
        this.context = context;
    }

    public void addContact(WxContactInfo info) {
        // Null and duplicates are ignored. A new contact always goes at the end, so only the
        // inserted row is announced.
        if (info != null && indexOf(info) < 0) {
            contacts.add(info);
            notifyItemInserted(contacts.size() - 1);
        }
    }

    public void removeContact(WxContactInfo info) {
        // A null contact gives -1, so nothing is removed.
        int index = info == null ? -1 : indexOf(info);
        if (index >= 0) {
            removeItem(index);
        }
    }

    /**
     * Out-of-range positions do nothing. After a removal the whole list is refreshed, since every
     * later avatar moves up one place.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < contacts.size()) {
            contacts.remove(position);
            notifyDataSetChanged();
        }
    }

    public void removeAt(int position) {
        removeItem(position);
    }

    /**
     * hasSelection and isEmpty read the same list and always give opposite answers.
     */
    public boolean hasSelection() {
        return !contacts.isEmpty();
    }

    public boolean isEmpty() {
        return contacts.isEmpty();
    }

    public void setItemClickListener(HeadItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Same as setItemClickListener: both set the one listener.
     */
    public void setOnItemClickListener(HeadItemClickListener itemClickListener) {
        setItemClickListener(itemClickListener);
    }

    private int indexOf(WxContactInfo info) {
        for (int i = 0; i < contacts.size(); i++) {
            // TextUtils.equals counts two null numbers as equal, so contacts with no number are
            // treated as the same contact.
            if (TextUtils.equals(contacts.get(i).getNoWx(), info.getNoWx())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public HeadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeadHolder(LayoutInflater.from(context).inflate(R.layout.layout_head_contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HeadHolder holder, int position) {
        Glide.with(context)
                .load(ImUiManager.resolveUrl(contacts.get(position).getHeadAddress()))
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

    public interface HeadItemClickListener {
        void onItemClick(View view, WxContactInfo info, int position);
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;

        HeadHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_contact_head);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time. A holder that is being removed gives -1
                    // and is ignored.
                    int position = getAdapterPosition();
                    if (itemClickListener != null && position >= 0 && position < contacts.size()) {
                        itemClickListener.onItemClick(v, contacts.get(position), position);
                    }
                }
            });
        }
    }
}
