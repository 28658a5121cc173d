/*
 * Shows account search results in a RecyclerView. setData copies the results into the adapter's
 * own list, and onBindViewHolder draws a name and an avatar for each row. Each holder's click
 * handler looks its row up again by adapter position and passes it to the listener set through
 * setOnItemClickListener. The listener can be set before or after the data; without a listener, a
 * tap does nothing.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.dto.friends.FindWxInfoReturn;
import com.lj.im.R;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.widget.emojicon.EmojiconHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat accounts found by the add-friend search: avatar and name (member name, else WeChat
 * nickname, else alias). A tap hands the account to the listener.
 */
public class IMAddFriendAdapter extends RecyclerView.Adapter<IMAddFriendAdapter.FriendHolder> {

    private Context context;
    private List<FindWxInfoReturn> results = new ArrayList<>();
    private IMAddFriendItemClickListener listener;

    public IMAddFriendAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FindWxInfoReturn> data) {
        // The results are copied rather than kept by reference, so later changes to the caller's
        // list need another setData; null just clears the list.
        results.clear();
        if (data != null) {
            results.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(IMAddFriendItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FriendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendHolder(LayoutInflater.from(context).inflate(R.layout.item_fragment_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(FriendHolder holder, int position) {
        FindWxInfoReturn result = results.get(position);
        String name = result.getMemberName();
        if (TextUtils.isEmpty(name)) {
            // The name falls back in order: member name if not empty, else WeChat nickname if not
            // empty, else alias, which may itself be null. For example, member name "" and
            // nickname "Amy" gives "Amy".
            name = !TextUtils.isEmpty(result.getNickNameWx()) ? result.getNickNameWx() : result.getAlias();
        }
        // Null becomes "" so the emoji parser always gets a string; emoji codes in the name are
        // turned into images.
        holder.nameView.setText(EmojiconHandler.parseEmojicon(context, name == null ? "" : name));
        // The same default avatar shows while loading and when the load fails; dontAnimate stops
        // Glide's fade when a recycled row swaps images.
        Glide.with(context)
                .load(ImUiManager.resolveUrl(result.getHeadAddress()))
                .asBitmap()
                .dontAnimate()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(holder.avatarView);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Receives the tapped row view and that row's search result.
     */
    public interface IMAddFriendItemClickListener {
        void onItemClick(View view, FindWxInfoReturn result);
    }

    class FriendHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView avatarView;

        FriendHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_contact_name);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_contact_head);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than at bind time, so it follows
                    // inserts and removals. It is -1 (NO_POSITION) while the row has no adapter
                    // position, and the range check drops such taps.
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0 && position < results.size()) {
                        listener.onItemClick(v, results.get(position));
                    }
                }
            });
        }
    }
}
