/*
 * Shows a list of TinyAppEntity rows in a RecyclerView, using the same item layout and its own
 * view holder, which looks up the avatar, name, divider and container once per inflated row.
 * setItems swaps in a new list reference and redraws, while clear empties that same list in place.
 * Binding loads the logo with Glide, hides the divider under the last row and forwards container
 * clicks to the listener.
 */
package com.lj.im.ui.view.tinyapp.adapter;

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
import com.lj.im.ui.entity.TinyAppEntity;

import java.util.List;

public class TinyAppListAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    private List<TinyAppEntity> items;
    private OnTinyAppItemClickListener listener;
    private ContactAdapter3.ContactItemListener placeholderListener=null;
    public interface OnTinyAppItemClickListener {
        void onItemClick(TinyAppEntity data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TinyAppViewHolder instances.
        bindItem((TinyAppViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public TinyAppListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setListener(OnTinyAppItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<TinyAppEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Empties the very list passed to setItems, so a caller still holding that list sees it
     * emptied too. When no list is set it does nothing and does not redraw.
     */
    public void clear() {
        if (this.items != null) {
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    public TinyAppViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new TinyAppViewHolder(inflater.inflate(R.layout.item_fragment_contact, parent, false));
    }

    public void bindItem(TinyAppViewHolder holder, int position) {
        // This needs items to be set, which holds because getItemCount returns 0 while items is
        // null, so no row is bound then.
        final TinyAppEntity entity = items.get(position);
        Glide.with(context).load(entity.getSpLogo()).dontAnimate()
                .placeholder(R.drawable.default_round_corner_avatar)//添加加载前显示的图片
                .into(holder.avatar);

        holder.nameView.setText(entity.getSpName());
        // Example: with 3 items, positions 0 and 1 show the divider and position 2, the last row,
        // hides it.
        holder.divider.setVisibility(position + 1 == items.size() ? View.GONE : View.VISIBLE);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setting it after the rows are bound still
                // takes effect.
                if (listener != null) {
                    listener.onItemClick(entity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    class TinyAppViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameView;
        View divider;
        RelativeLayout container;

        public TinyAppViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_contact_head);
            nameView = (TextView) itemView.findViewById(R.id.tv_contact_name);
            divider = itemView.findViewById(R.id.line);
            container = (RelativeLayout) itemView.findViewById(R.id.rl);
        }
    }

}
