/*
 * Binds three required views of FirstRecommendPreviewActivity (back, share and edit) to its
 * onViewClicked method through debounced click listeners, and keeps each view so unbind can detach
 * it later. The constructor runs once against the inflated layout. unbind then clears the
 * listeners and the references, and a second unbind throws because target is already null.
 */
package com.zaldalin.jm.ui.today.material.first;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class FirstRecommendPreviewActivity_ViewBinding implements Unbinder {
  private FirstRecommendPreviewActivity target;

  private View backView;

  private View shareView;

  private View editView;

  public FirstRecommendPreviewActivity_ViewBinding(final FirstRecommendPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and this text names the binding in
    // the resulting error message.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit, "method 'onViewClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
