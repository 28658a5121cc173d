/*
 * Declares the send-location model. A search is split into requestSearchPosition and
 * requestSearchPositionBack, which takes the result entity and the same isLoadMore flag. Callback
 * reports whether more results exist and whether the search succeeded. Later calls pick a result
 * by its position: a selection is reported with its LatLng, and sending reports the location as a
 * String.
 */
package com.lj.im.ui.model;

import android.content.Context;

import com.lj.im.ui.entity.LocationMapToSearchEntity;
import com.lj.im.ui.entity.LocationMapType;
import com.lj.im.ui.entity.LocationSearchResultEntity;
import com.lj.mvp.model.MvpModel;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;

/**
 * 发送位置：查询周边地点、选中并发送，结果经 Callback 返回
 */
public interface ChatMapModel extends MvpModel {

    interface Callback {
        void onInitSearchResultData(ArrayList<LocationMapType> list);

        void onSearchResultData(boolean hasMore, boolean success);

        void onNullSearchResultData();

        void onSelectedLocationItem(int position, LatLng latLng);

        void onSendSelectedLocation(String location);

        void onGoToSearchLocation(LocationMapToSearchEntity entity);
    }

    void initRvAdapter(Context context);

    void requestSearchPosition(LatLng latLng, boolean isLoadMore);

    void requestSearchPositionBack(LocationSearchResultEntity entity, boolean isLoadMore);

    void selectedLocationItem(int position);

    void sendSelectedLocation(int position);

    void goToSearchLocation();
}
