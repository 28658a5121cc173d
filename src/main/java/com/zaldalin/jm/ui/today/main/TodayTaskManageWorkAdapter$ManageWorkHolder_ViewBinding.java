/*
 * Fills the view fields of a TodayTaskManageWorkAdapter.ManageWorkHolder from its row view, and
 * clears them again later. The constructor finds each view by id and checks its type, and it fails
 * if a view is missing. unbind drops the holder and its three fields. It can run only once,
 * because a second call finds target null and throws IllegalStateException.
 */
package com.zaldalin.jm.ui.today.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;
import com.zaldalin.jm.view.CircleImageView;

public class TodayTaskManageWorkAdapter$ManageWorkHolder_ViewBinding implements Unbinder {
  private TodayTaskManageWorkAdapter.ManageWorkHolder target;

  public TodayTaskManageWorkAdapter$ManageWorkHolder_ViewBinding(
      TodayTaskManageWorkAdapter.ManageWorkHolder target, View source) {
    this.target = target;

    target.mImgGuidePhoto = Utils.findRequiredViewAsType(source, R.id.img_guide_photo, "field 'mImgGuidePhoto'", CircleImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtWorkCom = Utils.findRequiredViewAsType(source, R.id.txt_work_com, "field 'mTxtWorkCom'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayTaskManageWorkAdapter.ManageWorkHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgGuidePhoto = null;
    target.mTxtName = null;
    target.mTxtWorkCom = null;
  }
}
