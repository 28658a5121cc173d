/*
 * Binds ContactsActivity's title bar and contact list from the inflated layout, failing if either
 * required view is missing or has the wrong type, and unbind clears both fields; a second unbind
 * throws because target is already null.
 */
package com.zaldalin.jm.ui.user.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;

public class ContactsActivity_ViewBinding implements Unbinder {
    private ContactsActivity target;

    public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
        this.target = target;

        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
        target.mRecyclerContacts = Utils.findRequiredViewAsType(source, R.id.recycler_contacts, "field 'mRecyclerContacts'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ContactsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTitle = null;
        target.mRecyclerContacts = null;
    }
}
