/*
 * Connects the fragment's mRecyclerView field to the recy_buy_record view when the fragment is
 * bound, and clears the field on unbind. The target reference is dropped on the first unbind, so a
 * later unbind throws IllegalStateException.
 */
package com.zaldalin.jm.ui.client.clientinfo.buy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldalin.jm.R;

public class BuyRecordFragment_ViewBinding implements Unbinder {
    private BuyRecordFragment target;

    public BuyRecordFragment_ViewBinding(BuyRecordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id, so the field is
        // never left null after binding.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_buy_record, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BuyRecordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
