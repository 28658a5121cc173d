/*
 * Presenter for a map location picker: view actions (camera moves, loading more nearby results,
 * choosing a search result or list item, sending, opening search) go to a ChatMapModel. The
 * model's results come back through the Callback methods and are forwarded to the view only while
 * it is attached. It registers no Netty listener and keeps no state of its own beyond the view and
 * model it inherits.
 */
package com.lj.im.ui.presenter;

import com.lj.im.ui.contract.LocationPickerContract;
import com.lj.im.ui.entity.LocationMapToSearchEntity;
import com.lj.im.ui.entity.LocationMapType;
import com.lj.im.ui.entity.LocationSearchResultEntity;
import com.lj.im.ui.model.ChatMapModel;
import com.lj.im.ui.model.ChatMapRepository;
import com.lj.mvp.base.BaseMvpFragment;
import com.lj.mvp.model.MvpModel;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;

/**
 * maps presenter.
 *
 */
public class LocationMapPresenter extends BaseMvpFragment<LocationPickerContract.View2,LocationPickerContract.Presenter,ChatMapModel> implements LocationPickerContract.Presenter, ChatMapModel.Callback {

    /**
     * The repository gets this presenter as its Callback, so its results arrive in the on* methods
     * here.
     */
    @Override
    public MvpModel createModel() {
        return createChatMapModel();
    }

    public ChatMapModel createChatMapModel() {
        return new ChatMapRepository(this);
    }

    /**
     * getView() is used with no detach check, so this must be called while a view is attached.
     */
    @Override
    public void initResults() {
        getModel().initRvAdapter(getView().getContext());
    }

    @Override
    public void onInitSearchResultData(ArrayList<LocationMapType> lists) {
        if(!isViewDetached()){
            getView().showMapTypes(lists);
        }
    }

    @Override
    public void onSearchResultData(boolean hasMore, boolean success) {
        if(!isViewDetached()){
            getView().setLoadMoreState(hasMore, success);
        }
    }

    /**
     * Called when a search finds nothing; the view shows its empty state.
     */
    @Override
    public void onNullSearchResultData() {
        if(!isViewDetached()){
            getView().showEmptyResult();
        }
    }

    @Override
    public void moveCamera(LatLng latLng) {
        // moveCamera passes the new camera position with false. loadMoreNearby passes no position
        // with true.
        getModel().requestSearchPosition(latLng,false);
    }

    /**
     * The chosen search result goes to the model with false.
     */
    @Override
    public void selectResult(LocationSearchResultEntity entity){
        getModel().requestSearchPositionBack(entity,false);
    }

    @Override
    public void loadMoreNearby(){
        getModel().requestSearchPosition(null,true);
    }

    /**
     * The model resolves the position to a LatLng and reports back through onSelectedLocationItem
     * to place the marker.
     */
    @Override
    public void selectItem(int position){
        getModel().selectedLocationItem(position);
    }

    @Override
    public void onSelectedLocationItem(int position,LatLng latLng) {
        if(!isViewDetached()) {
            getView().showMarker(position, latLng);
        }
    }

    @Override
    public void sendSelectedLocation(int zoom) {
        // The zoom level goes straight to sendSelectedLocation. Its result comes back through
        // onSendSelectedLocation.
        getModel().sendSelectedLocation(zoom);
    }

    @Override
    public void onSendSelectedLocation(String address) {
        if(!isViewDetached()){
            getView().sendLocation(address);
        }
    }

    /**
     * The model builds the entry data, which comes back through onGoToSearchLocation.
     */
    @Override
    public void openSearch(){
        getModel().goToSearchLocation();
    }


    @Override
    public void onGoToSearchLocation(LocationMapToSearchEntity entity) {
        if(!isViewDetached()) {
            getView().showSearchEntry(entity);
        }
    }

}
