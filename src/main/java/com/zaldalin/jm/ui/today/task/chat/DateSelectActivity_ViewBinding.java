/*
 * Connects DateSelectActivity's calendar, title bar, date grid and month label to their layout
 * views and routes the complete button to onViewClick; unbind reverses both. Every lookup is
 * required, so a missing id fails when the binding is created.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class DateSelectActivity_ViewBinding implements Unbinder {
  private DateSelectActivity target;

  private View completeButton;

  public DateSelectActivity_ViewBinding(final DateSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleBar'", CustomTitleBar.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendarView'", CalendarView.class);
    target.mRvSelectedDate = Utils.findRequiredViewAsType(source, R.id.rv_selected_date, "field 'mRvSelectedDate'", RecyclerView.class);
    target.mTvCalendarCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'mTvCalendarCurrentMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete, "method 'onViewClick'");
    completeButton = view;
    // Debouncing drops rapid repeat clicks, so a double tap sets the result and finishes once
    // instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DateSelectActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than run on released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCalendarView = null;
    target.mRvSelectedDate = null;
    target.mTvCalendarCurrentMonth = null;

    // Detaching the listener drops the button's reference back to the activity.
    completeButton.setOnClickListener(null);
    completeButton = null;
  }
}
