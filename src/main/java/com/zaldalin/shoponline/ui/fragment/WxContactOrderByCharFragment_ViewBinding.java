/*
 * Looks up the fragment's list and letter side bar by id in the given view tree and stores them in
 * its fields; unbind sets them back to null and can run once per binding.
 */
package com.zaldalin.shoponline.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.im.ui.widget.SideBarForLetter;
import com.zaldalin.jm.R;

public class WxContactOrderByCharFragment_ViewBinding implements Unbinder {
  private WxContactOrderByCharFragment target;

  public WxContactOrderByCharFragment_ViewBinding(WxContactOrderByCharFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_so_contact_char, "field 'mRecyclerView'", RecyclerView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar_so_view, "field 'mSidebar'", SideBarForLetter.class);
  }

  @Override
  public void unbind() {
    WxContactOrderByCharFragment target = this.target;
    // target is cleared on the first unbind, so a second call on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSidebar = null;
  }
}
