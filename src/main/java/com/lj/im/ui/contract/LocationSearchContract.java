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
         * loadMore marks a next page rather than a fresh search, and hasMore tells the view
         * whether to keep paging.
         */
        void setLoadingState(boolean loadMore,boolean hasMore);
    }

    public interface Presenter extends MvpPresenter{

        void searchKeyword(String keyword);

        void startSearch();

        void selectLocation(LocationMapToSearchEntity entity);
    }
}
