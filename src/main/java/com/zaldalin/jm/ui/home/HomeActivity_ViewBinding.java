/*
 * Connects HomeActivity's @BindView fields to the views found under a source view and clears them
 * again later. The constructor looks up each ID and casts it to the field's type.
 * Utils.findRequiredView and findRequiredViewAsType report the quoted field name when a view is
 * missing or has another type. unbind clears the stored target before setting every field to null,
 * so a second call finds no target and throws IllegalStateException.
 */
package com.zaldalin.jm.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;
import com.zaldalin.jm.view.CircleImageView;
import com.zaldalin.jm.view.scrolltextview.AutoVerticalScrollTextView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mTxtAutoScorll = Utils.findRequiredViewAsType(source, R.id.txt_auto_scorll, "field 'mTxtAutoScorll'", AutoVerticalScrollTextView.class);
    // viewClick is declared as a plain View, so it is looked up without a cast type.
    target.viewClick = Utils.findRequiredView(source, R.id.view_click, "field 'viewClick'");
    target.mRecyclerHome = Utils.findRequiredViewAsType(source, R.id.reycler_home, "field 'mRecyclerHome'", RecyclerView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mDate'", TextView.class);
    target.mImgKinger = Utils.findRequiredViewAsType(source, R.id.img_kinger, "field 'mImgKinger'", CircleImageView.class);
    target.mImgRootRl = Utils.findRequiredViewAsType(source, R.id.rl_img_kinger, "field 'mImgRootRl'", RelativeLayout.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtStore = Utils.findRequiredViewAsType(source, R.id.txt_store, "field 'mTxtStore'", TextView.class);
    target.mScrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'mScrollContent'", ScrollView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_home, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated unbind fails at the check above instead
    // of touching the activity again.
    this.target = null;

    target.mTxtAutoScorll = null;
    target.viewClick = null;
    target.mRecyclerHome = null;
    target.mDate = null;
    target.mImgKinger = null;
    target.mImgRootRl = null;
    target.mTxtName = null;
    target.mTxtStore = null;
    target.mScrollContent = null;
    target.mFrameLayout = null;
  }
}
