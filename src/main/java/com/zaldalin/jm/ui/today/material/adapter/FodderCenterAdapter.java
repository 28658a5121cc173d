/*
 * Lists material categories in a RecyclerView, one row per FodderTypeInfo passed to
 * setFodderTypes. bindHolder paints each row's tile with one of five rounded top-to-bottom
 * gradients chosen by position. It writes the name and count into the title and hides the divider
 * under the last row. A tap opens the personal introduction list for the code "guid_introduce" and
 * a category screen for any other code, passing the user fields from setUserInfo and the origin
 * value from setWorkIntentFrom.
 */
package com.zaldalin.jm.ui.today.material.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.FodderTypeInfo;
import com.zaldalin.jm.ui.today.material.TodayTaskFodderOneActivity;
import com.zaldalin.jm.ui.today.material.first.PersonalIntroduceListActivity;
import com.lj.common.util.AndroidUtils;

import java.util.ArrayList;

public class FodderCenterAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<FodderTypeInfo> fodderTypes;
    private String noWx,iFlag,memberNo;
    private int sdkVersion;

    /**
     * Five pairs of start and end colors, picked by position modulo five in
     * createGradientDrawable.
     */
    private int[][] gradientColors={
             {-4751105,-8296449},{-14949184,-15481133},{-16323,-301781},{-9840645,-12940301},{-5905349,-10634986}
    };
    /**
     * Sent to whichever screen a row opens; it stays 0 unless setWorkIntentFrom is called.
     */
    private int workIntentFrom =0;

    public FodderCenterAdapter(Context context) {
        this.context = context;
        this.inflater=LayoutInflater.from(this.context);
        this.sdkVersion= Build.VERSION.SDK_INT;
    }

    public void setFodderTypes(ArrayList<FodderTypeInfo> fodderTypes){
        this.fodderTypes=fodderTypes;
        notifyDataSetChanged();
    }

    /**
     * These values are read when a row is tapped, not when it is bound, so calling this after the
     * rows are shown still takes effect without a redraw.
     */
    public void setUserInfo(String noWx,String iFlag,String memberNo){
        this.noWx=noWx;
        this.iFlag=iFlag;
        this.memberNo=memberNo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FodderCenterHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return fodderTypes==null?0:fodderTypes.size();
    }

    public FodderCenterHolder createHolder(ViewGroup parent,int viewType){
        return new FodderCenterHolder(inflater.inflate(R.layout.item_fodder_center, parent, false));
    }

    public void bindHolder(FodderCenterHolder holder, int position){
        final FodderTypeInfo fodderType = fodderTypes.get(position);

        holder.mImgFodderType.setBackgroundResource(R.drawable.bg_img_shade);
        GradientDrawable gradientDrawable = createGradientDrawable(position);
        // setBackground exists only from API 16 (JELLY_BEAN), so older devices use the older
        // setBackgroundDrawable call with the same drawable.
        if(sdkVersion<Build.VERSION_CODES.JELLY_BEAN){
            holder.mImgFodderType.setBackgroundDrawable(gradientDrawable);
        }else {
            holder.mImgFodderType.setBackground(gradientDrawable);
        }

        holder.mTxtTitle.setText(String.format(context.getString(R.string.kuohao),fodderType.getTypeName(),fodderType.getTypeCount()));
        holder.mLine.setVisibility(position==fodderTypes.size()-1?View.GONE:View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The constant is on the left of the comparison, so a null code falls through to
                // the category screen instead of throwing.
                if("guid_introduce".equals(fodderType.getCode())) {
                    PersonalIntroduceListActivity.startWithSource(context, noWx, memberNo, iFlag, workIntentFrom);
                }else {
                    Intent intent = new Intent(context, TodayTaskFodderOneActivity.class);
                    intent.putExtra("title", fodderType.getTypeName());
                    intent.putExtra("type", fodderType.getCode());
                    intent.putExtra("noWx",noWx);
                    intent.putExtra("memberNo",memberNo);
                    intent.putExtra("i_flag",iFlag);
                    intent.putExtra("lj_work_intent_from", workIntentFrom);
                    context.startActivity(intent);
                }
            }
        });
    }

    // colors cycle through the five gradients
    private GradientDrawable createGradientDrawable(int position){
        // For example, position 7 gives 7 % 5 = 2, the third pair, so rows 2, 7 and 12 share one
        // gradient. The 4 dp corner radius is converted to pixels for the device's screen density.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,gradientColors[position % 5]);
        gradientDrawable.setCornerRadius(AndroidUtils.dpToPx(context,4.0F));
        return gradientDrawable;
    }

    class FodderCenterHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_fodder_type)
        RelativeLayout mImgFodderType;
        @BindView(R.id.txt_title)
        TextView mTxtTitle;
        @BindView(R.id.txt_attention)
        TextView mTxtAttention;
        @BindView(R.id.line)
        View mLine;

        public FodderCenterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setWorkIntentFrom(int workIntentFrom) {
        this.workIntentFrom = workIntentFrom;
    }
}
