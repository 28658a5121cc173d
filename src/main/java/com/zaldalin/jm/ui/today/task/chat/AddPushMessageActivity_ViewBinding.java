/*
 * Binds AddPushMessageActivity's view fields to views found under the given source view. Clicks on
 * the date, time, recipient, photo and commit views all go to onViewClick. Each clicked view is
 * also kept in a field of its own so unbind can detach its listener. unbind clears the activity's
 * view fields and the target, and a second call throws IllegalStateException.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class AddPushMessageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as already released.
     */
    private AddPushMessageActivity target;

    private View sendDateView;
    private View sendTimeView;
    private View sendToView;
    private View photoView;
    private View commitView;

    public AddPushMessageActivity_ViewBinding(AddPushMessageActivity target, View source) {
        this.target = target;

        // These lookups throw when the view is missing or of another type; the message names the
        // field.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleBar'", CustomTitleBar.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_msg_content, "field 'mEtContent'", EditText.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_msg_title, "field 'mEtTitle'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_msg_send_date, "field 'mTvSendDate' and method 'onViewClick'");
        target.mTvSendDate = Utils.castView(view, R.id.tv_msg_send_date, "field 'mTvSendDate'", TextView.class);
        sendDateView = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, so a quick
        // double tap does not run onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_msg_send_time, "field 'mTvSendTime' and method 'onViewClick'");
        target.mTvSendTime = Utils.castView(view, R.id.tv_msg_send_time, "field 'mTvSendTime'", TextView.class);
        sendTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_msg_send_to, "field 'mEtSendTo' and method 'onViewClick'");
        target.mEtSendTo = Utils.castView(view, R.id.et_msg_send_to, "field 'mEtSendTo'", TextView.class);
        sendToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_photo, "field 'mImgAddPhoto' and method 'onViewClick'");
        target.mImgAddPhoto = Utils.castView(view, R.id.img_add_photo, "field 'mImgAddPhoto'", ImageView.class);
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Commit has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Must run at most once, since the target is nulled here and checked on entry.
     */
    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        AddPushMessageActivity target = this.target;
        this.target = null;

        target.mTitleBar = null;
        target.mEtContent = null;
        target.mEtTitle = null;
        target.mTvSendDate = null;
        target.mTvSendTime = null;
        target.mEtSendTo = null;
        target.mImgAddPhoto = null;

        // Detaching each listener stops the views from holding a reference back to the activity.
        sendDateView.setOnClickListener(null);
        sendDateView = null;
        sendTimeView.setOnClickListener(null);
        sendTimeView = null;
        sendToView.setOnClickListener(null);
        sendToView = null;
        photoView.setOnClickListener(null);
        photoView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
