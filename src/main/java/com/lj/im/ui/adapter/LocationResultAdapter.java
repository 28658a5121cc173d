/*
 * Binds a mixed list of LocationMapType items through BaseQuickAdapter's single row layout.
 * convert takes the title, address and selected flag from whichever of the two concrete entity
 * types the item is. It then fills the title and address views and tints the row background. A
 * change of selection shows only after the caller updates the entities and redraws.
 */
package com.lj.im.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lj.im.R;
import com.lj.im.ui.entity.LocationMapHeadEntity;
import com.lj.im.ui.entity.LocationMapResultEntity;
import com.lj.im.ui.entity.LocationMapType;

import java.util.ArrayList;

/**
 * Places around the map's centre: the current position first, then the places nearby. The
 * selected place is shown highlighted.
 */
public class LocationResultAdapter extends BaseQuickAdapter<LocationMapType, BaseViewHolder> {

    public LocationResultAdapter(Context context, ArrayList<LocationMapType> data) {
        super(R.layout.item_location_map_result, data);
        // Stores the context in the base adapter's mContext field.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationMapType item) {
        // These defaults cover any other LocationMapType: empty title and address, not selected,
        // and a white background.
        String title = "";
        String address = "";
        boolean selected = false;
        if (item instanceof LocationMapHeadEntity) {
            LocationMapHeadEntity head = (LocationMapHeadEntity) item;
            title = head.getTitle();
            address = head.getAddress();
            selected = head.isSelected();
        } else if (item instanceof LocationMapResultEntity) {
            LocationMapResultEntity result = (LocationMapResultEntity) item;
            title = result.getTitle();
            address = result.getAddress();
            selected = result.isSelected();
        }
        helper.setText(R.id.tv_ilmr_title, title);
        helper.setText(R.id.tv_ilmr_address, address);
        // Both outcomes set a colour, so a recycled row never keeps the highlight of a selected
        // item it showed earlier.
        helper.itemView.setBackgroundColor(selected ? Color.parseColor("#FFE8F0FE") : Color.WHITE);
    }
}
