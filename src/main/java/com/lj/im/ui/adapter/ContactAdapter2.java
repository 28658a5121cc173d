/*
 * Lays out an optional header row, then contacts sorted by the pinyin of their display names, with
 * a letter row placed when an initial first appears. setContacts rebuilds two shared lists: rows,
 * which holds letters and contacts mixed in display order, and letters, which holds initials in
 * first-seen order. It then reports the letters to OnLettersListener and refreshes. View-type,
 * bind and click code index rows with the header count subtracted, and getPositionForLetter adds
 * it back to turn a letter into an adapter position.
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
import com.lj.im.ui.utils.PinyinComparator;
import com.lj.im.ui.utils.PinyinUtils;
import com.lj.im.ui.widget.emojicon.EmojiconHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Contacts A-Z for picking a card. Row 0 is the header layout (search and public cards); then
 * each initial gets a letter row right before its first contact. Initials outside A-Z go under
 * "#".
 */
public class ContactAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType. The header can only be position 0.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTACT = 1;
    private static final int TYPE_LETTER = 2;

    private LayoutInflater inflater;
    private Context context;
    /**
     * 0 means no header. headerCount turns this into 0 or 1 rows, and every position in this class
     * is shifted by that amount.
     */
    private int headerLayoutId;
    private View.OnClickListener searchClickListener;
    private View.OnClickListener publicCardClickListener;
    private OnItemClickListener onItemClickListener;
    private OnLettersListener lettersListener;
    /** Each row: a letter (String) or a contact (WxContactInfo). */
    private List<Object> rows = new ArrayList<>();
    /**
     * Initials in the order they first appear in the sorted list. The listener receives them as an
     * array.
     */
    private List<String> letters = new ArrayList<>();

    public ContactAdapter2(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A non-zero id adds the header row, and the refresh moves every other row down by one.
     */
    public void addHeaderLayout(int layoutId) {
        this.headerLayoutId = layoutId;
        notifyDataSetChanged();
    }

    public void setSearchClickListener(View.OnClickListener listener) {
        this.searchClickListener = listener;
    }

    public void setPublicCardClickListener(View.OnClickListener listener) {
        this.publicCardClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setLettersListener(OnLettersListener listener) {
        this.lettersListener = listener;
    }

    /**
     * Sorts the contacts by the pinyin of their display names and groups them by initial. A null
     * list leaves the rows as they are.
     */
    public void setContacts(List<WxContactInfo> contacts) {
        if (contacts == null) {
            return;
        }
        // Pinyin is computed once per contact and the sort runs over indices, so each name is
        // converted once rather than at every comparison.
        final List<String> pinyins = new ArrayList<>();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < contacts.size(); i++) {
            pinyins.add(PinyinUtils.toPinyin(ContactNameUtils.getDisplayName(contacts.get(i))));
            order.add(i);
        }
        final PinyinComparator comparator = new PinyinComparator();
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return comparator.compare(pinyins.get(a), pinyins.get(b));
            }
        });
        // The old rows and letters are dropped only once a non-null list has arrived.
        rows.clear();
        letters.clear();
        for (Integer index : order) {
            String pinyin = pinyins.get(index);
            // Only the first pinyin character counts. "zhang" gives "Z", while "3d" gives "3",
            // which lies outside A-Z and becomes "#". An empty pinyin goes straight to "#".
            String letter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ENGLISH);
            if (letter.charAt(0) < 'A' || letter.charAt(0) > 'Z') {
                letter = "#";
            }
            // A letter row is inserted only the first time its initial is met. For example,
            // pinyins an, bo, bu give the rows A, an, B, bo, bu.
            if (!letters.contains(letter)) {
                letters.add(letter);
                rows.add(letter);
            }
            rows.add(contacts.get(index));
        }
        // The listener gets a fresh array after the rows are complete and before the refresh.
        if (lettersListener != null) {
            lettersListener.onLettersChanged(letters.toArray(new String[letters.size()]));
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter position of the letter's row, or -1 when no contact has that initial.
     */
    public int getPositionForLetter(String letter) {
        // rows.indexOf matches by equals, and contacts are not Strings, so only a letter row can
        // match. With a header and "B" at index 2 of rows, the result is 3.
        int index = rows.indexOf(letter);
        return index < 0 ? -1 : index + headerCount();
    }

    private int headerCount() {
        return headerLayoutId == 0 ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // Only letter rows are Strings, so the class of the row decides its type.
        return rows.get(position - headerCount()) instanceof String ? TYPE_LETTER : TYPE_CONTACT;
    }

    @Override
    public int getItemCount() {
        return headerCount() + rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View header = inflater.inflate(headerLayoutId, parent, false);
            // Both listeners are read when clicked, so they can be set after the header has been
            // made.
            header.findViewById(R.id.rl_msg_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchClickListener != null) {
                        searchClickListener.onClick(v);
                    }
                }
            });
            header.findViewById(R.id.rl_public_card).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (publicCardClickListener != null) {
                        publicCardClickListener.onClick(v);
                    }
                }
            });
            // A plain holder is enough, because onBindViewHolder leaves the header as inflated.
            return new RecyclerView.ViewHolder(header) {
            };
        } else if (viewType == TYPE_LETTER) {
            return new LetterHolder(inflater.inflate(R.layout.item_contact_character_header, parent, false));
        }
        // Any other view type gets the contact row layout.
        return new ContactHolder(inflater.inflate(R.layout.item_fragment_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LetterHolder) {
            ((LetterHolder) holder).letterView.setText((String) rows.get(position - headerCount()));
        } else if (holder instanceof ContactHolder) {
            // The cast holds because getItemViewType gives the contact type only to rows that are
            // not Strings.
            WxContactInfo info = (WxContactInfo) rows.get(position - headerCount());
            ContactHolder contactHolder = (ContactHolder) holder;
            contactHolder.nameView.setText(EmojiconHandler.parseEmojicon(context, ContactNameUtils.getDisplayName(info)));
            Glide.with(context)
                    .load(ImUiManager.resolveUrl(info.getHeadAddress()))
                    .asBitmap()
                    .dontAnimate()
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .into(contactHolder.avatarView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, WxContactInfo contactInfo);
    }

    public interface OnLettersListener {
        void onLettersChanged(String[] letters);
    }

    private static class LetterHolder extends RecyclerView.ViewHolder {
        TextView letterView;

        LetterHolder(View itemView) {
            super(itemView);
            letterView = (TextView) itemView.findViewById(R.id.txt_index_char);
        }
    }

    /**
     * Not static, because its click handler reads headerCount, rows and onItemClickListener of the
     * adapter.
     */
    private class ContactHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView avatarView;

        ContactHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_contact_name);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_contact_head);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header row is subtracted to index rows. A holder that is no longer bound
                    // returns NO_POSITION (-1), which turns negative and is dropped by the range
                    // check.
                    int position = getAdapterPosition() - headerCount();
                    if (onItemClickListener != null && position >= 0 && position < rows.size()) {
                        onItemClickListener.onItemClick(v, (WxContactInfo) rows.get(position));
                    }
                }
            });
        }
    }
}
