/*
 * Binds the friend verification screen's title bar and message box into a
 * FriendVerificationActivity's fields; both are required views. unbind nulls them and throws if
 * called again. No click listeners are wired here, because the activity sets up the title bar's
 * actions itself.
 */
package com.lj.im.ui.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.im.R;

public class FriendVerificationActivity_ViewBinding implements Unbinder {
  private FriendVerificationActivity target;

  public FriendVerificationActivity_ViewBinding(FriendVerificationActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredView(source, R.id.friend_verification_title_bar, "field 'mTitleBar'");
    target.mEtFriendVerificationInfo = Utils.findRequiredViewAsType(source, R.id.et_friend_verification_info, "field 'mEtFriendVerificationInfo'", EditText.class);
  }

  @Override
  public void unbind() {
    FriendVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtFriendVerificationInfo = null;
  }
}
