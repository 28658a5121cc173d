/*
 * Connects the retry view tv_refress to CourseWebViewActivity.onClick through a debouncing click
 * listener, and removes that listener when unbound.
 */
package com.zaldalin.jm.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class CourseWebViewActivity_ViewBinding implements Unbinder {
  private CourseWebViewActivity target;

  private View refreshView;

  public CourseWebViewActivity_ViewBinding(final CourseWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Fails through findRequiredView if the layout lacks tv_refress; the debouncing listener drops
    // clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.tv_refress, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CourseWebViewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
