/*
 * Lists one group's contacts inside a section row, showing the avatar, name, role label and score
 * text for each. getView inflates a row once and keeps its child views in a tagged ViewHolder so
 * that recycled rows skip the lookups. setContacts replaces the list and refreshes the view, and a
 * null list counts as zero rows.
 */
package com.zaldalin.jm.ui.user.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.ContactInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.view.CircleImageView;

import java.util.ArrayList;

class ContactListAdapter extends BaseAdapter {
    private ArrayList<ContactInfo> contacts;
    private LayoutInflater inflater;

    private Context context;

    ContactListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setContacts(ArrayList<ContactInfo> contacts) {
        this.contacts = contacts;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    public ContactInfo getContact(int i) {
        return contacts.get(i);
    }

    @Override
    public Object getItem(int i) {
        return getContact(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the row position itself as the id, so ids are unique only within the current list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        ContactInfo contactInfo = contacts.get(i);
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_contact_list, viewGroup, false);
            holder = new ViewHolder();
            holder.avatar = (CircleImageView) view.findViewById(R.id.img_contact);
            holder.nameText = (TextView) view.findViewById(R.id.txt_contact_name);
            holder.positionText = (TextView) view.findViewById(R.id.txt_contact_position);
            holder.completeText = (TextView) view.findViewById(R.id.txt_complete);
            holder.divider = view.findViewById(R.id.line);
            view.setTag(holder);
        } else {
            // A recycled view carries the ViewHolder that was stored in its tag when it was first
            // inflated.
            holder = (ContactListAdapter.ViewHolder) view.getTag();
        }

        // No divider below the last contact
        if (i + 1 == contacts.size()) {
            // With three contacts, only i = 2 hides the divider. The VISIBLE branch is needed
            // because a recycled view may still hold GONE from an earlier last row.
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The default round icon shows while the image loads and also when the load fails.
        // dontAnimate stops Glide's fade on the circular view.
        Glide.with(context)
                .load(UserSession.resolveUrl(contactInfo.getHeadAddress()))
                .dontAnimate()
                .error(R.mipmap.icon_photo_default_round)
                .placeholder(R.mipmap.icon_photo_default_round)
                .into(holder.avatar);

        holder.nameText.setText(contactInfo.getMemberName());

        String type = contactInfo.getMemberType();

        // Only the exact string "SHOP" selects the shopper label; any other type, including null,
        // shows the guide label.
        if ("SHOP".equals(type)) {
            holder.positionText.setText(context.getString(R.string.shopper));
        } else {
            holder.positionText.setText(context.getString(R.string.guide));
        }

        // Fills the com_score_progress format string with the contact's score sum.
        holder.completeText.setText(String.format(context.getResources().getString(R.string.com_score_progress), contactInfo.getScoreSum()));

        return view;
    }

    private class ViewHolder {
        CircleImageView avatar;
        TextView nameText;
        TextView positionText;
        TextView completeText;
        View divider;
    }
}
