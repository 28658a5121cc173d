/*
 * Wires PublicCardActivity's four @BindView fields to views in the source layout during
 * ButterKnife.bind. findRequiredViewAsType fails with the field name if an id is missing or
 * mistyped.
 */
package com.lj.im.ui.view.card;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.im.R;
import com.lj.im.ui.widget.IMTitleBar;

public class PublicCardActivity_ViewBinding implements Unbinder {
  private PublicCardActivity target;

  public PublicCardActivity_ViewBinding(PublicCardActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.itb_card_public, "field 'mTitleBar'", IMTitleBar.class);
    target.mCircleRv = Utils.findRequiredViewAsType(source, R.id.rv_card_public, "field 'mCircleRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_card_public, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.bodyLayout, "field 'bodyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PublicCardActivity target = this.target;
    // unbind works once, because target is nulled first and a repeat throws IllegalStateException.
    // After it runs, the activity's view fields are null, which the null check in showResult's
    // delayed runnable allows for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCircleRv = null;
    target.mRefreshLayout = null;
    target.bodyLayout = null;
  }
}
