/*
 * Lists public account cards in the item_fragment_contact layout on a plain RecyclerView adapter.
 * setCards stores the caller's list by reference and refreshes. clearCards empties that same list
 * object in place. Each bind loads the logo with Glide and sets the name. It hides the divider on
 * the last row and sends row taps to the OnContactClickListener.
 */
package com.lj.im.ui.view.card.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lj.im.R;
import com.lj.im.ui.adapter.ContactAdapter3;
import com.lj.im.ui.entity.PublicCardEntity;

import java.util.List;

public class PublicCardListAdapter extends
        RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private ContactAdapter3.ContactItemListener itemListener = null;
    private List<PublicCardEntity> cards;
    private OnContactClickListener contactListener;

    public PublicCardListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnContactClickListener(
            OnContactClickListener contactListener) {
        this.contactListener = contactListener;
    }

    /**
     * The list is kept, not copied, so the caller's later changes show up at the next rebind.
     */
    public void setCards(List<PublicCardEntity> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    /**
     * With no list set yet this does nothing and sends no refresh.
     */
    public void clearCards() {
        if (cards != null) {
            cards.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public PublicCardViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        return new PublicCardViewHolder(inflater.inflate(
                R.layout.item_fragment_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 int position) {
        final PublicCardViewHolder viewHolder = (PublicCardViewHolder) holder;
        // Only reached while a list is set, since getItemCount reports 0 for a null list.
        final PublicCardEntity entity = cards.get(position);
        Glide.with(context).load(entity.getPaLogo()).dontAnimate().placeholder(R.drawable.default_round_corner_avatar)
                .into(viewHolder.avatarView);
        viewHolder.nameView.setText(entity.getPaName());
        // Example: with 3 cards, position 2 gives 2 + 1 == 3, so the last row's divider is GONE
        // while rows 0 and 1 keep theirs.
        viewHolder.divider.setVisibility(position + 1 == cards.size() ? View.GONE : View.VISIBLE);
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contactListener != null) {
                    contactListener.onContactClick(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setCards runs.
        return cards == null ? 0 : cards.size();
    }

    /**
     * Looks up the four views once per inflated row so binds reuse them. The casts require those
     * ids to have these widget types in the layout.
     */
    class PublicCardViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        RelativeLayout rootView;
        View divider;

        public PublicCardViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_contact_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_contact_name);
            divider = itemView.findViewById(R.id.line);
            rootView = (RelativeLayout) itemView.findViewById(R.id.rl);
        }
    }

    public interface OnContactClickListener {
        void onContactClick(PublicCardEntity card);
    }

}
