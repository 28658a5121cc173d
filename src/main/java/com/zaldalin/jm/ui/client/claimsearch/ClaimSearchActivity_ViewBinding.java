/*
 * Binds the four views of ClaimSearchActivity and routes taps on the back text and on the search
 * bar to its onViewClicked, which tells them apart by view id. Each click handler is a
 * DebouncingOnClickListener. The tapped views are also kept in backView and searchView, so unbind
 * can detach their listeners after nulling the activity's fields.
 */
package com.zaldalin.jm.ui.client.claimsearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class ClaimSearchActivity_ViewBinding implements Unbinder {
  private ClaimSearchActivity target;

  /**
   * Kept only so unbind can clear the listeners set on these two views.
   */
  private View backView;
  private View searchView;

  public ClaimSearchActivity_ViewBinding(final ClaimSearchActivity target, View source) {
    this.target = target;

    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_group_head_search, "field 'mSearchEt'", EditText.class);
    // The raw View is found first and cast separately, so the same object can both fill the typed
    // field and receive the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_search_back, "field 'mBackTv' and method 'onViewClicked'");
    target.mBackTv = Utils.castView(view, R.id.tv_search_back, "field 'mBackTv'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.ll_search, "field 'mSearchTv'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerClientClaim = Utils.findRequiredViewAsType(source, R.id.recy_search_result, "field 'mRecyclerClientClaim'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClaimSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mBackTv = null;
    target.mSearchTv = null;
    target.mRecyclerClientClaim = null;

    // Removing the listeners releases the anonymous classes that still reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
