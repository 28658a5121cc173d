/*
 * Binds one row of a customer-type ranking list. ButterKnife fills the icon, name, count, percent
 * and divider views in the constructor. bindItem then writes a CustomerTypeItem's name, count and
 * ratio into them, choosing the icon colour and divider visibility from the row's adapter
 * position.
 */
package com.zaldalin.jm.ui.statistics.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lj.common.util.AndroidUtils;
import com.zaldalin.jm.R;
import com.zaldalin.jm.bean.CustomerSortInfo;

/**
 * Each holder keeps the Context only to read the format strings. The static colour table is shared
 * by all holders of this type.
 */
public class CustomerSortItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.txt_num)
    TextView mTxtNum;
    @BindView(R.id.txt_percent)
    TextView mTxtPercent;
    @BindView(R.id.line)
    View line;


    private Context context;
    /**
     * Seven fixed colours, reused in order as positions increase.
     */
    private static final int[] colors = new int[]{Color.parseColor("#f4a430"),
            Color.parseColor("#ff7043"), Color.parseColor("#52b1a8"), Color.parseColor("#6e81e9"),
            Color.parseColor("#ffd552"), Color.parseColor("#5390ff"), Color.parseColor("#bb73fe")};

    public CustomerSortItemHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    /**
     * The caller supplies the adapter position and total item count; both rules below depend on
     * them.
     */
    public void bindItem(CustomerSortInfo.CustomerTypeItem item, int position, int itemCount) {
        // The divider is hidden only on the row at itemCount - 2. With 10 items, position 8 loses
        // it.
        if (position != itemCount - 2) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        // (position - 1) % 7 maps position 1 to the first colour and position 7 to the last.
        // Position 8 starts the cycle again.
        mIcon.setImageDrawable(AndroidUtils.createShapeDrawable(colors[(position - 1) % colors.length], 8));
        mTxtName.setText(item.typeName);
        mTxtNum.setText(String.format(context.getString(R.string.ge_format), String.valueOf(item.numPm)));
        // ratioPm is multiplied by 100 before formatDecimal, so 0.4 becomes 40 in the com_progress
        // text.
        mTxtPercent.setText(String.format(context.getString(R.string.com_progress), String.valueOf(AndroidUtils.formatDecimal(item.ratioPm * 100))));
    }

}
