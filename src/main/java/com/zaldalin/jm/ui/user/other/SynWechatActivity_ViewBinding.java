/*
 * Looks up the title bar, the WeChat recycler list and the select-all checkbox of a
 * SynWechatActivity in the source view and stores them in the activity's fields. It also routes
 * clicks on the tv_syn_wechat view to the activity's onViewClicked. unbind reverses both steps,
 * and it may run only once per binding.
 */
package com.zaldalin.jm.ui.user.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class SynWechatActivity_ViewBinding implements Unbinder {
  private SynWechatActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's fields have been
   * cleared.
   */
  private View synWechatView;

  public SynWechatActivity_ViewBinding(final SynWechatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the layout or the view has a different
    // type, so a layout change surfaces here at bind time.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mRecyclerWechat = Utils.findRequiredViewAsType(source, R.id.recycler_syn_wechat, "field 'mRecyclerWechat'", RecyclerView.class);
    target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_all_select, "field 'mSelectAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_syn_wechat, "method 'onViewClicked'");
    synWechatView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SynWechatActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mRecyclerWechat = null;
    target.mSelectAll = null;

    synWechatView.setOnClickListener(null);
    synWechatView = null;
  }
}
