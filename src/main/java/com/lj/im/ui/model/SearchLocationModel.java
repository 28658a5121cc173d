/*
 * Declares the location search contract: set up with a context and an optional city entity, search
 * by keyword or fetch the next page, and a callback receiving the shared result list and each
 * outcome.
 */
package com.lj.im.ui.model;

import android.content.Context;

import com.lj.im.ui.entity.LocationMapToSearchEntity;
import com.lj.im.ui.entity.LocationSearchResultEntity;
import com.lj.mvp.model.MvpModel;

import java.util.ArrayList;

public interface SearchLocationModel extends MvpModel {
    void initSearchData(Context context, LocationMapToSearchEntity entity);

    void searchLocation(String key, boolean next);

    interface Callback {
        void onInitSearchResultData(ArrayList<LocationSearchResultEntity> list);

        void onSearchResultData(boolean canPullLoadMore, boolean isSuccess);
    }
}
