/*
 * Shows a row of guides, each with an avatar and a name, and marks the chosen one with a border.
 * setGuides stores the list, selects the first guide and fills checkedStates with one flag per
 * position. onBindViewHolder draws the border from that flag. A click on another row moves the
 * flag, rebinds every row and sends the position and member number to the OnGuideSelectListener
 * given to the constructor. getItemCount reports zero until setGuides has run, so no row is bound
 * before then.
 */
package com.zaldalin.jm.ui.client.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lj.common.util.Logger;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.GuideInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.view.CircleImageView;

import java.util.List;

/**
 * 顶部导购员的Adapter
 */
public class CManageHomeTopGuideAdapter extends RecyclerView.Adapter<CManageHomeTopGuideAdapter.ItemHolder> {
    private Context          context;
    private LayoutInflater   inflater;
    private List<GuideInfo>  guides;
    private OnGuideSelectListener   listener;
    /**
     * Position that was selected before the latest click; it is only read to clear that position's
     * flag.
     */
    private int previousIndex = 0;
    /**
     * Position that is selected now; clicking the row at this position changes nothing.
     */
    private int selectedIndex = 0;
    /**
     * One flag per position, true for the selected guide. Keys run 0..n-1 with no gaps, so the
     * index used by valueAt equals the position.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    public interface OnGuideSelectListener{
        void onGuideSelected(int position,String guideId);
    }

    public CManageHomeTopGuideAdapter(Context context,OnGuideSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public void setGuides(List<GuideInfo> guides) {
        this.guides = guides;
        checkedStates.clear();
        // Every reload selects position 0. For an empty list this still stores a flag for key 0,
        // but getItemCount reports zero, so no row reads it.
        checkedStates.append(0,true);
        // Each key is larger than any stored so far, so append adds it at the end and index i
        // stays equal to key i.
        for(int i=1;i<guides.size();i++){
            checkedStates.append(i,false);
        }
        selectedIndex = 0;
        Logger.log("CManageHomeTopGuideAdapter", "come 63======" );
        notifyDataSetChanged();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.guide_tab_item,parent,false);
        return new ItemHolder(convertView);
    }

    @Override
    public int getItemCount() {
        return guides != null ? guides.size() : 0;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        final GuideInfo info = guides.get(position);
        // The default round photo shows while the image loads and also when loading fails.
        Glide.with(context).load(UserSession.resolveUrl(info.getHeadAddress())).dontAnimate()
            .placeholder(R.mipmap.icon_photo_default_round).error(R.mipmap.icon_photo_default_round)
            .into(holder.mGuideTabItemIv);
        holder.mGuideTabItemTv.setText(info.getMemberName());
        // The border overlay is on only for the selected guide, and every bind sets it again, so a
        // reused row does not keep its old border.
        holder.mGuideTabItemIv.setBorderOverlay(checkedStates.valueAt(position));
        // The handler captures this bind's position and info. A selection change rebinds every
        // row, so each row gets a new handler after each change.
        holder.rlItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Logger.log("CManageHomeTopGuideAdapter", "chooiceIndex  88---->" + selectedIndex );
                Logger.log("CManageHomeTopGuideAdapter", "position  89---->" + position );
                if(selectedIndex!=position){
                    Logger.log("CManageHomeTopGuideAdapter", "COME 87================");
                    previousIndex = selectedIndex;
                    selectedIndex = position;
                    // Example: with 0 selected, a click on 2 sets previousIndex to 0 and
                    // selectedIndex to 2. Key 2 becomes true and key 0 false. Both keys already
                    // exist, so append only replaces their values.
                    checkedStates.append(selectedIndex,true);
                    checkedStates.append(previousIndex,false);
                    // Rebinding every row redraws both the old border and the new one.
                    notifyDataSetChanged();
                    listener.onGuideSelected(position,info.getMemberNo());
                }
            }
        });

    }

    /**
     * ButterKnife.bind fills these fields through
     * CManageHomeTopGuideAdapter$ItemHolder_ViewBinding.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.guide_tab_item_iv)
        CircleImageView mGuideTabItemIv;
        @BindView(R.id.guide_tab_item_tv)
        TextView mGuideTabItemTv;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
