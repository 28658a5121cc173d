/*
 * Looks up the list, the side-bar search icon and the month side bar by id and stores them into
 * the fragment; unbind nulls all three and is allowed only once per binding.
 */
package com.zaldalin.shoponline.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.im.ui.widget.SideBarForMonth;
import com.zaldalin.jm.R;

public class WxContactOrderByDateFragment_ViewBinding implements Unbinder {
  private WxContactOrderByDateFragment target;

  public WxContactOrderByDateFragment_ViewBinding(WxContactOrderByDateFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_so_contacts_order_date, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvSideBarSearch = Utils.findRequiredViewAsType(source, R.id.iv_item_so_contact_order_date_side_search, "field 'mIvSideBarSearch'", ImageView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sb_so_contact_order_by_date_sidebar, "field 'mSideBar'", SideBarForMonth.class);
  }

  @Override
  public void unbind() {
    WxContactOrderByDateFragment target = this.target;
    // The first unbind clears target, so calling it again on this binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvSideBarSearch = null;
    // After this, every bound field of the fragment is null until a new binding is made.
    target.mSideBar = null;
  }
}
