/*
 * Shows contact search results as rows of avatar, member name and divider, and reports the tapped
 * contact to an optional listener. setContacts keeps the caller's list by reference and refreshes.
 * clearContacts empties that same list object, so the caller's list is emptied too.
 */
package com.zaldalin.shoponline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.zaldalin.jm.R;
import com.zaldalin.jm.config2.UserSession;

import java.util.List;

/**
 * 通讯录好友搜索适配器
 */

public class WxContactSearchAdapter extends RecyclerView.Adapter<WxContactSearchAdapter.ItemHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<WxContactInfo> contacts;
    private OnItemClickListener itemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, WxContactInfo info);
    }

    public WxContactSearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setContacts(List<WxContactInfo> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    public void clearContacts() {
        if (null != contacts) {
            contacts.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.item_fragment_contact_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        WxContactInfo info = contacts.get(position);
        // The avatar address passes through UserSession.resolveUrl before loading, with no
        // placeholder or error image set.
        Glide.with(context)
                .load(UserSession.resolveUrl(info.getHeadAddress()))
                .dontAnimate()
                .into(holder.mIvContactHead);
        holder.mTvContactName.setText(info.getMemberName());
        // The divider is hidden only on the last row: with 3 contacts, position 2 gives 2 + 1 ==
        // 3, so it is GONE.
        holder.mLine.setVisibility(position + 1 == contacts.size() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_contact_head)
        ImageView mIvContactHead;
        @BindView(R.id.tv_contact_name)
        TextView mTvContactName;
        @BindView(R.id.line)
        View mLine;

        public ItemHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through WxContactSearchAdapter$ItemHolder_ViewBinding
            // before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured at bind time. NO_POSITION,
                    // such as for a row being removed, is skipped.
                    int position = getAdapterPosition();
                    if (null != itemClickListener && position != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(view, contacts.get(position));
                    }
                }
            });
        }
    }
}
