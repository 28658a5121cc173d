/*
 * Fills the activity's bound view fields from a root view and wires the positioning button to
 * onMyLocationPositioningClicked. The constructor looks up each required view by id, and the
 * lookup names the field or method in its error when a view is missing or has the wrong type. The
 * positioning view is kept so unbind can remove its listener. unbind clears the fields and may run
 * only once, because the second call finds target null and throws.
 */
package com.lj.im.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.im.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class ChatMapActivity_ViewBinding implements Unbinder {
    private ChatMapActivity target;

    /**
     * Held only so unbind can detach the click listener set in the constructor.
     */
    private View positioningView;

    public ChatMapActivity_ViewBinding(final ChatMapActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel_title_back, "field 'mTitleCancelTv'", TextView.class);
        target.mTitleSendTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel_title_right, "field 'mTitleSendTv'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel_title_title, "field 'mTitleTv'", TextView.class);
        target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.search_acm_container, "field 'mSearchContainer'", FrameLayout.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_acm_mv, "field 'mMapView'", MapView.class);
        target.mResultRv = Utils.findRequiredViewAsType(source, R.id.rv_acm_location_result, "field 'mResultRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_acm_positioning, "method 'onMyLocationPositioningClicked'");
        positioningView = view;
        // The debouncing listener ignores repeat clicks that come too fast, so a quick double tap
        // does not start two animations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyLocationPositioningClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChatMapActivity target = this.target;
        // target is null only after an earlier unbind, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleCancelTv = null;
        target.mTitleSendTv = null;
        target.mTitleTv = null;
        target.mSearchContainer = null;
        target.mMapView = null;
        target.mResultRv = null;

        // Removing the listener drops its reference to the activity held through the captured
        // target.
        positioningView.setOnClickListener(null);
        positioningView = null;
    }
}
