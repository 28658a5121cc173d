/*
 * Binds one row of a material-type list. ButterKnife fills the row's views when the holder is
 * built. bindItem shows the type name, response count and response ratio, colours the icon by row
 * position, and hides the divider on one row derived from the item count.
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
import com.zaldalin.jm.bean.StatisticsMaterialAnalyInfo;

/**
 * The Context is kept only to look up the format strings. The colour array is static, so all
 * material rows share it.
 */
public class MaterialItemHolder extends RecyclerView.ViewHolder {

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
     * Seven colours cycled over rows.
     */
    private static final int[] colors = new int[]{Color.parseColor("#f4a430"),
            Color.parseColor("#ff7043"), Color.parseColor("#52b1a8"), Color.parseColor("#6e81e9"),
            Color.parseColor("#ffd552"), Color.parseColor("#5390ff"), Color.parseColor("#bb73fe")};

    public MaterialItemHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    /**
     * position and itemCount come from the adapter and drive the divider and colour choices.
     */
    public void bindItem(StatisticsMaterialAnalyInfo.MaterialItem item, int position, int itemCount) {
        // The divider disappears only at itemCount - 2. For 5 items, that is position 3.
        if (position != itemCount - 2) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        // The colour index is (position - 1) % 7, so positions 1 to 7 use each colour once and
        // position 8 reuses the first.
        mIcon.setImageDrawable(AndroidUtils.createShapeDrawable(colors[(position - 1) % colors.length], 8));
        mTxtName.setText(item.materialTypeName);
        // This row uses ge_format_material, unlike the client and customer rows, and takes its
        // count from respondNum.
        mTxtNum.setText(String.format(context.getString(R.string.ge_format_material), String.valueOf(item.respondNum)));
        // ratioRespond is scaled by 100 before formatting: 0.5 turns into 50 for com_progress.
        mTxtPercent.setText(String.format(context.getString(R.string.com_progress), String.valueOf(AndroidUtils.formatDecimal(item.ratioRespond * 100))));
    }

}
