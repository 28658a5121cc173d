/*
 * Binds the eight views of the regards screen to the activity's fields from a source view. unbind
 * clears the same fields, so the activity no longer holds those views.
 */
package com.zaldalin.jm.ui.today.regards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class TodayRegardsActivity_ViewBinding implements Unbinder {
  private TodayRegardsActivity target;

  /**
   * Every lookup is required: a missing id, or a view of another class, throws
   * IllegalStateException naming the field. The layout ids must therefore stay in step with these
   * calls, or the screen fails as soon as it is bound.
   */
  public TodayRegardsActivity_ViewBinding(TodayRegardsActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.calendar_fodder_view, "field 'mCalendar'", CalendarView.class);
    target.mFodderTitle = Utils.findRequiredViewAsType(source, R.id.tv_fodder_type_title, "field 'mFodderTitle'", TextView.class);
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.ll_fodder_type_root, "field 'mRootLl'", LinearLayout.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_fodder_year_month, "field 'mDate'", TextView.class);
    target.mSendContent = Utils.findRequiredViewAsType(source, R.id.txt_fodder_send_content, "field 'mSendContent'", TextView.class);
    target.mSendStatus = Utils.findRequiredViewAsType(source, R.id.txt_fodder_send_status, "field 'mSendStatus'", TextView.class);
    target.mSendWay = Utils.findRequiredViewAsType(source, R.id.txt_fodder_type_send_way, "field 'mSendWay'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayRegardsActivity target = this.target;
    // Unbinding twice throws. The target is cleared before the fields, so any repeat call hits
    // this check instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so no view outlives the binding through
    // the activity.
    target.mViewTitle = null;
    target.mCalendar = null;
    target.mFodderTitle = null;
    target.mRootLl = null;
    target.mDate = null;
    target.mSendContent = null;
    target.mSendStatus = null;
    target.mSendWay = null;
  }
}
