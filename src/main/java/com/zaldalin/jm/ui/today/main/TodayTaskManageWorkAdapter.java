/*
 * Feeds a RecyclerView with one row per ManagerItemWrokInfo: a round photo loaded by Glide, the
 * member name and a work ratio line. Each holder gets its views from ButterKnife.bind. Tapping a
 * row opens TodayManageWorkDetailActivity and passes the whole item in a Bundle.
 */
package com.zaldalin.jm.ui.today.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lj.common.util.ActivityNavigator;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.ManagerItemWrokInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.today.manage.TodayManageWorkDetailActivity;
import com.zaldalin.jm.view.CircleImageView;

import java.util.ArrayList;

public class TodayTaskManageWorkAdapter extends RecyclerView.Adapter<TodayTaskManageWorkAdapter.ManageWorkHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ManagerItemWrokInfo> workItems;

    /**
     * The context must be an Activity, because the click handler casts it to Activity.
     */
    public TodayTaskManageWorkAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Stores the list by reference and redraws the list; null gives zero rows.
     */
    public void setItems(ArrayList<ManagerItemWrokInfo> workItems) {
        this.workItems = workItems;
        notifyDataSetChanged();
    }

    @Override
    public ManageWorkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_today_home_manage_wrok_list, parent, false);
        return new ManageWorkHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ManageWorkHolder holder, int position) {
        final ManagerItemWrokInfo managerItemWrokInfo = workItems.get(position);
        // The head address first goes through UserSession.resolveUrl. The same round default image
        // is the placeholder while loading and the image shown on error, and dontAnimate turns off
        // Glide's transition for recycled rows.
        Glide.with(context).load(UserSession.resolveUrl(managerItemWrokInfo.getHeadAddress())).dontAnimate().error(R.mipmap.icon_photo_default_round).placeholder(R.mipmap.icon_photo_default_round).into(holder.mImgGuidePhoto);
        holder.mTxtName.setText(managerItemWrokInfo.getMemberNameGm());
        // The ratio is cast to int before it is formatted. If getRatioWork returns a fraction such
        // as 87.9, the row shows 87. The formatted string is rendered as HTML.
        holder.mTxtWorkCom.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.com_bili), (int) managerItemWrokInfo.getRatioWork())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The item goes into the Bundle as a Serializable, so the detail screen receives
                // the whole object rather than separate fields.
                bundle.putSerializable("managerItemWrokInfo", managerItemWrokInfo);
                ActivityNavigator.startActivity((Activity) context, TodayManageWorkDetailActivity.class, bundle, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return workItems == null ? 0 : workItems.size();
    }

    class ManageWorkHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_guide_photo)
        CircleImageView mImgGuidePhoto;
        @BindView(R.id.txt_name)
        TextView mTxtName;
        @BindView(R.id.txt_work_com)
        TextView mTxtWorkCom;

        public ManageWorkHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields from itemView once per holder, and every
            // later onBindViewHolder reuses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
