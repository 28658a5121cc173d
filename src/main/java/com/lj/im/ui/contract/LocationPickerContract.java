package com.lj.im.ui.contract;

import com.lj.im.ui.entity.LocationMapToSearchEntity;
import com.lj.im.ui.entity.LocationMapType;
import com.lj.im.ui.entity.LocationSearchResultEntity;
import com.lj.mvp.base.BaseView;
import com.lj.mvp.presenter.MvpPresenter;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;

public interface LocationPickerContract {
    /**
     * Members of an interface are already public, so the modifiers here change nothing.
     */
    public interface View2 extends BaseView{

        void showAddress(String address);

        /**
         * The two flags are independent, so the view can show the location controls and a loading
         * state at the same time.
         */
        void setControlsVisible(boolean showLbs,boolean loading);

        void showSearchEntry(LocationMapToSearchEntity entity);

        /**
         * zoom is the map zoom level applied when placing the marker at latLng.
         */
        void showMarker(int zoom, LatLng latLng);

        void showMapTypes(ArrayList<LocationMapType> mapTypes);

        void hideLocating();
    }
    public interface Presenter extends MvpPresenter{
        void onMapReady();

        void locate();

        void loadPage(int pageIndex);

        void selectItem(int position);

        void moveCamera(LatLng latLng);

        void searchNearby();

        /**
         * Takes the chosen entity directly, while selectItem takes a list position.
         */
        void selectResult(LocationSearchResultEntity entity);

    }
}
