/*
 * Binds the seven annotated fields of PersonalProfileActivity to views by id and sends clicks on
 * the add button to onViewClicked; unbind reverses both. Each lookup throws if its id is missing.
 * The button view is kept so that unbind can remove its listener, and unbind can succeed only
 * once.
 */
package com.lj.im.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.lj.im.R;

public class PersonalProfileActivity_ViewBinding implements Unbinder {
  private PersonalProfileActivity target;

  private View addFriendView;

  public PersonalProfileActivity_ViewBinding(PersonalProfileActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ctb_personal_profile, "field 'mTitleBar'", CustomTitleBar.class);
    target.mIvPersonalProfileAvatar = Utils.findRequiredViewAsType(source, R.id.iv_personal_profile_avatar, "field 'mIvPersonalProfileAvatar'", ImageView.class);
    target.mTvPersonalProfileName = Utils.findRequiredViewAsType(source, R.id.tv_personal_profile_name, "field 'mTvPersonalProfileName'", TextView.class);
    target.mIvPersonalProfileGender = Utils.findRequiredViewAsType(source, R.id.iv_personal_profile_gender, "field 'mIvPersonalProfileGender'", ImageView.class);
    target.mEtPersonalProfileRemarksName = Utils.findRequiredViewAsType(source, R.id.et_personal_profile_remarks_name, "field 'mEtPersonalProfileRemarksName'", EditText.class);
    target.mEtPersonalProfileRemarksPhone = Utils.findRequiredViewAsType(source, R.id.et_personal_profile_remarks_phone, "field 'mEtPersonalProfileRemarksPhone'", EditText.class);
    View view;
    // The lookup is done once and the view is used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_personal_profile_add, "field 'mBtnAddFriend' and method 'onViewClicked'");
    target.mBtnAddFriend = Utils.castView(view, R.id.btn_personal_profile_add, "field 'mBtnAddFriend'", Button.class);
    addFriendView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has
    // re-enabled clicks after the first, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind call throws at the guard above.
    this.target = null;

    target.mTitleBar = null;
    target.mIvPersonalProfileAvatar = null;
    target.mTvPersonalProfileName = null;
    target.mIvPersonalProfileGender = null;
    target.mEtPersonalProfileRemarksName = null;
    target.mEtPersonalProfileRemarksPhone = null;
    target.mBtnAddFriend = null;

    // Removing the listener stops the button from holding a reference back to the activity.
    addFriendView.setOnClickListener(null);
    addFriendView = null;
  }
}
