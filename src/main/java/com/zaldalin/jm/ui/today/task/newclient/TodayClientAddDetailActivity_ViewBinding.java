/*
 * Wires the activity's four view fields to their views by id when constructed and clears them on
 * unbind. findRequiredViewAsType fails when an id is missing or has another type.
 */
package com.zaldalin.jm.ui.today.task.newclient;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class TodayClientAddDetailActivity_ViewBinding implements Unbinder
{
  private TodayClientAddDetailActivity target;
  
  /**
   * The view passed in must contain all four ids.
   */
  public TodayClientAddDetailActivity_ViewBinding(TodayClientAddDetailActivity target, View view)
  {
    this.target = target;
    target.mViewTitle = Utils.findRequiredViewAsType(view, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mTxtDec = Utils.findRequiredViewAsType(view, R.id.txt_dec, "field 'mTxtDec'", TextView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(view, R.id.xrefreshview, "field 'mXRefreshView'", XRefreshView.class);
    target.mReyclerClient = Utils.findRequiredViewAsType(view, R.id.reycler_client, "field 'mReyclerClient'", RecyclerView.class);
  }
  
  @Override
  public void unbind()
  {
    // A second unbind throws, because the first call nulls target.
    TodayClientAddDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mViewTitle = null;
    target.mTxtDec = null;
    target.mXRefreshView = null;
    target.mReyclerClient = null;
  }
}
