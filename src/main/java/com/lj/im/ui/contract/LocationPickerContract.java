/*
 * Pairs the location picker view with its presenter, which moves the map camera, pages nearby
 * results, selects items and search results, and sends the chosen place. The view gets map types,
 * markers, empty results, a search entry and finally the location as a JSON string.
 */
package com.lj.im.ui.contract;

import com.lj.im.ui.entity.LocationMapToSearchEntity;
import com.lj.im.ui.entity.LocationMapType;
import com.lj.im.ui.entity.LocationSearchResultEntity;
import com.lj.mvp.base.BaseView;
import com.lj.mvp.presenter.MvpPresenter;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;

public interface LocationPickerContract {
    public interface View2 extends BaseView{

        void sendLocation(String locationJson);

        /**
         * hasMore tells the view whether to keep paging, and success whether the request
         * succeeded.
         */
        void setLoadMoreState(boolean hasMore,boolean success);

        void showSearchEntry(LocationMapToSearchEntity entity);

        /**
         * A marker is placed for a list position at the given LatLng.
         */
        void showMarker(int position, LatLng latLng);

        void showMapTypes(ArrayList<LocationMapType> mapTypes);

        void showEmptyResult();
    }
    public interface Presenter extends MvpPresenter{
        void openSearch();

        void initResults();

        /**
         * The zoom is passed in by the caller rather than read by the presenter.
         */
        void sendSelectedLocation(int zoom);

        void selectItem(int position);

        void moveCamera(LatLng latLng);

        void loadMoreNearby();

        void selectResult(LocationSearchResultEntity entity);

    }
}
