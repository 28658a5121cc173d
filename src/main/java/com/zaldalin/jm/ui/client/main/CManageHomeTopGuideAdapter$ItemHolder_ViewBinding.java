/*
 * Connects a CManageHomeTopGuideAdapter.ItemHolder to its row layout. The constructor finds the
 * avatar, name text and row container by id and stores them in the holder's fields, and unbind
 * clears them again. unbind works once per binding: a second call throws, because the stored
 * target has already been set to null.
 */
package com.zaldalin.jm.ui.client.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;
import com.zaldalin.jm.view.CircleImageView;

public class CManageHomeTopGuideAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CManageHomeTopGuideAdapter.ItemHolder target;

  public CManageHomeTopGuideAdapter$ItemHolder_ViewBinding(CManageHomeTopGuideAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that message.
    target.mGuideTabItemIv = Utils.findRequiredViewAsType(source, R.id.guide_tab_item_iv, "field 'mGuideTabItemIv'", CircleImageView.class);
    target.mGuideTabItemTv = Utils.findRequiredViewAsType(source, R.id.guide_tab_item_tv, "field 'mGuideTabItemTv'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CManageHomeTopGuideAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideTabItemIv = null;
    target.mGuideTabItemTv = null;
    target.rlItem = null;
  }
}
