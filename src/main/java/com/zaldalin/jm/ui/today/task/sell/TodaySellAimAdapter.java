/*
 * Shows the sales-target order list, one row per order, all of the same view type. setItems swaps
 * in a new list and refreshes everything. Each row is built by createHolder and filled by
 * bindHolder with the buyer's photo loaded through Glide, the amount passed through fenToYuan, the
 * name and the creation date. The divider is hidden under the last row.
 */
package com.zaldalin.jm.ui.today.task.sell;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.SellAimItemInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.util.MoneyUtils;
import com.zaldalin.jm.view.CircleImageView;

import java.util.ArrayList;

public class TodaySellAimAdapter extends RecyclerView.Adapter {


    private LayoutInflater inflater;
    private Context context;
    /**
     * Stays null until setItems is called, and getItemCount reports 0 meanwhile. setItems stores
     * the caller's list reference as given.
     */
    private ArrayList<SellAimItemInfo> items;

    public TodaySellAimAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<SellAimItemInfo> items) {
        this.items = items;
        // Every row is rebound, because no finer change is reported.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder, the only source of holders here, always returns
        // SellAmiHolder.
        bindHolder((SellAmiHolder) holder, position);
    }


    public SellAmiHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new SellAmiHolder(inflater.inflate(R.layout.item_today_sell_aim, parent, false));
    }

    public void bindHolder(SellAmiHolder holder, int position) {
        SellAimItemInfo info = items.get(position);
        // The image address is resolved to a full URL through UserSession. The default round photo
        // is shown while loading and when loading fails, and dontAnimate turns off the transition.
        Glide.with(context).load(UserSession.resolveUrl(info.getImgAddr())).dontAnimate()
                .error(R.mipmap.icon_photo_default_round)
                .placeholder(R.mipmap.icon_photo_default_round)
                .into(holder.mImgPhoto);
        holder.mTxtMoney.setText(String.valueOf(MoneyUtils.fenToYuan(info.getOrderAmount())));
        holder.mTxtName.setText(info.getMemberName());
        holder.mTxtTime.setText(info.getCreateDate());
        // With 3 items, only row 2 (size minus 1) hides its divider.
        holder.line.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class SellAmiHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_photo)
        CircleImageView mImgPhoto;
        @BindView(R.id.txt_money)
        TextView mTxtMoney;
        @BindView(R.id.txt_name)
        TextView mTxtName;
        @BindView(R.id.txt_time)
        TextView mTxtTime;
        @BindView(R.id.line)
        View line;

        public SellAmiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
