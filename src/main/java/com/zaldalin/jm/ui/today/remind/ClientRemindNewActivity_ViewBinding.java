/*
 * Wires the client-reminder activity to its layout. The constructor finds the title bar, reminder
 * text, list and refresh layout by id under the given root view and stores each in the activity's
 * field, and unbind clears those fields again.
 */
package com.zaldalin.jm.ui.today.remind;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lj.common.widget.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldalin.jm.R;

public class ClientRemindNewActivity_ViewBinding implements Unbinder {
    private ClientRemindNewActivity target;

    public ClientRemindNewActivity_ViewBinding(ClientRemindNewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // its message names the quoted field.
        target.mViewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleBar.class);
        target.mTxtRemind = Utils.findRequiredViewAsType(source, R.id.txt_remind, "field 'mTxtRemind'", TextView.class);
        target.mReyclerClientRemind = Utils.findRequiredViewAsType(source, R.id.reycler_client_remind, "field 'mReyclerClientRemind'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ClientRemindNewActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewTitle = null;
        target.mTxtRemind = null;
        target.mReyclerClientRemind = null;
        target.mRefreshLayout = null;
    }
}
