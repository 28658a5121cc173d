/*
 * Pairs a location search view, which shows results and paging state, with a presenter that
 * searches a keyword, pages and is seeded by initSearch.
 */
package com.lj.im.ui.contract;

import com.lj.im.ui.entity.LocationMapToSearchEntity;
import com.lj.im.ui.entity.LocationSearchResultEntity;
import com.lj.mvp.base.BaseView;
import com.lj.mvp.presenter.MvpPresenter;

import java.util.ArrayList;

public interface LocationSearchContract {
    public interface View2 extends BaseView{

        void showResults(ArrayList<LocationSearchResultEntity> results);

        /**
         * hasMore tells the view whether to keep paging, and success whether the request
         * succeeded.
         */
        void setLoadingState(boolean hasMore,boolean success);
    }

    public interface Presenter extends MvpPresenter{

        void searchKeyword(String keyword);

        void loadMore();

        /**
         * Takes the same LocationMapToSearchEntity type that the picker view receives in
         * showSearchEntry.
         */
        void initSearch(LocationMapToSearchEntity entity);
    }
}
