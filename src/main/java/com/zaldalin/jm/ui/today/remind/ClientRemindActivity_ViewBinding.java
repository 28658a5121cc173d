/*
 * Binds and clears ClientRemindActivity's title bar, header text, list and refresh view for
 * ButterKnife. The constructor finds each view by id under source and throws if an id is absent or
 * the view has another class. unbind nulls the four fields and throws if it is called a second
 * time.
 */
package com.zaldalin.jm.ui.today.remind;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class ClientRemindActivity_ViewBinding implements Unbinder {
  private ClientRemindActivity target;

  public ClientRemindActivity_ViewBinding(ClientRemindActivity target, View source) {
    this.target = target;

    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mTxtRemind = Utils.findRequiredViewAsType(source, R.id.txt_remind, "field 'mTxtRemind'", TextView.class);
    target.mReyclerClientRemind = Utils.findRequiredViewAsType(source, R.id.reycler_client_remind, "field 'mReyclerClientRemind'", RecyclerView.class);
    target.mXrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'mXrefreshview'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    ClientRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTxtRemind = null;
    target.mReyclerClientRemind = null;
    target.mXrefreshview = null;
  }
}
