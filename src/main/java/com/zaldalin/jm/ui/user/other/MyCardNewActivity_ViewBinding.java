/*
 * Binds MyCardNewActivity's @BindView fields from a source view, each looked up by id and cast to
 * its declared type. Only the share button gets a click listener; the button is kept in its own
 * field so unbind can remove the listener after the target's fields are cleared. unbind nulls the
 * target reference first, so a second call throws IllegalStateException. Every field bound here is
 * nulled in unbind, so a field added to one method needs the same change in the other.
 */
package com.zaldalin.jm.ui.user.other;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.view.CircleImageView;

public class MyCardNewActivity_ViewBinding implements Unbinder {
  private MyCardNewActivity target;

  private View btnShareView;

  public MyCardNewActivity_ViewBinding(final MyCardNewActivity target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'mImgPhoto'", CircleImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'mTxtShopName'", TextView.class);
    target.mTxtRemark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'mTxtRemark'", TextView.class);
    target.mTxtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mTxtMobile'", TextView.class);
    target.mTxtShop = Utils.findRequiredViewAsType(source, R.id.txt_shop, "field 'mTxtShop'", TextView.class);
    target.mTxtShopAddr = Utils.findRequiredViewAsType(source, R.id.txt_shop_addr, "field 'mTxtShopAddr'", TextView.class);
    // The share button is found as a plain view so that the same reference serves both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
    target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target's handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mLlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
    target.mTxtSName = Utils.findRequiredViewAsType(source, R.id.txt_s_name, "field 'mTxtSName'", TextView.class);
    target.mTxtSPosition = Utils.findRequiredViewAsType(source, R.id.txt_s_position, "field 'mTxtSPosition'", TextView.class);
    target.mImgSPhoto = Utils.findRequiredViewAsType(source, R.id.img_s_photo, "field 'mImgSPhoto'", ImageView.class);
    target.mTxtSAddr = Utils.findRequiredViewAsType(source, R.id.txt_s_addr, "field 'mTxtSAddr'", TextView.class);
    target.mTxtSMobile = Utils.findRequiredViewAsType(source, R.id.txt_s_mobile, "field 'mTxtSMobile'", TextView.class);
    target.mTxtSFans = Utils.findRequiredViewAsType(source, R.id.txt_s_fans, "field 'mTxtSFans'", TextView.class);
    target.mTxtSPraise = Utils.findRequiredViewAsType(source, R.id.txt_s_praise, "field 'mTxtSPraise'", TextView.class);
    target.mTxtSSave = Utils.findRequiredViewAsType(source, R.id.txt_s_save, "field 'mTxtSSave'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCardNewActivity target = this.target;
    // A null target means the bindings were already cleared; the exception stops a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mImgPhoto = null;
    target.mTxtName = null;
    target.mTxtShopName = null;
    target.mTxtRemark = null;
    target.mTxtMobile = null;
    target.mTxtShop = null;
    target.mTxtShopAddr = null;
    target.mBtnShare = null;
    target.mLlCard = null;
    target.mTxtSName = null;
    target.mTxtSPosition = null;
    target.mImgSPhoto = null;
    target.mTxtSAddr = null;
    target.mTxtSMobile = null;
    target.mTxtSFans = null;
    target.mTxtSPraise = null;
    target.mTxtSSave = null;

    // The listener is removed through the kept view reference because target.mBtnShare is already
    // null by now.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
