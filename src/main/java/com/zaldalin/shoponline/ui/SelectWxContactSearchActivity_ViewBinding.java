/*
 * Connects SelectWxContactSearchActivity to its layout for ButterKnife. The constructor fills the
 * four view fields by id and routes clicks on img_del and txt_cancel to onViewClicked, which tells
 * them apart by view id. The two clicked views are kept in fields so unbind can remove their
 * listeners after clearing the activity's fields. A missing view, or one of the wrong type, makes
 * the lookup throw.
 */
package com.zaldalin.shoponline.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class SelectWxContactSearchActivity_ViewBinding implements Unbinder {
    private SelectWxContactSearchActivity target;

    private View imgDelView;
    private View txtCancelView;

    /**
     * target is final so the anonymous click listeners below can call it.
     */
    public SelectWxContactSearchActivity_ViewBinding(final SelectWxContactSearchActivity target, View source) {
        this.target = target;

        target.mRecyclerContact = Utils.findRequiredViewAsType(source, R.id.recycler_contact, "field 'mRecyclerContact'", RecyclerView.class);
        target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
        target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        target.mTxtEmptyTip = Utils.findRequiredViewAsType(source, R.id.txt_empty_tip, "field 'mTxtEmptyTip'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.img_del, "method 'onViewClicked'");
        imgDelView = view;
        // DebouncingOnClickListener ignores further clicks that come in quick succession after one
        // is handled, so a fast double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onViewClicked'");
        txtCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectWxContactSearchActivity target = this.target;
        // Throws on a second unbind, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerContact = null;
        target.mEditSearch = null;
        target.mRlSearch = null;
        target.mTxtEmptyTip = null;

        // Removing the listeners drops their references to the activity, which would otherwise
        // stay reachable from the views.
        imgDelView.setOnClickListener(null);
        imgDelView = null;
        txtCancelView.setOnClickListener(null);
        txtCancelView = null;
    }
}
