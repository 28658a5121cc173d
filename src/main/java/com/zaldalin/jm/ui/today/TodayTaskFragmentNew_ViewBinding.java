/*
 * Binds the views of the today-task fragment's layout to the fragment's fields and wires eleven
 * clickable views to the fragment's single onViewClicked handler. The constructor does all lookups
 * at once, using ButterKnife's Utils, which throw an IllegalStateException naming the field when a
 * required id is missing or has the wrong type. Each click listener is a DebouncingOnClickListener
 * that passes the clicked view on, so onViewClicked must tell the views apart by id. unbind
 * reverses the work by clearing the fields and detaching every listener, and may be called only
 * once per binding.
 */
package com.zaldalin.jm.ui.today;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomFitGridView;
import com.lj.common.widget.CustomFitListView;
import com.zaldalin.jm.R;

/**
 * Holds the fragment until unbind, where it is nulled so that a second unbind call can be
 * detected.
 */
public class TodayTaskFragmentNew_ViewBinding implements Unbinder {
  private TodayTaskFragmentNew target;

  /**
   * Kept only so unbind can remove the click listeners; the fragment never receives the click-only
   * views as fields.
   */
  private View viewShopOnline, viewAny, viewTask, viewChat, viewQr, viewFodderCenter, viewSpecialActive,
      viewClaimClient, viewPushMsg, viewAttractCustomer, viewVr;

  /**
   * Runs every lookup eagerly, so a layout lacking any of these ids fails here, while binding,
   * rather than later on first use.
   */
  public TodayTaskFragmentNew_ViewBinding(final TodayTaskFragmentNew target, View source) {
    this.target = target;

    View view;
    // The quoted string is used only to build the error message when the view is missing or cannot
    // be cast.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'mScrollView'",
        NestedScrollView.class);
    target.mListMainWork =
        Utils.findRequiredViewAsType(source, R.id.list_main_work, "field 'mListMainWork'", CustomFitListView.class);
    target.mRlWorkMain = Utils.findRequiredViewAsType(source, R.id.rl_work_main, "field 'mRlWorkMain'",
        RelativeLayout.class);
    target.mTxtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'mTxtTip'", TextView.class);
    target.mRlWorkOther = Utils.findRequiredViewAsType(source, R.id.rl_work_other, "field 'mRlWorkOther'",
        RelativeLayout.class);
    target.mGridWaitWork =
        Utils.findRequiredViewAsType(source, R.id.grid_wait_work, "field 'mGridWaitWork'", CustomFitGridView.class);
    target.mRlWorkWait =
        Utils.findRequiredViewAsType(source, R.id.rl_work_wait, "field 'mRlWorkWait'", RelativeLayout.class);
    target.mGridRemind =
        Utils.findRequiredViewAsType(source, R.id.grid_remind, "field 'mGridRemind'", CustomFitGridView.class);
    target.mRlClientRemind =
        Utils.findRequiredViewAsType(source, R.id.rl_client_remind, "field 'mRlClientRemind'", LinearLayout.class);
    target.mLlRemind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'mLlRemind'", LinearLayout.class);
    target.mListOtherWork =
        Utils.findRequiredViewAsType(source, R.id.list_other_work, "field 'mListOtherWork'", RecyclerView.class);
    target.mRlWorkManager =
        Utils.findRequiredViewAsType(source, R.id.rl_work_manager, "field 'mRlWorkManager'", RelativeLayout.class);
    target.mRecyclerManageWork = Utils.findRequiredViewAsType(source, R.id.recycler_manage_work,
        "field 'mRecyclerManageWork'", RecyclerView.class);
    target.mRlWorkMarketing = Utils.findRequiredViewAsType(source, R.id.rl_work_marketing, "field 'mRlWorkMarketing'",
        RelativeLayout.class);
    target.txtPraise = Utils.findRequiredViewAsType(source, R.id.txt_praise, "field 'txtPraise'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mImgQr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'mImgQr'", ImageView.class);
    target.mTxtComTip = Utils.findRequiredViewAsType(source, R.id.txt_com, "field 'mTxtComTip'", TextView.class);
    target.mRlQr = Utils.findRequiredViewAsType(source, R.id.rl_qr, "field 'mRlQr'", RelativeLayout.class);
    target.txtUnreadMsgCount =
        Utils.findRequiredViewAsType(source, R.id.txt_unread_msg_count, "field 'txtUnreadMsgCount'", TextView.class);
    target.mTvClaimClientTip =
        Utils.findRequiredViewAsType(source, R.id.txt_member_claim_count, "field 'mTvClaimClientTip'",
            TextView.class);
    // The view is fetched once and used both for the field and for the listener, so the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_shop_online, "field 'mTvShopOnline' and method 'onViewClicked'");
    // castView checks the type separately because findRequiredView returns a plain View.
    target.mTvShopOnline = Utils.castView(view, R.id.btn_shop_online, "field 'mTvShopOnline'", TextView.class);
    viewShopOnline = view;
    // The debouncing base class drops a repeat click that arrives before its posted re-enable
    // runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_any, "field 'mTvAny' and method 'onViewClicked'");
    target.mTvAny = Utils.castView(view, R.id.btn_any, "field 'mTvAny'", TextView.class);
    viewAny = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no field on the fragment; the local view is stored only in the binding so
    // its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.txt_task, "method 'onViewClicked'");
    viewTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onViewClicked'");
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_qr, "method 'onViewClicked'");
    viewQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fodder_center, "method 'onViewClicked'");
    viewFodderCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_special_active, "method 'onViewClicked'");
    viewSpecialActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_claim_client, "method 'onViewClicked'");
    viewClaimClient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_push_msg, "method 'onViewClicked'");
    viewPushMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_attract_customer, "method 'onViewClicked'");
    viewAttractCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vr, "method 'onViewClicked'");
    viewVr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads and nulls the target first, so a repeated call hits the guard below instead of nulling
   * fields twice.
   */
  @Override
  public void unbind() {
    TodayTaskFragmentNew target = this.target;
    // Throws on a second call, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment no longer points at views from the
    // discarded layout.
    target.mScrollView = null;
    target.mListMainWork = null;
    target.mRlWorkMain = null;
    target.mTxtTip = null;
    target.mRlWorkOther = null;
    target.mGridWaitWork = null;
    target.mRlWorkWait = null;
    target.mGridRemind = null;
    target.mRlClientRemind = null;
    target.mLlRemind = null;
    target.mListOtherWork = null;
    target.mRlWorkManager = null;
    target.mRecyclerManageWork = null;
    target.mRlWorkMarketing = null;
    target.txtPraise = null;
    target.mLlTop = null;
    target.mImgQr = null;
    target.mTxtComTip = null;
    target.mRlQr = null;
    target.txtUnreadMsgCount = null;
    target.mTvClaimClientTip = null;
    target.mTvShopOnline = null;
    target.mTvAny = null;

    // Each anonymous listener captures the fragment, so clearing it stops the views from keeping
    // the fragment alive; the order matches the constructor but does not matter.
    viewShopOnline.setOnClickListener(null);
    viewShopOnline = null;
    viewAny.setOnClickListener(null);
    viewAny = null;
    viewTask.setOnClickListener(null);
    viewTask = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewQr.setOnClickListener(null);
    viewQr = null;
    viewFodderCenter.setOnClickListener(null);
    viewFodderCenter = null;
    viewSpecialActive.setOnClickListener(null);
    viewSpecialActive = null;
    viewClaimClient.setOnClickListener(null);
    viewClaimClient = null;
    viewPushMsg.setOnClickListener(null);
    viewPushMsg = null;
    viewAttractCustomer.setOnClickListener(null);
    viewAttractCustomer = null;
    viewVr.setOnClickListener(null);
    viewVr = null;
  }
}
