package com.zaldalin.jm.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.HomeClientInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.view.CircleImageView;

import java.util.ArrayList;

/**
 * Supplies the cells of the seven-column calendar, each backed by a HomeClientInfo that the
 * activity passes in through setItems. Each cell shows its day number. The selected day, today at
 * first, swaps that number for the client's head image, and today gets a round accent marker when
 * another day is selected. Tapping a non-empty cell changes the selection, rebinds all cells and
 * reports the entry to the ClientClickListener.
 */
public class HomeAdapter extends RecyclerView.Adapter {


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from createClientHolder, so the cast to ClientHolder holds.
        bindClient((ClientHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createClientHolder(viewGroup, i);
    }

    public interface ClientClickListener {
        void onClientClick(HomeClientInfo client);
    }

    private Context context;

    /**
     * 日历每一格的数据
     */
    private ArrayList<HomeClientInfo> items;

    private LayoutInflater inflater;


    /**
     * 当前的日子
     */
    private String todayText;

    /**
     * 当前选中的日子
     */

    private String selectedDay;

    /**
     * 点击事件
     */
    private ClientClickListener listener;

    /**
     * Pixel height forced on every inflated cell; the activity passes in its computed cell width.
     */
    private int itemHeight = 0;

    public HomeAdapter(Context context, int width, ClientClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        itemHeight = width;
        this.listener = listener;
        // todayText and selectedDay are set once here, so they match only cells whose daySt is a
        // bare day number, as the activity builds them.
        todayText = String.valueOf(DateUtils.getDayOfMonth());
        selectedDay = todayText;
    }


    public void setItems(ArrayList<HomeClientInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public ClientHolder createClientHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_home_list, parent, false);
        ViewGroup.LayoutParams layoutparams = itemView.getLayoutParams();
        // Overrides the height from the layout file so that each row is itemHeight pixels tall.
        layoutparams.height = itemHeight;
        itemView.setLayoutParams(layoutparams);
        return new ClientHolder(itemView);
    }

    private void selectDay(String day) {
        // Rebinds only when the selection changes, so tapping the day that is already selected
        // causes no redraw.
        if (!selectedDay.equals(day)) {
            selectedDay = day;
            notifyDataSetChanged();
        }
    }

    public void bindClient(ClientHolder holder,
                           int position) {
        final HomeClientInfo info = items.get(position);
        final boolean empty = info.isEmpty();
        final String day = info.getDaySt();
        holder.mTxtIndex.setText(day);
        // 空天数 不能被点击
        holder.mTxtIndex.setEnabled(!empty);
        // 选中
        if (day.equals(selectedDay) && !empty) {// 选中逻辑
            // The !empty check matters because previous-month padding cells reuse day numbers,
            // such as 30, that could equal selectedDay.
            Glide.with(context).load(UserSession.resolveUrl(info.getHeadAddress())).dontAnimate().dontTransform().
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.mipmap.icon_photo_default_round).placeholder(R.mipmap.icon_photo_default_round).into(holder.mImgKinger);
            holder.mImgKinger.setVisibility(View.VISIBLE);
            holder.mTxtIndex.setVisibility(View.GONE);
        } else {
            // Cancels any pending head-image load on a reused holder, so a late image cannot land
            // in a cell that is no longer selected.
            Glide.clear(holder.mImgKinger);
            // 是否今天
            if (todayText.equals(day) && !empty) {
                holder.mImgKinger.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_round_accent));
                holder.mImgKinger.setVisibility(View.VISIBLE);
            } else {
                holder.mImgKinger.setVisibility(View.INVISIBLE);
            }
            holder.mTxtIndex.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // empty is captured at bind time, so taps on padding cells and future days do
                // nothing.
                if (!empty) {
                    selectDay(day);
                    listener.onClientClick(info);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero until setItems is first called.
        return items == null ? 0 : items.size();
    }

    class ClientHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_index)
        TextView mTxtIndex;
        @BindView(R.id.img_kinger)
        CircleImageView mImgKinger;


        public ClientHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
