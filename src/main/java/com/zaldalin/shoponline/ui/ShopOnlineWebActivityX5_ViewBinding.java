/*
 * Wires the X5 shop activity's title bar, reload text, progress bar and X5 web view from an
 * inflated view tree into the activity's fields, and clears them again on unbind. The constructor
 * fills the fields, and unbind may run at most once, after which those fields are null.
 */
package com.zaldalin.shoponline.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.today.vr.utils.X5WebView;

public class ShopOnlineWebActivityX5_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private ShopOnlineWebActivityX5 target;

  public ShopOnlineWebActivityX5_ViewBinding(ShopOnlineWebActivityX5 target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb_shop_online_title_bar_x5, "field 'mTitleBar'", CustomTitleBar.class);
    target.mTvReload = Utils.findRequiredViewAsType(source, R.id.tv_online_shop_reload_x5, "field 'mTvReload'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_online_shop_progressbar_x5, "field 'mProgressBar'", ProgressBar.class);
    target.mX5WebView = Utils.findRequiredViewAsType(source, R.id.web_shop_online_x5, "field 'mX5WebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    ShopOnlineWebActivityX5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvReload = null;
    target.mProgressBar = null;
    target.mX5WebView = null;
  }
}
