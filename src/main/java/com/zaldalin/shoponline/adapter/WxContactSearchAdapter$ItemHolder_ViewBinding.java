/*
 * Finds the three views of a WxContactSearchAdapter.ItemHolder in its item view by id, failing
 * with the quoted field name when a view is missing or has the wrong type. unbind clears those
 * fields and the target, so a second unbind throws IllegalStateException.
 */
package com.zaldalin.shoponline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class WxContactSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
  private WxContactSearchAdapter.ItemHolder target;

  public WxContactSearchAdapter$ItemHolder_ViewBinding(WxContactSearchAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.mIvContactHead = Utils.findRequiredViewAsType(source, R.id.iv_contact_head, "field 'mIvContactHead'", ImageView.class);
    target.mTvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'mTvContactName'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  public void unbind() {
    WxContactSearchAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvContactHead = null;
    target.mTvContactName = null;
    target.mLine = null;
  }
}
