/*
 * Looks up six views of a ClientManageNewFragment in a source view by resource id and stores each
 * in the matching fragment field, then clears those fields again in unbind. Each lookup goes
 * through Utils.findRequiredViewAsType, which fails when the id is absent or the view has a
 * different type. So the fragment's layout must contain every id here with a compatible class. No
 * click listeners are attached, so unbind only has to null the fields.
 */
package com.zaldalin.jm.ui.client;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.client.slide.ItemRemoveRecyclerView;

public class ClientManageNewFragment_ViewBinding implements Unbinder {
  private ClientManageNewFragment target;

  public ClientManageNewFragment_ViewBinding(ClientManageNewFragment target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", CustomTitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerClientClaim = Utils.findRequiredViewAsType(source, R.id.recycler_client_claim, "field 'mRecyclerClientClaim'", ItemRemoveRecyclerView.class);
    target.mTabContentLl = Utils.findRequiredViewAsType(source, R.id.ll_tab_content, "field 'mTabContentLl'", LinearLayout.class);
    target.mRecyclerClient = Utils.findRequiredViewAsType(source, R.id.recycler_client, "field 'mRecyclerClient'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClientManageNewFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means a failure while nulling fields still leaves the binding
    // marked as cleared.
    this.target = null;

    target.viewTitle = null;
    target.mTabLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerClientClaim = null;
    target.mTabContentLl = null;
    target.mRecyclerClient = null;
  }
}
