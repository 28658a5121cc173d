/*
 * Binds the date-filter screen's views into a ContactFiltrateActivity. The constructor finds the
 * title bar, the two date labels and the list in the given root view and stores them in the
 * activity's fields. It also wires the two date labels to the activity's click handlers. unbind
 * reverses this, may be called only once, and leaves the activity's view fields null.
 */
package com.lj.im.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.lj.im.R;

public class ContactFiltrateActivity_ViewBinding implements Unbinder {
  private ContactFiltrateActivity target;

  /**
   * Kept so that unbind can detach the click listener from the start-date label.
   */
  private View startDateView;

  /**
   * Serves the same purpose as startDateView, but for the end-date label.
   */
  private View endDateView;

  public ContactFiltrateActivity_ViewBinding(final ContactFiltrateActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.txt_start_date, "field 'mTxtStartDate' and method 'onStartDateClick'");
    target.mTxtStartDate = Utils.castView(view, R.id.txt_start_date, "field 'mTxtStartDate'", TextView.class);
    startDateView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a rapid
    // double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end_date, "field 'mTxtEndDate' and method 'onEndDateClick'");
    target.mTxtEndDate = Utils.castView(view, R.id.txt_end_date, "field 'mTxtEndDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the start-date handler, onEndDateClick receives the clicked view.
        target.onEndDateClick(p0);
      }
    });
    target.mRecyclerFiltrate = Utils.findRequiredViewAsType(source, R.id.recycler_filtrate, "field 'mRecyclerFiltrate'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactFiltrateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTxtStartDate = null;
    target.mTxtEndDate = null;
    target.mRecyclerFiltrate = null;

    // Detaching the listeners drops the references their closures hold to the activity.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
  }
}
