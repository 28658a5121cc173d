/*
 * Binds location search results with BaseQuickAdapter: the caller picks the row layout, and
 * convert writes each entity's title and address into it.
 */
package com.lj.im.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lj.im.R;
import com.lj.im.ui.entity.LocationSearchResultEntity;

import java.util.ArrayList;

/**
 * Places found by a location search: name and address.
 */
public class LocationSearchResultAdapter extends BaseQuickAdapter<LocationSearchResultEntity, BaseViewHolder> {

    /**
     * The layout passed in must contain tv_ilmr_title and tv_ilmr_address, the two ids convert
     * fills. The context goes into the base adapter's mContext.
     */
    public LocationSearchResultAdapter(Context context, int layoutResId, ArrayList<LocationSearchResultEntity> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationSearchResultEntity item) {
        helper.setText(R.id.tv_ilmr_title, item.getTitle());
        helper.setText(R.id.tv_ilmr_address, item.getAddress());
    }
}
