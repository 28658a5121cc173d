/*
 * Connects RedPacketDetailActivity's six annotated fields to views found by id, and nulls them
 * again in unbind. No click listeners are bound here; the activity sets the title bar's handlers
 * itself.
 */
package com.lj.im.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.im.R;
import com.lj.im.ui.widget.IMTitleBar;

public class RedPacketDetailActivity_ViewBinding implements Unbinder {
  private RedPacketDetailActivity target;

  /**
   * findRequiredViewAsType throws if a view is missing or has another type, so a layout change
   * shows up when the activity starts.
   */
  public RedPacketDetailActivity_ViewBinding(RedPacketDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.itb_tiny_app, "field 'mTitleBar'", IMTitleBar.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_un = Utils.findRequiredViewAsType(source, R.id.tv_un, "field 'tv_un'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPacketDetailActivity target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_des = null;
    target.tv_money = null;
    target.tv_un = null;
  }
}
