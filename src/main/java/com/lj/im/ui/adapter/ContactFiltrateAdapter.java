/*
 * Binds a list of contacts to reusable list-view rows, each showing the contact's avatar, name and
 * a divider. setContacts swaps the list and redraws. getView reuses a row's cached holder, and a
 * tap passes that row's contact to ChatMainDispatcher.handleContactClick.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.R;
import com.lj.im.dispatch.ChatMainDispatcher;

import java.util.List;

public class ContactFiltrateAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<WxContactInfo> contacts;

    public ContactFiltrateAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show after the next redraw;
     * null makes the list empty.
     */
    public void setContacts(List<WxContactInfo> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts == null ? null : contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WxContactInfo contactInfo = contacts.get(position);
        FiltrateContactHolder holder;
        // A recycled row already carries its holder as its tag, so the view lookups run once per
        // inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fragment_contact, parent, false);
            holder = new FiltrateContactHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FiltrateContactHolder) convertView.getTag();
        }
        // Only the last row hides its divider; with three contacts, positions 0 and 1 show it and
        // position 2 does not.
        boolean isLast = (position + 1 == contacts.size());
        holder.divider.setVisibility(isLast ? View.GONE : View.VISIBLE);
        holder.nameView.setText(contactInfo.getMemberName());
        // The default avatar shows while the image loads and when loading fails; dontAnimate skips
        // the fade when a recycled row gets a new image.
        Glide.with(context).load(contactInfo.getHeadAddress())
                .dontAnimate()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(holder.avatarView);
        // A new listener is set on every bind, so a recycled row opens the contact it shows now,
        // not the one it was made for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatMainDispatcher.handleContactClick(context, contactInfo);
            }
        });
        return convertView;
    }

    class FiltrateContactHolder {
        ImageView avatarView;
        TextView nameView;
        View divider;

        FiltrateContactHolder(View itemView) {
            avatarView = (ImageView) itemView.findViewById(R.id.iv_contact_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_contact_name);
            divider = itemView.findViewById(R.id.line);
        }
    }
}
