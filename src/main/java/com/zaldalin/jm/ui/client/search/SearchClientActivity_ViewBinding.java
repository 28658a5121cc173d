/*
 * Binds SearchClientActivity's annotated views from the inflated layout. It routes taps on the
 * back and search views to onViewClicked through debouncing listeners, which ignore rapid repeat
 * taps. Those two views are kept so unbind can detach their listeners. unbind also nulls the
 * activity's fields and may run only once.
 */
package com.zaldalin.jm.ui.client.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class SearchClientActivity_ViewBinding implements Unbinder {
  private SearchClientActivity target;

  private View viewSearchBack;

  private View viewSearch;

  public SearchClientActivity_ViewBinding(final SearchClientActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, naming the field in the message.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_group_head_search, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_back, "field 'mBackTv' and method 'onViewClicked'");
    target.mBackTv = Utils.castView(view, R.id.tv_search_back, "field 'mBackTv'", TextView.class);
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.ll_search, "field 'mSearchTv'", LinearLayout.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchRootLl = Utils.findRequiredViewAsType(source, R.id.ll_search_root, "field 'mSearchRootLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_search_result, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchClientActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mBackTv = null;
    target.mSearchTv = null;
    target.mSearchRootLl = null;
    target.mRecyclerView = null;

    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
