/*
 * Binds the fragment's mListClientLink field to the view with id list_client_link inside the given
 * root and clears that field again on unbind. ButterKnife.bind in the fragment's onCreateView
 * resolves to this binding, and the fragment keeps the returned Unbinder for onDestroy.
 */
package com.zaldalin.jm.ui.today.task.link;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class TodayClientFragment_ViewBinding implements Unbinder {
  private TodayClientFragment target;

  @UiThread
  public TodayClientFragment_ViewBinding(TodayClientFragment target, View source) {
    this.target = target;

    target.mListClientLink = Utils.findRequiredViewAsType(source, R.id.list_client_link, "field 'mListClientLink'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayClientFragment target = this.target;
    // A second unbind throws, which is why the fragment sets its unbinder to null after calling
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListClientLink = null;
  }
}
