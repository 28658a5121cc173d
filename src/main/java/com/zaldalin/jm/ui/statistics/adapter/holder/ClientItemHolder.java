/*
 * Binds one row of a client breakdown list. ButterKnife fills the icon, name, count, percent and
 * divider views in the constructor. bindItem then writes a MaterialItem into them, picking a dot
 * colour from the row position and hiding the divider on one row chosen from the adapter's item
 * count.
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
import com.zaldalin.jm.bean.StatisticsClientAnalyInfo;

/**
 * Row views and the Context used to read format strings are kept per holder. The colour table is
 * static and shared by every instance.
 */
public class ClientItemHolder extends RecyclerView.ViewHolder {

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
     * Seven fixed colours, cycled by row position in bindItem.
     */
    private static final int[] colors = new int[]{Color.parseColor("#f4a430"),
            Color.parseColor("#ff7043"), Color.parseColor("#52b1a8"), Color.parseColor("#6e81e9"),
            Color.parseColor("#ffd552"), Color.parseColor("#5390ff"), Color.parseColor("#bb73fe")};

    public ClientItemHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    /**
     * position and itemCount are adapter values; the colour and divider rules below both depend on
     * them.
     */
    public void bindItem(StatisticsClientAnalyInfo.MaterialItem item, int position, int itemCount) {
        // Only the row at itemCount - 2 drops its divider. For example, with 6 items the row at
        // position 4 hides the line and every other row shows it.
        if (position != itemCount - 2) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        // For positions from 1 upward, the index cycles 0 to 6: positions 1 and 8 both take the
        // first colour. The second argument to createShapeDrawable is a fixed 8.
        mIcon.setImageDrawable(AndroidUtils.createShapeDrawable(colors[(position - 1) % colors.length], 8));
        mTxtName.setText(item.labelName);
        mTxtNum.setText(String.format(context.getString(R.string.ge_format), String.valueOf(item.pmNum)));
        // The ratio is scaled to a percentage before formatting, so 0.25 becomes 25 and is then
        // inserted into the com_progress string.
        mTxtPercent.setText(String.format(context.getString(R.string.com_progress), String.valueOf(AndroidUtils.formatDecimal(item.ratioPm * 100))));
    }

}
