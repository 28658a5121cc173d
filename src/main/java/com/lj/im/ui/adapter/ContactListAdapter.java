/*
 * Builds an alphabetical contact list for a RecyclerView with three row types: a top header at
 * position 0 (type 0), a letter header per section (type 2) and one row per contact (type 1).
 * updateContacts turns each display name into pinyin and sorts the names. It then walks them,
 * inserting a letter header before the first name with each new first letter, and puts names not
 * starting with A to Z under one "#" section. The section letters go to the SectionListener, and
 * getPositionForSection maps a letter back to its header row for a side index. Click listeners are
 * handed to holders when the holders are created.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.common.util.Logger;
import com.lj.im.R;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.ChatContactGroupEntity;
import com.lj.im.ui.utils.ContactNameUtils;
import com.lj.im.ui.utils.PinyinComparator;
import com.lj.im.ui.utils.PinyinUtils;
import com.lj.im.ui.widget.emojicon.EmojiconHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> pinyinNames = new ArrayList<>();
    /**
     * Section letters in the order their headers were added; the top header's arrow is never part
     * of it.
     */
    private List<String> sectionLetters = new ArrayList<>();
    private SectionListener sectionListener;
    private ItemClickListener itemClickListener = null;
    private View.OnClickListener headerClickListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Flat row model whose entry types choose the holders; header rows carry their title as the
     * member name of a placeholder WxContactInfo.
     */
    private List<ChatContactGroupEntity> items = new ArrayList<>();
    /**
     * Layout of the top header row, inflated as given, so it must be set before the first type 0
     * row is created.
     */
    private int itemLayoutId;

    public ContactListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    /**
     * Synchronized so two updates cannot interleave their clearing and rebuilding of the shared
     * lists; a null list leaves everything unchanged. If the comparator orders the names alice,
     * amy, bob, 9lives, the rows become ↑, A, alice, amy, B, bob, #, 9lives and the sections are
     * A, B, #.
     */
    public synchronized void updateContacts(List<WxContactInfo> contacts) {
        if (contacts != null) {
            sectionLetters.clear();
            items.clear();
            pinyinNames.clear();
            // Maps each pinyin name back to its contacts, so the sorted names can be turned into
            // rows.
            Map<String, List<WxContactInfo>> namePairs = new HashMap<>();
            for (int i = 0; i < contacts.size(); i++) {
                WxContactInfo contactInfo = contacts.get(i);
                String nickname = ContactNameUtils.getDisplayName(contactInfo);
                String pinyinName = PinyinUtils.toPinyin(nickname);
                Logger.log("ContactAdapter", "Nickname:" + nickname);
                // Contacts with the same pinyin name share one list here, and the name is added to
                // pinyinNames once per contact.
                if (!namePairs.containsKey(pinyinName)) {
                    namePairs.put(pinyinName, new ArrayList<WxContactInfo>());
                }
                namePairs.get(pinyinName).add(contactInfo);
                pinyinNames.add(pinyinName);
            }
            Log.e("jujing", "mContactPinyinName 109 : " + pinyinNames);
            Collections.sort(pinyinNames, new PinyinComparator());
            for (int i = 0; i < pinyinNames.size(); i++) {
                String pinyinName = pinyinNames.get(i);
                String firstChar = "";
                // An empty pinyin name makes charAt throw; the exception is caught, and the empty
                // first character then lands in the # section.
                try {
                    firstChar = "" + pinyinName.charAt(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                firstChar = firstChar.toUpperCase(Locale.ENGLISH);
                if (!sectionLetters.contains(firstChar)) {
                    // For a one-character string, hashCode equals the character's code, so this
                    // tests whether the letter lies between A and Z. Digits, symbols and the empty
                    // string all go under one # header, which is added only the first time such a
                    // name is met.
                    if (!(firstChar.hashCode() >= "A".hashCode() && firstChar.hashCode() <= "Z".hashCode())) {
                        if (!sectionLetters.contains("#")) {
                            sectionLetters.add("#");
                            WxContactInfo wxContactInfo = new WxContactInfo();
                            wxContactInfo.setMemberName("#");
                            ChatContactGroupEntity itemEntity = new ChatContactGroupEntity(2, wxContactInfo);
                            items.add(itemEntity);
                        }
                    } else {
                        sectionLetters.add(firstChar);
                        WxContactInfo wxContactInfo = new WxContactInfo();
                        wxContactInfo.setMemberName(firstChar);
                        ChatContactGroupEntity groupEntity = new ChatContactGroupEntity(2, wxContactInfo);
                        items.add(groupEntity);
                    }
                }
                // Taking from the front hands out same-named contacts in their original order, one
                // per occurrence of the name, so each contact appears exactly once.
                WxContactInfo contactInfo = namePairs.get(pinyinName).remove(0);
                ChatContactGroupEntity entity = new ChatContactGroupEntity(1, contactInfo);
                items.add(entity);
            }
            // The listener receives the letters before the arrow row is inserted, so the index
            // never contains it.
            if (sectionListener != null) {
                String[] sections = new String[sectionLetters.size()];
                sectionListener.onSectionsChanged(sectionLetters.toArray(sections));
            }
            WxContactInfo wxContactInfo = new WxContactInfo();
            wxContactInfo.setMemberName("↑");
            ChatContactGroupEntity groupEntity = new ChatContactGroupEntity(0, wxContactInfo);
            // Inserted last at position 0, so every header and contact row ends up one position
            // after where the loop placed it.
            items.add(0, groupEntity);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Listeners are copied into holders here, so setHeaderClickListener and
        // setItemClickListener only reach rows created after they are called.
        if (viewType == 0) {
            holder = new TopHeaderHolder(inflater.inflate(itemLayoutId, parent, false));
            ((TopHeaderHolder) holder).setOnClickListener(headerClickListener);
        } else if (viewType == 2) {
            holder = new CharacterHeaderHolder(inflater.inflate(R.layout.item_contact_character_header, parent, false));
        } else {
            holder = new ContactHolder(inflater.inflate(R.layout.item_fragment_contact, parent, false));
            ((ContactHolder) holder).setOnItemClickListener(itemClickListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CharacterHeaderHolder) {
            ((CharacterHeaderHolder) holder).charTextView.setText(items.get(position).getWxContactInfo().getMemberName());
        } else if (holder instanceof ContactHolder) {
            ContactHolder contactHolder = (ContactHolder) holder;
            String nickname = ContactNameUtils.getDisplayName(items.get(position).getWxContactInfo());
            // Contact names are parsed for emoji codes before display; letter headers are set as
            // plain text.
            Spannable span = EmojiconHandler.parseEmojicon(context, nickname);
            contactHolder.nameView.setText(span);
            ImageView avatarView = contactHolder.avatarView;
            // The avatar address goes through ImUiManager.resolveUrl and loads as a bitmap, with
            // the default avatar while loading or on failure.
            Glide.with(avatarView.getContext())
                    .load(ImUiManager.resolveUrl(
                            items.get(position).getWxContactInfo().getHeadAddress()))
                    .asBitmap()
                    .dontAnimate()
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .into(avatarView);
        }
    }

    public void setSectionListener(SectionListener sectionListener) {
        this.sectionListener = sectionListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 根据指定参数，获取相应参数位于items中的位置
     *
     * @param letter 需要指定的参数
     * @return 该参数在items中的位置，不存在时为-1
     */
    public int getPositionForSection(String letter) {
        // The loop starts at 1 to skip the arrow row. A header precedes its contacts, so the first
        // row whose member name equals the letter is that letter's header; with rows ↑, A, alice,
        // B, bob, letter B gives 3.
        if (!sectionLetters.contains(letter)) {
            return -1;
        } else {
            for (int i = 1; i < items.size(); i++) {
                if (items.get(i).getWxContactInfo().getMemberName().equals(letter)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setHeaderClickListener(View.OnClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, WxContactInfo wxContactInfo);
    }

    public interface SectionListener {
        void onSectionsChanged(String[] sections);
    }

    private class CharacterHeaderHolder extends RecyclerView.ViewHolder {
        TextView charTextView;

        CharacterHeaderHolder(View itemView) {
            super(itemView);
            charTextView = (TextView) itemView.findViewById(R.id.txt_index_char);
        }
    }

    private class ContactHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView avatarView;
        private ItemClickListener itemClickListener;

        ContactHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_contact_name);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_contact_head);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time so the listener gets the contact shown
                    // now; clicks during layout changes, when it is NO_POSITION, are ignored.
                    int position = getAdapterPosition();
                    if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(v, items.get(position).getWxContactInfo());
                    }
                }
            });
        }

        public void setOnItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }

    class TopHeaderHolder extends RecyclerView.ViewHolder {

        private View.OnClickListener clickListener;

        public TopHeaderHolder(View headerView) {
            super(headerView);
            // The click goes through the field, so a listener set later via setOnClickListener
            // still applies to this holder.
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        }

        public void setOnClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

}
