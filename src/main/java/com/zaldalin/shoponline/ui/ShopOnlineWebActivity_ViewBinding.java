/*
 * Binds the shop web activity's title bar, web view, reload text and progress bar into its fields,
 * and routes clicks on the reload text to the activity's onClick. unbind nulls those fields,
 * detaches the click listener and may be called only once.
 */
package com.zaldalin.shoponline.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class ShopOnlineWebActivity_ViewBinding implements Unbinder {
  private ShopOnlineWebActivity target;

  /**
   * Kept separately so unbind can remove the click listener that the constructor installed.
   */
  private View reloadView;

  public ShopOnlineWebActivity_ViewBinding(final ShopOnlineWebActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb_shop_online_title_bar, "field 'mTitleBar'", CustomTitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_online_shop_web_container, "field 'mWebView'", WebView.class);
    // Looked up untyped first because the same view serves both as the mTvReload field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_online_shop_reload, "field 'mTvReload' and method 'onClick'");
    target.mTvReload = Utils.castView(view, R.id.tv_online_shop_reload, "field 'mTvReload'", TextView.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_online_shop_progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ShopOnlineWebActivity target = this.target;
    // A second unbind call lands here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWebView = null;
    target.mTvReload = null;
    target.mProgressBar = null;

    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
