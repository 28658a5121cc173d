/*
 * Binds MyCardActivity's views from a source view: each required view is looked up by id, cast to
 * its field type and stored on the target. Three of them, the left layout, the share text and the
 * QR image, also get click listeners that forward to target.onViewClicked. Those three views are
 * kept in fields of their own so that unbind can detach their listeners after the target's fields
 * are cleared. unbind drops the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.zaldalin.jm.ui.user.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;
import com.zaldalin.jm.view.CircleImageView;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  private View layoutLeftView;

  private View txtShareView;

  private View imgQrView;

  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method; Butter Knife puts it in the error it
    // raises when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.layout_left, "field 'mLayoutLeft' and method 'onViewClicked'");
    target.mLayoutLeft = Utils.castView(view, R.id.layout_left, "field 'mLayoutLeft'", LinearLayout.class);
    layoutLeftView = view;
    // The clickable views go to onViewClicked(v), and the view argument is what tells them apart.
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_share, "field 'mTxtShare' and method 'onViewClicked'");
    target.mTxtShare = Utils.castView(view, R.id.txt_share, "field 'mTxtShare'", TextView.class);
    txtShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'mImgPhoto'", CircleImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'mTxtStatus'", TextView.class);
    target.mTxtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'mTxtCompany'", TextView.class);
    target.mImgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'mImgQr'", ImageView.class);
    // The QR image is found with findRequiredViewAsType instead of findRequiredView, so the typed
    // field itself is stored as the view whose listener gets removed later.
    imgQrView = target.mImgQr;
    imgQrView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtQrTip = Utils.findRequiredViewAsType(source, R.id.txt_qr_tip, "field 'txtQrTip'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCardActivity target = this.target;
    // A null target means unbind already ran; the guard makes a repeated call fail loudly instead
    // of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutLeft = null;
    target.mTxtShare = null;
    target.mImgPhoto = null;
    target.mTxtName = null;
    target.mTxtStatus = null;
    target.mTxtCompany = null;
    target.mImgQr = null;
    target.txtQrTip = null;

    // The target's fields are already null here, so the listeners are removed through the view
    // references this binding kept itself.
    layoutLeftView.setOnClickListener(null);
    layoutLeftView = null;
    txtShareView.setOnClickListener(null);
    txtShareView = null;
    imgQrView.setOnClickListener(null);
    imgQrView = null;
  }
}
