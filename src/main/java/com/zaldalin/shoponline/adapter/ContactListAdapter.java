/*
 * Turns a flat list of contacts into RecyclerView rows: one header row, then the contacts sorted
 * by the pinyin of their display names. Letter rows (A to Z, or a single "#" for keys that don't
 * start with a letter) break the contacts into groups. setContacts rebuilds the shared row list,
 * the index letter list and the sort keys together, reports the index letters to the
 * IndexListener, then refreshes the view. getItemViewType, onCreateViewHolder and onBindViewHolder
 * read that row list by each row's stored type, and getPositionOfIndex maps an index letter back
 * to a row. The header layout and both click listeners must be set before holders are created,
 * because each holder receives them only at creation.
 */
package com.zaldalin.shoponline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.Logger;
import com.lj.im.ui.entity.ChatContactGroupEntity;
import com.lj.im.ui.utils.ContactComparator;
import com.lj.im.ui.utils.ContactNameUtils;
import com.lj.im.ui.utils.PinyinUtils;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One pinyin key per contact, so contacts whose names give the same key produce duplicate
     * entries; sorting this list fixes the display order.
     */
    private List<String> sortedKeys = new ArrayList<>();
    /**
     * Distinct index letters in the order their rows were added; "#" appears at most once.
     */
    private List<String> indexKeys = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * Layout for the header row; it must be set before the first header holder is inflated.
     */
    private int layoutResId;
    private ContactClickListener contactClickListener = null;
    private IndexListener indexListener;
    // item types: 0 header, 1 contact, 2 index letter
    private List<ChatContactGroupEntity> items = new ArrayList<>();
    private View.OnClickListener headerClickListener;

    public ContactListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 设置头部布局
     */
    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    /**
     * 设置显示的联系人
     */
    public synchronized void setContacts(List<WxContactInfo> contacts) {
        // A null list leaves the previous rows in place and skips the refresh; an empty list
        // clears everything, leaving only the header row.
        if (contacts != null) {
            indexKeys.clear();
            items.clear();
            sortedKeys.clear();
            // 全拼 + 姓名 的 map
            Map<String, List<WxContactInfo>> map = new HashMap<>();
            for (int i = 0; i < contacts.size(); i++) {
                WxContactInfo contact = contacts.get(i);
                String nickName = ContactNameUtils.getDisplayName(contact);
                String pinYin = PinyinUtils.getAlp(nickName);
                Logger.log("WxContactOrderCharAdapter", "Nickname:" + nickName);
                // Contacts with the same key share one list in input order, so the loop below
                // hands them out first-in, first-out.
                if (!map.containsKey(pinYin)) {
                    map.put(pinYin, new ArrayList<WxContactInfo>());
                }
                map.get(pinYin).add(contact);
                sortedKeys.add(pinYin);
            }
            // 排序
            Collections.sort(sortedKeys, new ContactComparator());

            // 组数据
            for (int i = 0; i < sortedKeys.size(); i++) {
                String key = sortedKeys.get(i);
                // Keys must be non-empty here, since their first character picks the index letter;
                // for example, the key "zhang" gives "Z".
                String ascii = ("" + key.charAt(0)).toUpperCase(Locale.ENGLISH);
                if (!indexKeys.contains(ascii)) {
                    // For a one-character string, hashCode equals its char value, so this is a
                    // range check from 'A' (65) to 'Z' (90): "Z" gives 90 and passes, while a key
                    // starting with "1" falls through to "#".
                    if (ascii.hashCode() >= "A".hashCode()
                            && ascii.hashCode() <= "Z".hashCode()) {
                        indexKeys.add(ascii);
                        // A letter row reuses WxContactInfo with only the member name set; that
                        // name is what onBindViewHolder shows and what getPositionOfIndex matches.
                        WxContactInfo letter = new WxContactInfo();
                        letter.setMemberName(ascii);
                        ChatContactGroupEntity entity = new ChatContactGroupEntity(2, letter);
                        // add 装饰
                        items.add(entity);
                    } else {
                        // All non-letter keys share one "#" row, which is placed before the first
                        // such contact in sorted order.
                        if (!indexKeys.contains("#")) {
                            indexKeys.add("#");
                            WxContactInfo grid = new WxContactInfo();
                            grid.setMemberName("#");
                            ChatContactGroupEntity gridEntity = new ChatContactGroupEntity(2, grid);
                            items.add(gridEntity);
                        }
                    }
                }
                // Each visit to a repeated key takes the next contact stored under it, so a key's
                // list is empty once all its sorted entries have been seen.
                WxContactInfo contact = map.get(key).remove(0);
                ChatContactGroupEntity contactEntity = new ChatContactGroupEntity(1, contact);
                items.add(contactEntity);
            }
            // indexListener
            if (this.indexListener != null) {
                // The letters are sent before the header row is inserted, so the listener never
                // receives the "↑" entry.
                String[] indexArray = new String[indexKeys.size()];
                this.indexListener.onIndexChanged(indexKeys.toArray(indexArray));
            }
            // 头部
            WxContactInfo top = new WxContactInfo();
            top.setMemberName("↑");
            ChatContactGroupEntity topEntity = new ChatContactGroupEntity(0, top);
            // The header is inserted at position 0 last, which shifts every other row by one;
            // getPositionOfIndex starts its scan at 1 for this reason.
            items.add(0, topEntity);
            // refresh
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        // Any view type other than 0 and 2 falls through to a contact row.
        if (viewType == 0) {
            TopHolder topHolder  = new TopHolder(inflater.inflate(layoutResId, parent, false));
            holder = topHolder;
            // The listener is copied into the holder at creation, so a later call to
            // setHeaderClickListener does not reach holders that already exist.
            topHolder.setClickListener(headerClickListener);
        } else {
            if(viewType == 2) {
                holder = new CharIndexHolder(inflater.inflate(R.layout.item_contact_character_header, parent, false));
            } else {
                ContactHolder contactHolder  = new ContactHolder(inflater.inflate(R.layout.item_fragment_contact_list, parent, false));
                holder = contactHolder;
                // Likewise, only holders created after setContactClickListener receive the new
                // listener.
                contactHolder.setContactClickListener(contactClickListener);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The header row is not bound here; its layout is shown as inflated.
        if(holder instanceof CharIndexHolder) {
            ((CharIndexHolder) holder).charText.setText(items.get(position).getWxContactInfo().getMemberName());
        } else if(holder instanceof ContactHolder) {
            WxContactInfo contact = items.get(position).getWxContactInfo();
            String nickName = ContactNameUtils.getDisplayName(contact);
            ((ContactHolder) holder).nameText.setText(nickName);
            ImageView imageView = ((ContactHolder) holder).headImage;
            // The stored head address is passed through UserSession.resolveUrl before loading. The
            // same default picture serves as placeholder and as the image on a failed load, and
            // dontAnimate stops a fade-in when rows are recycled.
            Glide.with(imageView.getContext())
                    .load(UserSession.resolveUrl(items.get(position).getWxContactInfo().getHeadAddress()))
                    .asBitmap()
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_photo_default_corners)
                    .error(R.mipmap.icon_photo_default_corners)
                    .into(imageView);
        }
    }

    public void setIndexListener(IndexListener indexListener) {
        this.indexListener = indexListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 根据索引获取数据位置
     */
    public int getPositionOfIndex(String index) {
        // An unknown index returns -1 without scanning; otherwise the scan returns the first row
        // from position 1 onward whose member name equals the index.
        if (indexKeys.contains(index)) {
            for (int i = 1; i < items.size(); i++) {
                if (items.get(i).getWxContactInfo().getMemberName().equals(index)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Receives the index letters, in display order, each time setContacts runs with a non-null
     * list.
     */
    public interface IndexListener {
        void onIndexChanged(String[] indexKeys);
    }

    public void setContactClickListener(ContactClickListener contactClickListener) {
        this.contactClickListener = contactClickListener;
    }

    public interface ContactClickListener {
        void onContactClick(View view, WxContactInfo contact);
    }

    class CharIndexHolder extends RecyclerView.ViewHolder {
        TextView charText;

        public CharIndexHolder(View itemView) {
            super(itemView);
            charText = (TextView) itemView.findViewById(R.id.txt_index_char);
        }
    }

    class ContactHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView headImage;

        private ContactClickListener contactClickListener;

        public ContactHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.tv_contact_name);
            headImage = (ImageView) itemView.findViewById(R.id.iv_contact_head);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the adapter is mid-update, so
                    // such clicks are dropped instead of reading the wrong row.
                    int position = getAdapterPosition();
                    if (contactClickListener != null && position != RecyclerView.NO_POSITION) {
                        // The listener receives the clicked view and the contact stored in that
                        // row.
                        contactClickListener.onContactClick(view, items.get(position).getWxContactInfo());
                    }
                }
            });
        }

        public void setContactClickListener(ContactClickListener contactClickListener) {
            this.contactClickListener = contactClickListener;
        }
    }

    class TopHolder extends RecyclerView.ViewHolder {

        private View.OnClickListener clickListener;
        public TopHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks do nothing unless a listener was passed in when the holder was
                    // created.
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                }
            });
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    public void setHeaderClickListener(View.OnClickListener clickListener) {
        this.headerClickListener = clickListener;
    }
}
