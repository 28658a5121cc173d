/*
 * Shows contacts grouped into sections, one RecyclerView row per group key, each row holding a
 * nested list of that group's contacts. setContacts stores the map and a sorted copy of its keys;
 * the row count and each row's key come from that sorted array. Binding a row builds a fresh
 * ContactListAdapter for the group and installs a click listener that dials the tapped contact.
 * dialContact either starts a call or shows the empty-mobile toast.
 */
package com.zaldalin.jm.ui.user.other.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.annotations.Since;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomFitListView;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.ContactInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@Since(1.8)
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactHolder> {
    private LayoutInflater inflater;

    private Context context;
    /**
     * Holds the map's keys in display order, and its length is the row count, so it must be
     * rebuilt whenever contactMap changes.
     */
    private String[] sectionKeys;
    private HashMap<String, ArrayList<ContactInfo>> contactMap;

    public ContactAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Sets the contacts grouped by index character; the groups are shown sorted case-insensitively.
     *
     * @param contactMap
     */
    public void setContacts(HashMap<String, ArrayList<ContactInfo>> contactMap) {

        this.contactMap = contactMap;
        // Expects a non-null map. The array is sized from the key set and then filled by
        // iteration, so every key appears exactly once.
        sectionKeys = new String[contactMap.keySet().size()];
        int i = 0;
        for (String s : contactMap.keySet()) {
            sectionKeys[i] = s;
            i++;
        }

        // For example, keys "b", "A" and "c" sort to "A", "b", "c", so row 1 shows the "b" group.
        Arrays.sort(sectionKeys, String.CASE_INSENSITIVE_ORDER);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns zero before setContacts is first called, so an adapter with no data draws
        // nothing.
        return sectionKeys == null ? 0 : sectionKeys.length;
    }

    class ContactHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_index_char)
        TextView mTxtIndexChar;
        @BindView(R.id.listview_contacts_item)
        CustomFitListView mListviewContactsItem;

        ContactHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactHolder holder = new ContactHolder(inflater.inflate(R.layout.item_contact, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ContactHolder holder, final int position) {
        // Maps the row position to a group key through the sorted array, not through the map's own
        // iteration order.
        final String key = sectionKeys[position];
        holder.mTxtIndexChar.setText(key);

        // Each bind builds a new inner adapter, so a recycled row never keeps the previous group's
        // contacts.
        ContactListAdapter adapter = new ContactListAdapter(context);
        holder.mListviewContactsItem.setAdapter(adapter);
        adapter.setContacts(contactMap.get(key));

        holder.mListviewContactsItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position is the index inside the group's list, not the outer row. The group
                // is looked up in contactMap at click time, so it reflects whatever map is current
                // then.
                dialContact(contactMap.get(key).get(position));
            }
        });
    }

    /**
     * A null contact and an empty or null mobile number both lead to the same error toast; only a
     * non-empty number reaches callPhone.
     */
    private void dialContact(ContactInfo contactInfo){
        if(contactInfo!=null){
            String mobile=contactInfo.getMobile();
            if(!TextUtils.isEmpty(mobile)){
                AndroidUtils.callPhone(context,mobile);
            }else{
                ToastUtil.showShortAppToastRes(R.string.error_mobile_null);
            }
        }else{
            ToastUtil.showShortAppToastRes(R.string.error_mobile_null);
        }
    }
}
