/*
 * Binds the three views that VideoSelectListActivity declares with @BindView. The constructor
 * finds each id in the source view, assigns it to the activity's field and fails if one is
 * missing. unbind clears those fields and drops the target.
 */
package com.lj.im.ui.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.lj.im.R;

public class VideoSelectListActivity_ViewBinding implements Unbinder {
  private VideoSelectListActivity target;

  public VideoSelectListActivity_ViewBinding(VideoSelectListActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoSelectListActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.rl_empty = null;
    target.tv_empty = null;
  }
}
