/*
 * Assigns the title bar, tab strip and pager of a ChatAndPushActivity, found by id in the given
 * root view, and fails if any is missing or of the wrong type. unbind sets those fields back to
 * null. It may run only once: a second call throws because the stored target is already cleared.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.view.NoScrollViewPager;

public class ChatAndPushActivity_ViewBinding implements Unbinder {
  private ChatAndPushActivity target;

  public ChatAndPushActivity_ViewBinding(ChatAndPushActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleBar'", CustomTitleBar.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabs'", TabLayout.class);
    target.mPages = Utils.findRequiredViewAsType(source, R.id.pages, "field 'mPages'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ChatAndPushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mTabs = null;
    target.mPages = null;
  }
}
