/*
 * Binds the fragment's five @BindView fields from the inflated view and clears them again on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails when a view is
 * missing or has another type.
 */
package com.zaldalin.jm.ui.client;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.view.ExpandableListView.MyExpandableListView;

public class ClientManageFragment_ViewBinding implements Unbinder {
  private ClientManageFragment target;

  /**
   * Each lookup passes the field's name, so a failure reports which field could not be bound.
   */
  public ClientManageFragment_ViewBinding(ClientManageFragment target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", CustomTitleBar.class);
    target.mListClient = Utils.findRequiredViewAsType(source, R.id.list_client, "field 'mListClient'", MyExpandableListView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTabContentLl = Utils.findRequiredViewAsType(source, R.id.ll_tab_content, "field 'mTabContentLl'", LinearLayout.class);
    target.mRecyclerClient = Utils.findRequiredViewAsType(source, R.id.recycler_client, "field 'mRecyclerClient'", RecyclerView.class);
  }

  /**
   * Unbinding works once: target is cleared first, so a second call throws IllegalStateException
   * instead of nulling the fields again.
   */
  @Override
  public void unbind() {
    ClientManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.mListClient = null;
    target.mLlContent = null;
    target.mTabContentLl = null;
    target.mRecyclerClient = null;
  }
}
