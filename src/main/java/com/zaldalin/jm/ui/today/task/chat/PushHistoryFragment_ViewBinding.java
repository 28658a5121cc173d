/*
 * Puts the calendar, the header text and the history list into PushHistoryFragment's fields, and
 * routes clicks on both arrow images to onViewClicked through ButterKnife's
 * DebouncingOnClickListener, which drops clicks that come in quick succession. The arrow views are
 * kept in fields so that unbind can remove their listeners. unbind nulls the three fields and both
 * arrow references, and a second call throws IllegalStateException. The string passed with each
 * lookup names the field or method that needed the view.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zaldalin.jm.R;

public class PushHistoryFragment_ViewBinding implements Unbinder {
  private PushHistoryFragment target;

  private View viewLeftArrow;

  private View viewRightArrow;

  public PushHistoryFragment_ViewBinding(final PushHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendar'", CalendarView.class);
    target.mTvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'mTvCurrentMonth'", TextView.class);
    target.mRvHistoryMsg = Utils.findRequiredViewAsType(source, R.id.rv_history_message, "field 'mRvHistoryMsg'", XRecyclerView.class);
    // findRequiredView throws if the layout has no view with this id, so both arrows must exist in
    // fragment_push_history.
    view = Utils.findRequiredView(source, R.id.iv_left_arrow, "method 'onViewClicked'");
    viewLeftArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_arrow, "method 'onViewClicked'");
    viewRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PushHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendar = null;
    target.mTvCurrentMonth = null;
    target.mRvHistoryMsg = null;

    // Removing the listeners lets the arrow views stop holding onto the fragment through the click
    // callbacks.
    viewLeftArrow.setOnClickListener(null);
    viewLeftArrow = null;
    viewRightArrow.setOnClickListener(null);
    viewRightArrow = null;
  }
}
