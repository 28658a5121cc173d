/*
 * Fills the activity's view fields by looking up each id in the source view, and clears them again
 * on unbind. findRequiredViewAsType fails if an id is missing or its view has the wrong type, and
 * names the field in its message. unbind throws if it is called a second time, because target is
 * set to null on the first call.
 */
package com.zaldalin.jm.ui.today.task.sell;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class TodaySellAimActivity_ViewBinding implements Unbinder {
  private TodaySellAimActivity target;

  public TodaySellAimActivity_ViewBinding(TodaySellAimActivity target, View source) {
    this.target = target;

    // The constructor has to run before the activity touches any bound field; otherwise those
    // fields stay null.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mTxtThisMonth = Utils.findRequiredViewAsType(source, R.id.txt_this_month, "field 'mTxtThisMonth'", TextView.class);
    target.mTxtToday = Utils.findRequiredViewAsType(source, R.id.txt_today, "field 'mTxtToday'", TextView.class);
    target.mTxtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'mTxtTotal'", TextView.class);
    target.mTxtRemain = Utils.findRequiredViewAsType(source, R.id.txt_remain, "field 'mTxtRemain'", TextView.class);
    target.mRecyclerSellList = Utils.findRequiredViewAsType(source, R.id.recycler_sell_list, "field 'mRecyclerSellList'", RecyclerView.class);
    target.mTxtMonthUnit = Utils.findRequiredViewAsType(source, R.id.txt_month_unit, "field 'mTxtMonthUnit'", TextView.class);
    target.mTxtTodayUnit = Utils.findRequiredViewAsType(source, R.id.txt_today_unit, "field 'mTxtTodayUnit'", TextView.class);
    target.mTxtTotalUnit = Utils.findRequiredViewAsType(source, R.id.txt_total_unit, "field 'mTxtTotalUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    TodaySellAimActivity target = this.target;
    // A second unbind would find target null, so it fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTxtThisMonth = null;
    target.mTxtToday = null;
    target.mTxtTotal = null;
    target.mTxtRemain = null;
    target.mRecyclerSellList = null;
    target.mTxtMonthUnit = null;
    target.mTxtTodayUnit = null;
    target.mTxtTotalUnit = null;
  }
}
