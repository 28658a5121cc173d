/*
 * Connects VRProActivity's annotated fields to the views in its layout and sends taps on the two
 * room-type views and the two room-style views to onViewClicked. The constructor looks up each
 * view as required, failing if one is missing or has the wrong type, and keeps the four clickable
 * views. unbind may be called only once; it clears the activity's view fields and removes every
 * click listener the constructor set.
 */
package com.zaldalin.jm.ui.today.vr;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.view.CustomerGridView;

public class VRProActivity_ViewBinding implements Unbinder {
  private VRProActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View tvRoomTypeView;
  private View tvRoomStyleView;
  private View viewRoomTypeView;
  private View viewRoomStyleView;

  public VRProActivity_ViewBinding(VRProActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    // The label and the layout around it get separate listeners that both call onViewClicked,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_room_type, "field 'mTvRoomType' and method 'onViewClicked'");
    target.mTvRoomType = Utils.castView(view, R.id.tv_room_type, "field 'mTvRoomType'", TextView.class);
    tvRoomTypeView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap does not run the popup logic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_style, "field 'mTvRoomStyle' and method 'onViewClicked'");
    target.mTvRoomStyle = Utils.castView(view, R.id.tv_room_style, "field 'mTvRoomStyle'", TextView.class);
    tvRoomStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_room_type, "field 'mViewRoomType' and method 'onViewClicked'");
    target.mViewRoomType = Utils.castView(view, R.id.view_room_type, "field 'mViewRoomType'", RelativeLayout.class);
    viewRoomTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_room_style, "field 'mViewRoomStyle' and method 'onViewClicked'");
    target.mViewRoomStyle = Utils.castView(view, R.id.view_room_style, "field 'mViewRoomStyle'", RelativeLayout.class);
    viewRoomStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view_vr, "field 'mGridView'", CustomerGridView.class);
  }

  @Override
  public void unbind() {
    VRProActivity target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTvRoomType = null;
    target.mTvRoomStyle = null;
    target.mViewRoomType = null;
    target.mViewRoomStyle = null;
    target.mGridView = null;

    // Listeners are removed before the references are dropped, so no view keeps calling into the
    // activity after unbinding.
    tvRoomTypeView.setOnClickListener(null);
    tvRoomTypeView = null;
    tvRoomStyleView.setOnClickListener(null);
    tvRoomStyleView = null;
    viewRoomTypeView.setOnClickListener(null);
    viewRoomTypeView = null;
    viewRoomStyleView.setOnClickListener(null);
    viewRoomStyleView = null;
  }
}
