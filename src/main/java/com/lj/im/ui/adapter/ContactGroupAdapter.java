/*
 * Shows contacts grouped under section titles in a RecyclerView, with one row per map entry. Each
 * row holds a title and a nested list filled by its own ContactFiltrateAdapter. setGroups copies
 * the map's keys, in the map's iteration order, into an array that maps a row position to its key,
 * so row order follows that iteration order.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.widget.CustomFitListView;
import com.lj.im.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactGroupAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private Map<String, List<WxContactInfo>> groups;
    private String[] sectionKeys;

    public ContactGroupAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The map must not be null. For a map iterating keys A then B, row 0 shows A's contacts and
     * row 1 shows B's.
     */
    public void setGroups(Map<String, List<WxContactInfo>> groups) {
        this.groups = groups;
        sectionKeys = new String[groups.keySet().size()];
        int i = 0;
        Iterator<String> iterator = groups.keySet().iterator();
        while (iterator.hasNext()) {
            sectionKeys[i] = iterator.next();
            i++;
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the map given to setGroups itself, since only its reference is kept, so the caller's
     * map is emptied too; the row count then becomes zero.
     */
    public void clearGroups() {
        if (groups != null) {
            groups.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGroupViewHolder((GroupViewHolder) holder, position);
    }

    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(inflater.inflate(R.layout.item_contact_filtrate, parent, false));
    }

    /**
     * A fresh ContactFiltrateAdapter is made on each bind, so a recycled row lists its new
     * section's contacts; the nested list is filled only when the section has at least one
     * contact.
     */
    public void bindGroupViewHolder(GroupViewHolder groupViewHolder, int position) {
        String key = sectionKeys[position];
        groupViewHolder.sectionTitle.setText(key);
        List<WxContactInfo> contacts = groups.get(key);
        if (contacts != null && contacts.size() > 0) {
            ContactFiltrateAdapter adapter = new ContactFiltrateAdapter(context);
            groupViewHolder.listView.setAdapter(adapter);
            adapter.setContacts(contacts);
        }
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView sectionTitle;
        CustomFitListView listView;

        public GroupViewHolder(View groupView) {
            super(groupView);
            sectionTitle = (TextView) groupView.findViewById(R.id.txt_index_char);
            listView = (CustomFitListView) groupView.findViewById(R.id.listview_contacts_item);

        }
    }
}
