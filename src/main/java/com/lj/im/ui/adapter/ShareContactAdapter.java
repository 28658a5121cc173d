/*
 * Shows a RecyclerView of contacts, each wrapped in a SearchContactWrapWxContactEntity that
 * carries its checked flag. The choice itself lives in the selected map, keyed by WeChat number,
 * apart from the rows. fill rebuilds the rows and checks each one whose number is in the map,
 * toggle flips a row and adds or removes its entry, and deselectContact clears both.
 * updateContacts asks the ShareAdapterCallback whether the head strip is empty; without a
 * callback, it keeps the selection.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.R;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.SearchContactWrapWxContactEntity;
import com.lj.im.ui.utils.ContactNameUtils;
import com.lj.im.ui.widget.emojicon.EmojiconHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Contacts to share to, each with a check box. A tap checks or unchecks the contact and tells the
 * selection listener the new count and the row. The selection is kept by WeChat number, so it
 * outlives a new list (a search) until the head strip of the screen is emptied.
 */
public class ShareContactAdapter extends RecyclerView.Adapter<ShareContactAdapter.ShareHolder> {

    private Context context;
    private List<SearchContactWrapWxContactEntity> rows = new ArrayList<>();
    /**
     * LinkedHashMap keeps the contacts in the order they were chosen, and getSelectedContacts
     * returns them in that order. There is one entry per WeChat number, so contacts sharing a
     * number share one choice.
     */
    private Map<String, WxContactInfo> selected = new LinkedHashMap<>();
    private ShareAdapterCallback callback;
    private ShareItemClickListener itemClickListener;
    private ShareSelectionListener selectionListener;

    public ShareContactAdapter(Context context) {
        this.context = context;
    }

    /** Shows the contacts with none chosen. */
    public void setContacts(List<WxContactInfo> contacts) {
        // Same as resetContacts: any earlier choice is forgotten.
        resetContacts(contacts);
    }

    /** Shows the contacts and forgets every choice. */
    public void resetContacts(List<WxContactInfo> contacts) {
        selected.clear();
        fill(contacts);
    }

    /** Shows the contacts; those chosen before stay chosen while the head strip holds any. */
    public void updateContacts(List<WxContactInfo> contacts) {
        // If no callback is set, the earlier choice is always kept.
        if (callback != null && callback.isHeadEmpty()) {
            selected.clear();
        }
        fill(contacts);
    }

    private void fill(List<WxContactInfo> contacts) {
        rows.clear();
        if (contacts != null) {
            for (WxContactInfo info : contacts) {
                // A row starts checked when its number is already in the map. For example, if A
                // was chosen and the new list holds A and B, A shows checked and B does not.
                rows.add(new SearchContactWrapWxContactEntity(selected.containsKey(info.getNoWx()), info));
            }
        }
        notifyDataSetChanged();
    }

    public void deselectContact(WxContactInfo info) {
        if (info == null) {
            return;
        }
        // The map entry is removed even when no current row shows this contact.
        selected.remove(info.getNoWx());
        for (SearchContactWrapWxContactEntity row : rows) {
            // A null number only drops the map entry stored under null; no row is unchecked.
            if (info.getNoWx() != null && info.getNoWx().equals(row.getmWxContactInfo().getNoWx())) {
                row.setmIsSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public List<WxContactInfo> getSelectedContacts() {
        // Each call returns a new list, so the caller can change it without touching the
        // selection.
        return new ArrayList<>(selected.values());
    }

    public void setAdapterCallback(ShareAdapterCallback callback) {
        this.callback = callback;
    }

    /**
     * Alias of setAdapterCallback; both names set the same field.
     */
    public void setCallback(ShareAdapterCallback callback) {
        setAdapterCallback(callback);
    }

    public void setItemClickListener(ShareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Alias of setItemClickListener; the stored listener is never called, because a tap toggles
     * the row itself.
     */
    public void setOnItemClickListener(ShareItemClickListener itemClickListener) {
        setItemClickListener(itemClickListener);
    }

    public void setSelectionListener(ShareSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Alias of setSelectionListener.
     */
    public void setOnSelectionListener(ShareSelectionListener selectionListener) {
        setSelectionListener(selectionListener);
    }

    @Override
    public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareHolder(LayoutInflater.from(context).inflate(R.layout.layout_share_contact_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ShareHolder holder, int position) {
        SearchContactWrapWxContactEntity row = rows.get(position);
        WxContactInfo info = row.getmWxContactInfo();
        // The check box is set from the row flag on every bind, so a recycled holder never shows a
        // stale state.
        holder.checkBox.setChecked(row.ismIsSelect());
        holder.nameView.setText(EmojiconHandler.parseEmojicon(context, ContactNameUtils.getDisplayName(info)));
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
        return rows.size();
    }

    /**
     * Flips the row flag, mirrors it in the map, redraws only this row, then reports the map's
     * size, not the number of checked rows on screen. For example, with two contacts chosen before
     * a search and absent from its results, checking one row reports 3.
     */
    private void toggle(int position) {
        SearchContactWrapWxContactEntity row = rows.get(position);
        WxContactInfo info = row.getmWxContactInfo();
        row.setmIsSelect(!row.ismIsSelect());
        if (row.ismIsSelect()) {
            selected.put(info.getNoWx(), info);
        } else {
            selected.remove(info.getNoWx());
        }
        notifyItemChanged(position);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selected.size(), row);
        }
    }

    /**
     * The screen that holds the head strip. Each screen answers one of the two questions; the
     * other is derived from it.
     */
    public interface ShareAdapterCallback {
        /**
         * The two defaults call each other, so an implementation must override at least one;
         * otherwise a call recurses until the stack overflows.
         */
        default boolean hasHeadSelection() {
            return !isHeadEmpty();
        }

        default boolean isHeadEmpty() {
            return !hasHeadSelection();
        }
    }

    /** Kept for the screens that set one; a tap on a row toggles the row itself. */
    public interface ShareItemClickListener {
    }

    public interface ShareSelectionListener {
        /**
         * selectedCount is the map's size after the change, and contactEntity is the toggled row,
         * whose flag is already updated.
         */
        void onSelectionChanged(int selectedCount, SearchContactWrapWxContactEntity contactEntity);
    }

    class ShareHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        ImageView avatarView;
        TextView nameView;

        ShareHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_share_contact);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_contact_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_contact_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time; out-of-range values, including -1 for a
                    // row without a position, are ignored.
                    int position = getAdapterPosition();
                    if (position >= 0 && position < rows.size()) {
                        toggle(position);
                    }
                }
            });
        }
    }
}
