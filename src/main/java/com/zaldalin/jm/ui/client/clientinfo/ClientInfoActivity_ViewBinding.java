/*
 * Binds sixteen views of ClientInfoActivity by resource id and attaches a
 * DebouncingOnClickListener to seven of them: the chat icon, the back text and the five option
 * rows. Every listener forwards to the same onViewClicked, which must tell the taps apart by view
 * id. The seven clicked views are also held in fields of this class so that unbind can detach
 * their listeners after nulling all the activity's view fields. The layout must contain every id
 * with a compatible view class, or the lookup fails while binding.
 */
package com.zaldalin.jm.ui.client.clientinfo;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.WrapViewPager;
import com.zaldalin.jm.R;
import com.zaldalin.jm.view.CircleImageView;

public class ClientInfoActivity_ViewBinding implements Unbinder {
  private ClientInfoActivity target;

  /**
   * Held only so unbind can remove the click listeners; the activity's typed fields point at the
   * same view objects.
   */
  private View chatView;
  private View backView;
  private View option0View;
  private View option1View;
  private View option2View;
  private View option3View;
  private View option4View;

  public ClientInfoActivity_ViewBinding(final ClientInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast into the activity field, saved in
    // the matching holder field, then given its listener.
    View view;
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.img_client_manager_icon, "field 'mUserIcon'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_client_manager_name, "field 'mNameTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_client_manager_text, "field 'mContentTv'", TextView.class);
    target.mCenterNameTv = Utils.findRequiredViewAsType(source, R.id.tv_client_info_center_name, "field 'mCenterNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_client_info_chat, "field 'mChatTv' and method 'onViewClicked'");
    target.mChatTv = Utils.castView(view, R.id.tv_client_info_chat, "field 'mChatTv'", ImageView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_client_info_back, "field 'mBackTv' and method 'onViewClicked'");
    target.mBackTv = Utils.castView(view, R.id.tv_client_info_back, "field 'mBackTv'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views get no listener and need only a typed lookup.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar_client_info, "field 'mAppBar'", AppBarLayout.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.rl_client_info_root, "field 'mRootRl'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_tv_client_info_title, "field 'mTabLayout'", TabLayout.class);
    target.mBottomRootLl = Utils.findRequiredViewAsType(source, R.id.ll_client_info_bottom_root, "field 'mBottomRootLl'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_client_info_content, "field 'mViewPager'", WrapViewPager.class);
    // Options 0 to 4 follow the same pattern, and all of them call the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_option_0, "field 'mLlOption0' and method 'onViewClicked'");
    target.mLlOption0 = Utils.castView(view, R.id.ll_option_0, "field 'mLlOption0'", LinearLayout.class);
    option0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_option_1, "field 'mLlOption1' and method 'onViewClicked'");
    target.mLlOption1 = Utils.castView(view, R.id.ll_option_1, "field 'mLlOption1'", LinearLayout.class);
    option1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_option_2, "field 'mLlOption2' and method 'onViewClicked'");
    target.mLlOption2 = Utils.castView(view, R.id.ll_option_2, "field 'mLlOption2'", LinearLayout.class);
    option2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_option_3, "field 'mLlOption3' and method 'onViewClicked'");
    target.mLlOption3 = Utils.castView(view, R.id.ll_option_3, "field 'mLlOption3'", LinearLayout.class);
    option3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_option_4, "field 'mLlOption4' and method 'onViewClicked'");
    target.mLlOption4 = Utils.castView(view, R.id.ll_option_4, "field 'mLlOption4'", LinearLayout.class);
    option4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClientInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    this.target = null;

    target.mUserIcon = null;
    target.mNameTv = null;
    target.mContentTv = null;
    target.mCenterNameTv = null;
    target.mChatTv = null;
    target.mBackTv = null;
    target.mAppBar = null;
    target.mRootRl = null;
    target.mTabLayout = null;
    target.mBottomRootLl = null;
    target.mViewPager = null;
    target.mLlOption0 = null;
    target.mLlOption1 = null;
    target.mLlOption2 = null;
    target.mLlOption3 = null;
    target.mLlOption4 = null;

    // Detaching the listeners releases the anonymous classes that hold target, and the holder
    // fields are nulled after that.
    chatView.setOnClickListener(null);
    chatView = null;
    backView.setOnClickListener(null);
    backView = null;
    option0View.setOnClickListener(null);
    option0View = null;
    option1View.setOnClickListener(null);
    option1View = null;
    option2View.setOnClickListener(null);
    option2View = null;
    option3View.setOnClickListener(null);
    option3View = null;
    option4View.setOnClickListener(null);
    option4View = null;
  }
}
