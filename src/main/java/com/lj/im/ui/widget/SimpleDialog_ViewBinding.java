/*
 * Binds the content text and the two button views of a SimpleDialog by id, and clears them again
 * on unbind.
 */
package com.lj.im.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SimpleDialog_ViewBinding implements Unbinder {
    private SimpleDialog target;

    public SimpleDialog_ViewBinding(SimpleDialog target, View source) {
        this.target = target;
        // Each lookup throws if the view is missing or is not a TextView, naming the field in the
        // message.
        target.mContentTv = Utils.findRequiredViewAsType(source, com.lj.im.R.id.tv_ds_content, "field 'mContentTv'", TextView.class);
        target.mLeftBtn = Utils.findRequiredViewAsType(source, com.lj.im.R.id.tv_ds_left, "field 'mLeftBtn'", TextView.class);
        target.mRightBtn = Utils.findRequiredViewAsType(source, com.lj.im.R.id.tv_ds_right, "field 'mRightBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        SimpleDialog target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mContentTv = null;
            target.mLeftBtn = null;
            target.mRightBtn = null;
        }
    }
}
