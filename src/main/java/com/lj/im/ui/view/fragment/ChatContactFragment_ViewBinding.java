/*
 * Fills ChatContactFragment's list, sidebar and progress fields from views found by id under the
 * given root, and nulls them on unbind. findRequiredViewAsType fails if a view is missing or has
 * another type. ButterKnife.bind in the fragment finds this class by its name.
 */
package com.lj.im.ui.view.fragment;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.im.R;
import com.lj.im.ui.widget.SideBarForLetter;

public class ChatContactFragment_ViewBinding implements Unbinder {
  private ChatContactFragment target;

  public ChatContactFragment_ViewBinding(ChatContactFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_contact, "field 'mRecyclerView'", RecyclerView.class);

    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar_view, "field 'mSideBar'", SideBarForLetter.class);

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    ChatContactFragment target = this.target;
    // A second unbind throws. Nulling target first marks the binding as cleared before the fields
    // are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSideBar = null;

    target.progress = null;
  }
}
