/*
 * Binds the activity's six view fields to views found by id under the given root, and clears them
 * on unbind. Each lookup uses findRequiredViewAsType, which throws with the field's name if the id
 * is missing or the view has another type. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.zaldalin.jm.ui.client.clientinfo.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class HistoryRecordActivity_ViewBinding implements Unbinder {
    private HistoryRecordActivity target;

    public HistoryRecordActivity_ViewBinding(HistoryRecordActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_history_record, "field 'mRecyclerView'", RecyclerView.class);
        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.img_client_manager_icon, "field 'mUserIcon'", ImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_client_manager_name, "field 'mNameTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_client_manager_text, "field 'mContentTv'", TextView.class);
        target.mNeedProductTv = Utils.findRequiredViewAsType(source, R.id.tv_history_need_product, "field 'mNeedProductTv'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryRecordActivity target = this.target;
        // The target reference is nulled right after this check, which is how a second unbind is
        // detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views once they are unbound.
        target.mViewTitle = null;
        target.mRecyclerView = null;
        target.mUserIcon = null;
        target.mNameTv = null;
        target.mContentTv = null;
        target.mNeedProductTv = null;
    }
}
