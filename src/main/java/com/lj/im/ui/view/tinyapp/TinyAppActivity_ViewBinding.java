/*
 * Connects TinyAppActivity's four @BindView fields to views in the inflated layout. The
 * constructor, reached through ButterKnife.bind, looks up each id, casts the view to the field's
 * type, and fails with an exception if a view is missing. unbind nulls those fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.lj.im.ui.view.tinyapp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.im.R;
import com.lj.im.ui.widget.IMTitleBar;

public class TinyAppActivity_ViewBinding implements Unbinder {
  private TinyAppActivity target;

  public TinyAppActivity_ViewBinding(TinyAppActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.itb_tiny_app, "field 'mTitleBar'", IMTitleBar.class);
    target.mCircleRv = Utils.findRequiredViewAsType(source, R.id.rv_tiny_app, "field 'mCircleRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_tiny_app, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.bodyLayout, "field 'bodyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TinyAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.mTitleBar = null;
    target.mCircleRv = null;
    target.mRefreshLayout = null;
    target.bodyLayout = null;
  }
}
