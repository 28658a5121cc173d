/*
 * Binds FeedbackActivity's title bar, text box and commit button from the inflated layout, and
 * routes commit taps to onViewClicked. Each lookup fails when a required view is absent or has the
 * wrong type. The button is kept in commitView so unbind can remove its listener; unbind then
 * clears the target's fields and throws if it is called again.
 */
package com.zaldalin.jm.ui.user.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View commitView;

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", CustomTitleBar.class);
        target.editFeedback = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'editFeedback'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        commitView = view;
        // The debouncing listener drops rapid repeat taps, which would otherwise send the same
        // feedback more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // The target field is cleared on the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitle = null;
        target.editFeedback = null;
        target.btnCommit = null;

        commitView.setOnClickListener(null);
        commitView = null;
    }
}
