/*
 * Wires CardSelectActivity's four @BindView fields to their views in the source layout during
 * ButterKnife.bind. findRequiredViewAsType fails with the field name in its message if an id is
 * missing or the view has the wrong type.
 */
package com.lj.im.ui.view.card;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.im.R;
import com.lj.im.ui.widget.IMTitleBar;
import com.lj.im.ui.widget.SideBarForLetter;

public class CardSelectActivity_ViewBinding implements Unbinder {
  private CardSelectActivity target;

  public CardSelectActivity_ViewBinding(CardSelectActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.itb_card_select, "field 'mTitleBar'", IMTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fragment_contact, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar_view, "field 'mSideBar'", SideBarForLetter.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    CardSelectActivity target = this.target;
    // Only one unbind is allowed. target is nulled before the fields are cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mSideBar = null;
    target.progress = null;
  }
}
