/*
 * Looks up each view field of UserCenterFragment in the given layout and routes taps on the listed
 * entries through one shared listener to onViewClicked. unbind nulls those fields, detaches the
 * listeners and drops the target.
 */
package com.zaldalin.jm.ui.user;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.view.CircleImageView;

/**
 * Binds UserCenterFragment's views and sends the taps on its entries to onViewClicked. unbind
 * reverses this and may run only once.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
    /**
     * Ids whose taps go to onViewClicked. clickViews holds their views at the same index, so
     * unbind detaches exactly these views.
     */
    private static final int[] CLICK_IDS = {R.id.img_photo, R.id.txt_account_safe, R.id.txt_card, R.id.txt_course,
            R.id.txt_contact, R.id.txt_feedback, R.id.txt_about, R.id.txt_set, R.id.txt_add_client,
            R.id.txt_shop_online, R.id.rl_msg, R.id.txt_syn_wechat, R.id.txt_shop_online_order};

    /**
     * Null after unbind; that null is how a second unbind is caught.
     */
    private UserCenterFragment target;
    private final View[] clickViews = new View[CLICK_IDS.length];

    public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, and names the field in the message. A layout change therefore fails here rather
        // than later as a null field.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", CircleImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
        target.txtCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'txtCompany'", TextView.class);
        target.mTxtMsgCount = Utils.findRequiredViewAsType(source, R.id.txt_msg_count, "field 'mTxtMsgCount'", TextView.class);
        target.mTxtShopOnline = Utils.findRequiredViewAsType(source, R.id.txt_shop_online, "field 'mTxtShopOnline'", TextView.class);
        target.mShopOnlineBottomLine = Utils.findRequiredView(source, R.id.view_line_shop_online, "field 'mShopOnlineBottomLine'");
        target.mTxtShopOrderCenter = Utils.findRequiredViewAsType(source, R.id.txt_shop_online_order, "field 'mTxtShopOrderCenter'", TextView.class);
        target.mShopOrderCenterBottomLine = Utils.findRequiredView(source, R.id.view_line_shop_order_online, "field 'mShopOrderCenterBottomLine'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_my_content, "field 'mScrollView'", ScrollView.class);
        // One debouncing listener serves every entry, so a quick second tap on any of them is
        // dropped rather than handled twice.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        // img_photo is both a field and a click target; it is looked up twice, and both lookups
        // return the same view.
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
            clickViews[i].setOnClickListener(listener);
        }
    }

    @Override
    public void unbind() {
        UserCenterFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.imgPhoto = null;
        target.txtName = null;
        target.txtStatus = null;
        target.txtCompany = null;
        target.mTxtMsgCount = null;
        target.mTxtShopOnline = null;
        target.mShopOnlineBottomLine = null;
        target.mTxtShopOrderCenter = null;
        target.mShopOrderCenterBottomLine = null;
        target.mScrollView = null;
        // The listeners come off before the references drop, so the detached views no longer call
        // into the fragment.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
