/*
 * Connects FirstRecommendEditActivity's annotated fields and click handler to its layout. The
 * constructor looks up each id in source, assigns the views to the matching fields and installs
 * listeners on five views, all of which forward to onViewClicked. unbind reverses this by nulling
 * the fields and removing the listeners, and it works only once per binding.
 */
package com.zaldalin.jm.ui.today.material.first;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.view.CircleImageView;

public class FirstRecommendEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; a null value marks the binding as already
   * used.
   */
  private FirstRecommendEditActivity target;

  /**
   * Views that received click listeners are kept so unbind can detach them; rel_photo and
   * lin_from_store exist only as these references and have no activity field.
   */
  private View viewImgProduce1;

  private View viewImgProduce2;

  private View viewImgProduce3;

  private View viewRelPhoto;

  private View viewLinFromStore;

  public FirstRecommendEditActivity_ViewBinding(final FirstRecommendEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // a different type, so a layout mismatch fails as soon as the screen binds.
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mImgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'mImgPhoto'", CircleImageView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEtName'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mEtMobile'", TextView.class);
    target.mEtPosition = Utils.findRequiredViewAsType(source, R.id.edit_position, "field 'mEtPosition'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'mTvCompany'", TextView.class);
    target.mTvStore = Utils.findRequiredViewAsType(source, R.id.tv_from_store, "field 'mTvStore'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mTvAddress'", TextView.class);
    target.mEtDeclaration = Utils.findRequiredViewAsType(source, R.id.et_work_declaration, "field 'mEtDeclaration'", EditText.class);
    target.mEtProduce1 = Utils.findRequiredViewAsType(source, R.id.edit_produce1, "field 'mEtProduce1'", EditText.class);
    target.mEtProduce2 = Utils.findRequiredViewAsType(source, R.id.edit_produce2, "field 'mEtProduce2'", EditText.class);
    target.mEtProduce3 = Utils.findRequiredViewAsType(source, R.id.edit_produce3, "field 'mEtProduce3'", EditText.class);
    target.mProduceRoot = Utils.findRequiredViewAsType(source, R.id.lin_produce_root, "field 'mProduceRoot'", LinearLayout.class);
    // The product images are both fields and click targets, so one lookup serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.img_produce1, "field 'mImgProduce1' and method 'onViewClicked'");
    target.mImgProduce1 = Utils.castView(view, R.id.img_produce1, "field 'mImgProduce1'", ImageView.class);
    viewImgProduce1 = view;
    // The debouncing listener collapses rapid repeated taps into one, so a double tap does not
    // open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_produce2, "field 'mImgProduce2' and method 'onViewClicked'");
    target.mImgProduce2 = Utils.castView(view, R.id.img_produce2, "field 'mImgProduce2'", ImageView.class);
    viewImgProduce2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_produce3, "field 'mImgProduce3' and method 'onViewClicked'");
    target.mImgProduce3 = Utils.castView(view, R.id.img_produce3, "field 'mImgProduce3'", ImageView.class);
    viewImgProduce3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_photo, "method 'onViewClicked'");
    viewRelPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lin_from_store gets a listener even though onViewClicked has no case for its id.
    view = Utils.findRequiredView(source, R.id.lin_from_store, "method 'onViewClicked'");
    viewLinFromStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstRecommendEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mImgPhoto = null;
    target.mEtName = null;
    target.mEtMobile = null;
    target.mEtPosition = null;
    target.mTvCompany = null;
    target.mTvStore = null;
    target.mTvAddress = null;
    target.mEtDeclaration = null;
    target.mEtProduce1 = null;
    target.mEtProduce2 = null;
    target.mEtProduce3 = null;
    target.mProduceRoot = null;
    target.mImgProduce1 = null;
    target.mImgProduce2 = null;
    target.mImgProduce3 = null;

    // Each listener captures the activity, so detaching the listeners before dropping the
    // references leaves the views holding no path back to it.
    viewImgProduce1.setOnClickListener(null);
    viewImgProduce1 = null;
    viewImgProduce2.setOnClickListener(null);
    viewImgProduce2 = null;
    viewImgProduce3.setOnClickListener(null);
    viewImgProduce3 = null;
    viewRelPhoto.setOnClickListener(null);
    viewRelPhoto = null;
    viewLinFromStore.setOnClickListener(null);
    viewLinFromStore = null;
  }
}
