/*
 * Binds a PublicCardSearchActivity to its inflated layout. The constructor looks up five required
 * views by id and stores them in the activity's fields, then attaches debounced click listeners to
 * the delete icon and the cancel text, which call the activity's handlers. The two clickable views
 * are kept in fields so that unbind can remove their listeners. unbind clears the activity
 * reference and every bound field, and a second call throws IllegalStateException.
 */
package com.lj.im.ui.view.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.im.R;

public class PublicCardSearchActivity_ViewBinding implements Unbinder {
    private PublicCardSearchActivity activity;
    private View delView;
    private View cancelView;

    public PublicCardSearchActivity_ViewBinding(PublicCardSearchActivity activity, View source) {
        this.activity = activity;
        activity.mRecyclerContact = Utils.findRequiredViewAsType(source, R.id.recycler_contact, "field 'mRecyclerContact'", RecyclerView.class);
        activity.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
        activity.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        activity.mTxtEmptyTip = Utils.findRequiredViewAsType(source, R.id.txt_empty_tip, "field 'mTxtEmptyTip'", TextView.class);
        activity.txtContact = Utils.findRequiredViewAsType(source, R.id.txt_contact, "field 'txtContact'", TextView.class);
        // The description string names the handler in the error ButterKnife raises if the id is
        // missing from the layout.
        View view = Utils.findRequiredView(source, R.id.img_del, "method 'onDelClicked'");
        delView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onDelClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onCancelClick'");
        cancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading the field into a local first lets the null check catch a repeated unbind before
        // anything is cleared.
        PublicCardSearchActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.mRecyclerContact = null;
        activity.mEditSearch = null;
        activity.mRlSearch = null;
        activity.mTxtEmptyTip = null;
        activity.txtContact = null;
        // Removing the listeners releases the anonymous callbacks, which capture the activity.
        delView.setOnClickListener(null);
        delView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
