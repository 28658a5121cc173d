/*
 * Copies seven views from a source view hierarchy into the fields of a
 * TodaySettingTaskDetailActivity by resource id and type, and clears them again in unbind. No
 * listeners are attached here; the activity sets up its own in initListeners, so unbind only has
 * fields to null.
 */
package com.zaldalin.jm.ui.today.manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class TodaySettingTaskDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as released and makes any later unbind call fail.
     */
    private TodaySettingTaskDetailActivity target;

    public TodaySettingTaskDetailActivity_ViewBinding(TodaySettingTaskDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is missing from the
        // layout or the view is not of the given class.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
        target.mTxtOption = Utils.findRequiredViewAsType(source, R.id.txt_option, "field 'mTxtOption'", TextView.class);
        target.mEditTotalCount = Utils.findRequiredViewAsType(source, R.id.edit_total_count, "field 'mEditTotalCount'", EditText.class);
        target.mTxtUnit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'mTxtUnit'", TextView.class);
        target.mTxtDayCount = Utils.findRequiredViewAsType(source, R.id.txt_day_count, "field 'mTxtDayCount'", TextView.class);
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
        target.mRecyclerTaskDetail = Utils.findRequiredViewAsType(source, R.id.recycler_task_detail, "field 'mRecyclerTaskDetail'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TodaySettingTaskDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, since the fields were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mTxtOption = null;
        target.mEditTotalCount = null;
        target.mTxtUnit = null;
        target.mTxtDayCount = null;
        target.mLlTop = null;
        target.mRecyclerTaskDetail = null;
    }
}
