/*
 * Connects ClientSelectActivity's annotated fields to views in its layout and routes the commit
 * button to onViewClick, then undoes both in unbind. Every lookup is required, so a layout missing
 * one of the ids fails when the binding is built rather than leaving a null field.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.view.ExpandableListView.MyExpandableListView;

public class ClientSelectActivity_ViewBinding implements Unbinder {
  private ClientSelectActivity target;

  private View commitButton;

  public ClientSelectActivity_ViewBinding(final ClientSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleBar'", CustomTitleBar.class);
    target.mClientListView = Utils.findRequiredViewAsType(source, R.id.list_client, "field 'mClientListView'", MyExpandableListView.class);
    target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAll'", ImageView.class);
    target.mTvSelectedCounts = Utils.findRequiredViewAsType(source, R.id.selected_client_counts, "field 'mTvSelectedCounts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClick'");
    commitButton = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClientSelectActivity target = this.target;
    // unbind may run only once. The target reference is cleared first, so a second call throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mClientListView = null;
    target.mSelectAll = null;
    target.mTvSelectedCounts = null;

    // Removing the listener drops the button's reference back to the activity through the
    // anonymous class.
    commitButton.setOnClickListener(null);
    commitButton = null;
  }
}
