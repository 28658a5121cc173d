/*
 * Drives a location search screen through a LocationSearchRepository. initSearch hands the model
 * the view's Context and the LocationMapToSearchEntity it was given. Results return through
 * onInitSearchResultData and paging state through onSearchResultData, and both are dropped once
 * the view has detached.
 */
package com.lj.im.ui.presenter;

import com.lj.im.ui.contract.LocationSearchContract;
import com.lj.im.ui.entity.LocationMapToSearchEntity;
import com.lj.im.ui.entity.LocationSearchResultEntity;
import com.lj.im.ui.model.LocationSearchRepository;
import com.lj.im.ui.model.SearchLocationModel;
import com.lj.mvp.base.BaseMvpFragment;
import com.lj.mvp.model.MvpModel;

import java.util.ArrayList;

public class LocationSearchPresenter extends BaseMvpFragment implements LocationSearchContract.Presenter, SearchLocationModel.Callback {

    @Override
    public MvpModel createModel() {
        return createLocationModel();
    }

    //创建SearchLocationModel
    public SearchLocationModel createLocationModel() {
        return new LocationSearchRepository(this);//建立模型层
    }

    /**
     * Needs an attached view, because getView() is cast and asked for its Context before the model
     * is called.
     */
    @Override
    public void initSearch(LocationMapToSearchEntity mapToSearch) {
        ((SearchLocationModel) getModel()).initSearchData(((LocationSearchContract.View2) getView()).getContext(), mapToSearch);
    }

    @Override
    public void onInitSearchResultData(ArrayList<LocationSearchResultEntity> resultList) {
        if (!isViewDetached())
            ((LocationSearchContract.View2) getView()).showResults(resultList);
    }

    /**
     * hasMore and success reach the view unchanged, so it can decide whether loading can continue.
     */
    @Override
    public void onSearchResultData(boolean hasMore, boolean success) {
        if (!isViewDetached())
            ((LocationSearchContract.View2) getView()).setLoadingState(hasMore, success);
    }

    /**
     * Sends the typed keyword with the flag false; loadMore sends an empty keyword with true.
     */
    @Override
    public void searchKeyword(String keywords) {
        ((SearchLocationModel) getModel()).searchLocation(keywords, false);
    }

    @Override
    public void loadMore() {
        ((SearchLocationModel) getModel()).searchLocation("", true);
    }
}
