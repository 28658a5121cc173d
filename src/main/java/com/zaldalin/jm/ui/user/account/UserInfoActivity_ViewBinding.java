/*
 * Connects a UserInfoActivity to its inflated layout. The constructor looks up each required view
 * by ID in source, casts it and stores it in the activity's fields. The photo and sex views also
 * get debounced click listeners, and both forward to onViewClicked. Those two views are kept here
 * so that unbind can detach their listeners after it has cleared the activity's fields. A binding
 * can be unbound once; a second unbind throws IllegalStateException.
 */
package com.zaldalin.jm.ui.user.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.view.CircleImageView;

/** 账户信息
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null means the binding has already been
   * cleared.
   */
  private UserInfoActivity target;

  /**
   * Held here because unbind nulls target.mImgPhoto before it detaches this view's listener.
   */
  private View viewImgPhoto;

  private View viewTxtSex;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    // The description names both the field and the method, so if the view is missing, the error
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'mImgPhoto' and method 'onViewClicked'");
    target.mImgPhoto = Utils.castView(view, R.id.img_photo, "field 'mImgPhoto'", CircleImageView.class);
    viewImgPhoto = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the first click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mEditMobile'", TextView.class);
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", EditText.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_sex, "field 'mTxtSex' and method 'onViewClicked'");
    target.mTxtSex = Utils.castView(view, R.id.txt_sex, "field 'mTxtSex'", TextView.class);
    viewTxtSex = view;
    // Both listeners pass their view to the same onViewClicked, so the view argument is the only
    // thing that tells the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'mEditCompany'", TextView.class);
    target.mEditFromStore = Utils.findRequiredViewAsType(source, R.id.edit_from_store, "field 'mEditFromStore'", TextView.class);
    target.mTxtAccountPermisson = Utils.findRequiredViewAsType(source, R.id.txt_account_permisson, "field 'mTxtAccountPermisson'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first and a repeated unbind fails at the null
    // check.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mImgPhoto = null;
    target.mEditName = null;
    target.mEditMobile = null;
    target.mEditEmail = null;
    target.mTvArea = null;
    target.mTxtSex = null;
    target.mEditCompany = null;
    target.mEditFromStore = null;
    target.mTxtAccountPermisson = null;

    viewImgPhoto.setOnClickListener(null);
    viewImgPhoto = null;
    viewTxtSex.setOnClickListener(null);
    viewTxtSex = null;
  }
}
