/*
 * Lists the items of one material category in a RecyclerView, using the list passed to setItems.
 * Each row shows the item title, a mark that appears only for items flagged "COMMEN", and a
 * divider that is hidden under the last row. A row tap hands the whole item to the listener set
 * through setOnItemClickListener, so the caller decides what happens next.
 */
package com.zaldalin.jm.ui.today.material.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldalin.jm.R;
import com.zaldalin.jm.config.ActionCenterItemListener;
import com.zaldalin.jm.bean.FodderTypeOneInfo;

import java.util.ArrayList;

public class FodderOneAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<FodderTypeOneInfo.Item> items;
    private ActionCenterItemListener listener;
    private String noWx,iFlag,memberNo,workType;

    public FodderOneAdapter(Context context) {
        this.context = context;
        this.inflater=LayoutInflater.from(this.context);
    }

    public void setUserInfo(String noWx,String iFlag,String memberNo,String workType){
        this.noWx=noWx;
        this.iFlag=iFlag;
        this.memberNo=memberNo;
        this.workType=workType;
    }

    public void setItems(ArrayList<FodderTypeOneInfo.Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FodderOneHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setItems is
        // called.
        return items==null?0:items.size();
    }

    public void setOnItemClickListener(ActionCenterItemListener listener) {
        this.listener = listener;
    }

    public FodderOneHolder createHolder(ViewGroup parent,int viewType){
        return new FodderOneHolder(inflater.inflate(R.layout.item_fodder_center_normal,parent,false));
    }

    public void bindHolder(FodderOneHolder holder,final int position){
        final FodderTypeOneInfo.Item item = items.get(position);
        // Comparing with size() - 1 hides the divider only under the final row; with three items,
        // that is position 2.
        holder.mLine.setVisibility(position==items.size()-1?View.GONE:View.VISIBLE);

        // A null or empty value becomes "", so the equals check below never runs on null and such
        // items show no mark.
        String commenMaterial=TextUtils.isEmpty(item.getCommenMaterial())?"":item.getCommenMaterial();
        holder.mTxtFodderMark.setVisibility(commenMaterial.equals("COMMEN")?View.VISIBLE:View.GONE);

        holder.mTxtTitle.setText(item.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; without one, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    class FodderOneHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_title)
        TextView mTxtTitle;
        @BindView(R.id.txt_fodder_mark)
        TextView mTxtFodderMark;
        @BindView(R.id.line)
        View mLine;

        public FodderOneHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
