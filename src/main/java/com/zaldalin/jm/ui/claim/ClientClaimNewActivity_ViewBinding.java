/*
 * Connects ClientClaimNewActivity's annotated fields to views found under the given root view, and
 * sends clicks on the bottom bar and the back button to onViewClicked through debouncing
 * listeners. Each lookup is a required lookup that throws, naming the field, when the id is
 * missing. unbind nulls the fields and detaches the click listeners, and it throws if it is called
 * a second time.
 */
package com.zaldalin.jm.ui.claim;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldalin.jm.R;

public class ClientClaimNewActivity_ViewBinding implements Unbinder {
  private ClientClaimNewActivity target;

  /**
   * These two views are kept only so that unbind can remove their click listeners.
   */
  private View viewRlBottomView;

  private View viewRlBack;

  public ClientClaimNewActivity_ViewBinding(final ClientClaimNewActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerClientClaim = Utils.findRequiredViewAsType(source, R.id.recycler_client_claim, "field 'mRecyclerClientClaim'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTxtCheckMore = Utils.findRequiredViewAsType(source, R.id.txt_check_more, "field 'mTxtCheckMore'", TextView.class);
    target.mLlClaimMore = Utils.findRequiredViewAsType(source, R.id.ll_claim_more, "field 'mLlClaimMore'", RelativeLayout.class);
    // This view is both the bottom-bar field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.rl_bottom_view, "field 'mBottomMore' and method 'onViewClicked'");
    target.mBottomMore = Utils.castView(view, R.id.rl_bottom_view, "field 'mBottomMore'", RelativeLayout.class);
    viewRlBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClientClaimNewActivity target = this.target;
    // The target is nulled on the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mRecyclerClientClaim = null;
    target.mRefreshLayout = null;
    target.mTxtCheckMore = null;
    target.mLlClaimMore = null;
    target.mBottomMore = null;
    target.rlSearch = null;

    viewRlBottomView.setOnClickListener(null);
    viewRlBottomView = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
