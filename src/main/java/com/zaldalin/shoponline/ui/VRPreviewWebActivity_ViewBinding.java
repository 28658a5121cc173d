/*
 * Binds the VR preview activity's title bar, X5 web view, reload text and progress bar from the
 * inflated layout into its fields, and nulls them on unbind. Each lookup is required, so a missing
 * or mistyped view fails at construction, and unbind may run only once.
 */
package com.zaldalin.shoponline.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.tencent.smtt.sdk.WebView;
import com.zaldalin.jm.R;

public class VRPreviewWebActivity_ViewBinding implements Unbinder {
  private VRPreviewWebActivity target;

  /**
   * Reached through ButterKnife.bind in the activity's onCreate, after setContentView has inflated
   * these views.
   */
  public VRPreviewWebActivity_ViewBinding(VRPreviewWebActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb_shop_online_vr_title_bar, "field 'mTitleBar'", CustomTitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_online_shop_web_vr_container, "field 'mWebView'", WebView.class);
    target.mTvReload = Utils.findRequiredViewAsType(source, R.id.tv_online_shop_vr_reload, "field 'mTvReload'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_online_shop_vr_progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VRPreviewWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWebView = null;
    target.mTvReload = null;
    target.mProgressBar = null;
  }
}
