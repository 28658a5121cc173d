/*
 * Binds the fragment's RecyclerView and month sidebar by id and sends taps on the side search icon
 * to onViewClicked. ButterKnife's DebouncingOnClickListener filters rapid repeated taps. unbind
 * nulls the fragment fields, detaches the click listener and throws if it is called a second time.
 */
package com.lj.im.ui.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.im.R;
import com.lj.im.ui.widget.SideBarForMonth;

public class ChatContactOrderByDateFragment_ViewBinding implements Unbinder {

    private ChatContactOrderByDateFragment target;

    /**
     * Kept so that unbind can clear the click listener, whose anonymous class holds the fragment.
     */
    private View sideSearchView;

    public ChatContactOrderByDateFragment_ViewBinding(final ChatContactOrderByDateFragment target, View source) {
        this.target = target;

        target.mRvContacts = Utils.findRequiredViewAsType(source, R.id.rv_fragment_contacts_order_date, "field 'mRvContacts'", RecyclerView.class);

        target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sb_contact_order_by_date_sidebar, "field 'mSidebar'", SideBarForMonth.class);

        sideSearchView = Utils.findRequiredView(source, R.id.iv_item_contact_order_date_side_search, "method 'onViewClicked'");

        sideSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChatContactOrderByDateFragment target = this.target;
        // A repeated unbind is rejected. Clearing target first marks this binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvContacts = null;
        target.mSidebar = null;

        // Removing the listener keeps the icon from calling back into a fragment whose bindings
        // are gone.
        sideSearchView.setOnClickListener(null);
        sideSearchView = null;
    }

}
