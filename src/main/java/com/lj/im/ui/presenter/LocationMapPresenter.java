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
     * createModel delegates to createChatMapModel, so overriding that public factory changes the
     * model used. The repository gets this presenter as its callback.
     */
    @Override
    public MvpModel createModel() {
        return createChatMapModel();
    }

    public ChatMapModel createChatMapModel() {
        return new ChatMapRepository(this);
    }

    @Override
    public void locate() {
        getModel().initRvAdapter(getView().getContext());
    }

    @Override
    public void onInitSearchResultData(ArrayList<LocationMapType> lists) {
        // Every model callback checks isViewDetached before it touches the view, so results that
        // arrive with no view attached are dropped.
        if(!isViewDetached()){
            getView().showMapTypes(lists);
        }
    }

    @Override
    public void onSearchResultData(boolean isOverMaxPosition, boolean isLastPage) {
        if(!isViewDetached()){
            getView().setControlsVisible(isOverMaxPosition, isLastPage);
        }
    }

    @Override
    public void onNullSearchResultData() {
        if(!isViewDetached()){
            getView().hideLocating();
        }
    }

    @Override
    public void moveCamera(LatLng latLng) {
        // moveCamera passes the new camera position with false. searchNearby passes no position
        // with true.
        getModel().requestSearchPosition(latLng,false);
    }

    @Override
    public void selectResult(LocationSearchResultEntity entity){
        getModel().requestSearchPositionBack(entity,false);
    }

    @Override
    public void searchNearby(){
        getModel().requestSearchPosition(null,true);
    }

    @Override
    public void selectItem(int position){
        getModel().selectedLocationItem(position);
    }

    @Override
    public void onSelectedLocationItem(int pisition,LatLng ltLng) {
        if(!isViewDetached()) {
            getView().showMarker(pisition, ltLng);
        }
    }

    @Override
    public void loadPage(int page) {
        // The page number goes straight to sendSelectedLocation. Its result comes back through
        // onSendSelectedLocation.
        getModel().sendSelectedLocation(page);
    }

    @Override
    public void onSendSelectedLocation(String address) {
        if(!isViewDetached()){
            getView().showAddress(address);
        }
    }

    @Override
    public void onMapReady(){
        // The result of goToSearchLocation arrives in onGoToSearchLocation.
        getModel().goToSearchLocation();
    }


    @Override
    public void onGoToSearchLocation(LocationMapToSearchEntity entity) {
        if(!isViewDetached()) {
            getView().showSearchEntry(entity);
        }
    }

}
