/*
 * ButterKnife binding for ShopInStaticsFragment. The constructor finds each annotated view in the
 * inflated root, casts it to its field's type and assigns it. It also wires the filter view's
 * click to onViewClicked through a debouncing listener. unbind clears every field and the click
 * listener, and may run only once per binding.
 */
package com.zaldalin.jm.ui.home;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.lj.common.widget.CustomFitListView;
import com.zaldalin.jm.R;

public class ShopInStaticsFragment_ViewBinding implements Unbinder {
  private ShopInStaticsFragment target;

  /**
   * Kept so unbind can still detach the click listener after the target's field has been cleared.
   */
  private View viewTxtFilter;

  public ShopInStaticsFragment_ViewBinding(final ShopInStaticsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when an id is missing or the view
    // has another type.
    target.mCalendarFodderView = Utils.findRequiredViewAsType(source, R.id.calendar_fodder_view, "field 'mCalendarFodderView'", CalendarView.class);
    target.mTxtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'mTxtTotal'", TextView.class);
    target.mTxtReal = Utils.findRequiredViewAsType(source, R.id.txt_real, "field 'mTxtReal'", TextView.class);
    target.mListViewClient = Utils.findRequiredViewAsType(source, R.id.listview_client, "field 'mListViewClient'", CustomFitListView.class);
    target.mTxtCurrentMonth = Utils.findRequiredViewAsType(source, R.id.txt_current_month, "field 'mTxtCurrentMonth'", TextView.class);
    target.mScrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'mScrollContent'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.txt_filter, "field 'mTxtFilter' and method 'onViewClicked'");
    target.mTxtFilter = Utils.castView(view, R.id.txt_filter, "field 'mTxtFilter'", TextView.class);
    viewTxtFilter = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShopInStaticsFragment target = this.target;
    // A second unbind throws, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarFodderView = null;
    target.mTxtTotal = null;
    target.mTxtReal = null;
    target.mListViewClient = null;
    target.mTxtCurrentMonth = null;
    target.mScrollContent = null;
    target.mTxtFilter = null;

    viewTxtFilter.setOnClickListener(null);
    viewTxtFilter = null;
  }
}
