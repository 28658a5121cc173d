package com.lj.common.widget.wheel.adapter;

import android.content.Context;

/**
 * The same wheel adapter base as com.lj.common.widget.wheel.adapters.AbstractWheelAdapter, under
 * this package.
 */
public abstract class AbstractWheelAdapter extends com.lj.common.widget.wheel.adapters.AbstractWheelAdapter {

    protected AbstractWheelAdapter(Context context, int itemResource) {
        super(context, itemResource);
    }
}
