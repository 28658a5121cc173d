/*
 * Connects AddPushCouponActivity to its layout. The constructor finds each required view by id,
 * stores the five typed views in the activity's fields, and gives five of them a click listener
 * that forwards to onViewClick. unbind reverses this, clearing the fields and removing those
 * listeners. A second unbind throws.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class AddPushCouponActivity_ViewBinding implements Unbinder {
    private AddPushCouponActivity target;

    /**
     * Kept here apart from the activity's fields, because the commit button has no field there, so
     * that unbind can still detach every listener after those fields are cleared.
     */
    private View viewMsgTitle;
    private View viewSendDate;
    private View viewSendTime;
    private View viewSendTo;
    private View viewCommit;

    public AddPushCouponActivity_ViewBinding(final AddPushCouponActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleBar'", CustomTitleBar.class);
        // The view is looked up once, then cast into the field and given its listener; the message
        // names both the field and the handler, so a missing id is easy to trace.
        view = Utils.findRequiredView(source, R.id.et_msg_title, "field 'mEtTitle' and method 'onViewClick'");
        target.mEtTitle = Utils.castView(view, R.id.et_msg_title, "field 'mEtTitle'", TextView.class);
        viewMsgTitle = view;
        // DebouncingOnClickListener ignores a click that follows another before the main thread
        // has moved on, so a double tap does not open two pickers or commit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_msg_send_date, "field 'mTvSendDate' and method 'onViewClick'");
        target.mTvSendDate = Utils.castView(view, R.id.tv_msg_send_date, "field 'mTvSendDate'", TextView.class);
        viewSendDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_msg_send_time, "field 'mTvSendTime' and method 'onViewClick'");
        target.mTvSendTime = Utils.castView(view, R.id.tv_msg_send_time, "field 'mTvSendTime'", TextView.class);
        viewSendTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_msg_send_to, "field 'mEtSendTo' and method 'onViewClick'");
        target.mEtSendTo = Utils.castView(view, R.id.et_msg_send_to, "field 'mEtSendTo'", TextView.class);
        viewSendTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // The commit button is looked up only for its click handler and is not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClick'");
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AddPushCouponActivity target = this.target;
        // A null target means bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mEtTitle = null;
        target.mTvSendDate = null;
        target.mTvSendTime = null;
        target.mEtSendTo = null;

        // The anonymous listeners hold the activity, so removing them stops the views from keeping
        // it alive.
        viewMsgTitle.setOnClickListener(null);
        viewMsgTitle = null;
        viewSendDate.setOnClickListener(null);
        viewSendDate = null;
        viewSendTime.setOnClickListener(null);
        viewSendTime = null;
        viewSendTo.setOnClickListener(null);
        viewSendTo = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
