/*
 * Connects TodayTaskAddFodderActivity's @BindView fields and its onViewClicked handler to the
 * inflated layout, as ButterKnife's binding class for that activity. The constructor finds each
 * view by id and casts it to the field's type. If a view is missing, it fails with the quoted
 * field name. It also routes clicks on the save and camera views to onViewClicked. unbind reverses
 * all of this once, clearing the fields and both listeners.
 */
package com.zaldalin.jm.ui.today.material;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.view.ScrollEditText;

public class TodayTaskAddFodderActivity_ViewBinding implements Unbinder {
  private TodayTaskAddFodderActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewBtnSave;

  private View viewImgCamera;

  public TodayTaskAddFodderActivity_ViewBinding(final TodayTaskAddFodderActivity target,
      View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEditTitle'", EditText.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", ScrollEditText.class);
    target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'mTxtNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    viewBtnSave = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerFodders = Utils.findRequiredViewAsType(source, R.id.recycler_fodders, "field 'mRecyclerFodders'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'mImgCamera' and method 'onViewClicked'");
    target.mImgCamera = Utils.castView(view, R.id.img_camera, "field 'mImgCamera'", ImageView.class);
    viewImgCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TodayTaskAddFodderActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mEditTitle = null;
    target.mEditContent = null;
    target.mTxtNumber = null;
    target.mBtnSave = null;
    target.mRecyclerFodders = null;
    target.mImgCamera = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewImgCamera.setOnClickListener(null);
    viewImgCamera = null;
  }
}
