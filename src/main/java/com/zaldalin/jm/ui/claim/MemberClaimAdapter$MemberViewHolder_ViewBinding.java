/*
 * Fills each view field of a MemberViewHolder by looking up its id in the row view given to the
 * constructor, and unbind sets those same fields back to null. The constructor must run before
 * unbind. Unbind can run only once, because it nulls the stored target and a second call throws.
 */
package com.zaldalin.jm.ui.claim;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class MemberClaimAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private MemberClaimAdapter.MemberViewHolder target;

  public MemberClaimAdapter$MemberViewHolder_ViewBinding(MemberClaimAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. The quoted text names the
    // field, so a missing or wrongly typed view is reported against that field.
    target.mCheckClient = Utils.findRequiredViewAsType(source, R.id.check_client, "field 'mCheckClient'", CheckBox.class);
    target.mRlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'mRlCheck'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.txt_client_name, "field 'mTvName'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_client_sex, "field 'mIvSex'", ImageView.class);
    target.mTvClientWxNo = Utils.findRequiredViewAsType(source, R.id.txt_client_wx_no, "field 'mTvClientWxNo'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.client_add_date, "field 'mTvDate'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.client_photo, "field 'mAvatar'", ImageView.class);
    target.mTvAddClientClick = Utils.findRequiredViewAsType(source, R.id.client_add_click, "field 'mTvAddClientClick'", TextView.class);
    // The untyped lookup is used here because the line field is a plain View, so no cast is
    // needed.
    target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
    target.mRlItemView = Utils.findRequiredViewAsType(source, R.id.rl_item_view, "field 'mRlItemView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second call hits the null check.
    MemberClaimAdapter.MemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the row's views be collected even while the holder itself is still
    // referenced.
    target.mCheckClient = null;
    target.mRlCheck = null;
    target.mTvName = null;
    target.mIvSex = null;
    target.mTvClientWxNo = null;
    target.mTvDate = null;
    target.mAvatar = null;
    target.mTvAddClientClick = null;
    target.line = null;
    target.mRlItemView = null;
  }
}
