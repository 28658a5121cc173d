/*
 * Fetches pages on demand, where the flag picks a fresh start or a next page, and reports back
 * through a callback carrying an item list and two load-state flags.
 */
package com.lj.im.ui.view.tinyapp.repository;

import com.lj.im.ui.entity.TinyAppEntity;

import java.util.List;

public interface TinyAppRepository extends TinyAppBaseRepository {

    void requestData(boolean isLoadMore);

    interface TinyAppRepositoryCallback{
        void onDataLoaded(List<TinyAppEntity> datas);
        void onLoadState(boolean isLoadMoreEnabled,boolean hasData);
    }

}
