/*
 * Lets the user pick a place on a map and send it into a chat. initMap starts location updates;
 * the first good fix adds a my-location marker, turns on drag mode, animates there and then adds a
 * center pin that follows the camera. When the camera stops, MapHandler either searches around the
 * new center after cameraDelay (drag mode) or turns drag mode back on after 1200 ms, so camera
 * moves made by the code itself do not start a search. The presenter fills the result list through
 * showMapTypes, showMarker, setLoadMoreState and showEmptyResult. Sending goes to the presenter
 * with the current zoom and comes back through sendLocation; the search screen returns its pick
 * through onActivityResult.
 */
package com.lj.im.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.Logger;
import com.lj.im.ui.adapter.LocationResultAdapter;
import com.lj.im.ui.contract.LocationPickerContract;
import com.lj.im.ui.entity.LocationMapToSearchEntity;
import com.lj.im.ui.entity.LocationMapType;
import com.lj.im.ui.entity.LocationSearchResultEntity;
import com.lj.im.ui.manager.ChatContentManager;
import com.lj.im.ui.presenter.LocationMapPresenter;
import com.lj.im.ui.utils.ActivityTracker;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.zaldalin.jm.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 位置选择页面
 */
public class ChatMapActivity extends BaseAppCompatActivity implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, LocationPickerContract.View2, TencentLocationListener,
        TencentMap.OnMapCameraChangeListener {

    @BindView(R.id.tv_cancel_title_back)
    TextView mTitleCancelTv;
    @BindView(R.id.tv_cancel_title_right)
    TextView mTitleSendTv;
    @BindView(R.id.tv_cancel_title_title)
    TextView mTitleTv;
    @BindView(R.id.search_acm_container)
    FrameLayout mSearchContainer;
    @BindView(R.id.map_acm_mv)
    MapView mMapView;
    @BindView(R.id.rv_acm_location_result)
    RecyclerView mResultRv;
    /**
     * Null until the presenter's first showMapTypes call, which is why most list-handling methods
     * check it before use.
     */
    private LocationResultAdapter resultAdapter;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    private TencentMap tencentMap;

    /**
     * 相机移动结束后延迟搜索附近的时间（毫秒）
     */
    private int cameraDelay = 500;

    /**
     * Set as the adapter's empty view while a search is pending, and replaced by emptyView when
     * showEmptyResult reports nothing found.
     */
    private View loadingView;

    /**
     * Null until the first successful fix; moveToMyLocation and moveToPoint do nothing while it is
     * null, and onLocationChanged uses its null state to detect the first fix.
     */
    private Marker myLocationMarker;
    /**
     * Pin marking the chosen point, anchored at its bottom tip; created only when the first
     * animation to the user's fix finishes, and kept on the camera target by onCameraChange.
     */
    private Marker centerMarker;
    /**
     * Its radius comes from the first fix's accuracy only; later fixes move its center but keep
     * that radius.
     */
    private Circle accuracyCircle;

    /**
     * 为 true 时，相机停止后搜索中心点附近的位置
     */
    private boolean dragMode;
    /**
     * Posts message 11 (restore drag mode) and 12 (search near a point); onDestroy removes both so
     * neither runs after the page is gone.
     */
    private Handler handler = new MapHandler(this);
    /**
     * Read in onCreate, before any location callback can draw the accuracy circle with it.
     */
    private int circleColor;
    private View emptyView;

    @Override
    public MvpView getMvpView() {
        return getView();
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return createPresenter();
    }

    public LocationPickerContract.Presenter createPresenter() {
        return new LocationMapPresenter();
    }

    public LocationPickerContract.View2 getView() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_map);
        ButterKnife.bind(this);
        // Paired with ActivityTracker.unregister in onDestroy.
        ActivityTracker.register(this, getClass());
        circleColor = ContextCompat.getColor(this, R.color.color_097eff);
        // Views come first because initViews asks the presenter for the initial results, and
        // initMap then starts location updates that draw on the map.
        initViews();
        initMap();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view is told about each lifecycle step so it can pause, resume, stop and release
        // its own work alongside the page.
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMapView != null) {
            mMapView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.unregister(this);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Stops location callbacks so onLocationChanged cannot touch the map after it is
        // destroyed.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        // Drops any pending drag-mode restore or delayed search, whose handler would otherwise
        // call into this page later.
        handler.removeMessages(11);
        handler.removeMessages(12);
    }

    private void startLocationUpdates() {
        // The status code is only logged; on any nonzero result no fix arrives, so the markers and
        // the first nearby search never appear.
        int locationStatus = locationManager.requestLocationUpdates(locationRequest, this);
        String msg = "";
        switch (locationStatus) {
            case 0: //正常
                msg = "成功注册监听器";
                break;
            case 1:
                msg = "设备缺少使用腾讯定位服务需要的基本条件";
                break;
            case 2:
                msg = "manifest 中配置的 key 不正确";
                break;
            case 3:
                msg = "自动加载libtencentloc.so失败";
                break;
        }
        // For a status outside the four listed cases msg stays empty and an empty line is logged.
        Logger.info(ChatMapActivity.class.getSimpleName(), msg);
    }

    private void initViews() {
        mTitleTv.setText(getString(R.string.chat_content_tab_location));
        mTitleCancelTv.setText(R.string.action_cancel);
        mTitleCancelTv.setTextColor(getResources().getColor(R.color.color_333333));
        mTitleCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatMapActivity.this.finish();
            }
        });

        mTitleSendTv.setText(R.string.action_send);
        mTitleSendTv.setTextColor(getResources().getColor(R.color.color_1AB04A));
        mTitleSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zoom is read at tap time, so the sent location carries the zoom level the user
                // is looking at.
                int zoom = tencentMap.getZoomLevel();
                ((LocationPickerContract.Presenter) getPresenter()).sendSelectedLocation(zoom);
            }
        });

        mSearchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LocationPickerContract.Presenter) getPresenter()).openSearch();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_horizontal));
        mResultRv.addItemDecoration(divider);
        mResultRv.setLayoutManager(manager);
        // loadingView and emptyView are inflated before initResults() is called below, so they exist
        // when the presenter reports back.
        loadingView = LayoutInflater.from(this).inflate(R.layout.include_im_loading_view, null);

        // Shown instead of the loading view when the presenter finds no results.
        emptyView = LayoutInflater.from(this).inflate(R.layout.include_im_empty_layout, null);
        ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.iv_iiel_icon);
        TextView emptyTip = (TextView) emptyView.findViewById(R.id.tv_iiel_tip);
        // Only the tip text is shown in the empty state.
        emptyIcon.setVisibility(View.GONE);
        emptyTip.setText(getText(R.string.empty_location_tip));

        ((LocationPickerContract.Presenter) getPresenter()).initResults();
    }

    private void initMap() {
        locationManager = TencentLocationManager.getInstance(ChatMapActivity.this);
        locationRequest = TencentLocationRequest.create();
        tencentMap = mMapView.getMap();
        // A wide starting view that is kept until the first fix switches to zoom 16.
        tencentMap.setZoom(9);
        // Registered before updates start, so the camera stop after the first fix's animation is
        // already seen.
        tencentMap.setOnMapCameraChangeListener(this);

        startLocationUpdates();
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (TencentLocation.ERROR_OK == error) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (myLocationMarker == null) {
                // Drag mode is set before the animation, so the camera stop that ends it schedules
                // a nearby search of the fix point.
                dragMode = true;
                myLocationMarker = tencentMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location_marker))
                        .anchor(0.5f, 0.5f)
                );
                if (tencentMap != null) {
                    // The center pin is added in onFinish so it appears only once the camera
                    // reaches the fix; if this animation is cancelled centerMarker stays null,
                    // since later fixes skip this branch.
                    tencentMap.animateTo(latLng, 300, new CancelableCallback() {
                        @Override
                        public void onFinish() {
                            if (centerMarker == null) {
                                centerMarker = tencentMap.addMarker(new MarkerOptions()
                                        .position(latLng)
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_point))
                                        .anchor(0.5f, 1)
                                );
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    // Runs right after the animation starts, without waiting for it to finish.
                    tencentMap.setZoom(16);
                }
            }
            // Every good fix, the first included, moves the marker and turns it to the reported
            // bearing.
            myLocationMarker.setPosition(latLng);
            myLocationMarker.setRotation(location.getBearing());

            if (accuracyCircle == null) {
                accuracyCircle = tencentMap.addCircle(new CircleOptions()
                        .fillColor(circleColor)
                        .strokeWidth(0)
                        .radius(location.getAccuracy()));
            }
            accuracyCircle.setCenter(latLng);
            Logger.info(ChatMapActivity.class.getSimpleName(), "onLocationChanged:" + latLng);
        } else {
            Logger.info(ChatMapActivity.class.getSimpleName(), "location failed:" + reason);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        String text = "";
        switch (status) {
            case 0:
                text = "模块关闭";
                break;
            case 1:
                text = "模块开启";
                break;
            case 2:
                text = "权限被禁止";
                break;
            case 3:
                text = "GPS可用，代表GPS开关打开，且搜星定位成功";
                break;
            case 4:
                text = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                break;
            case 5:
                text = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";
                break;
        }
        // text stays empty for codes outside the six listed cases.
        Logger.info(ChatMapActivity.class.getSimpleName(), "location status:" + name + ", " + desc + " " + text);
    }

    @OnClick(R.id.iv_acm_positioning)
    void onMyLocationPositioningClicked() {
        moveToMyLocation();
    }

    private void moveToMyLocation() {
        // Does nothing before the first fix, since there is no position to go to yet.
        if (myLocationMarker != null) {
            tencentMap.animateTo(myLocationMarker.getPosition(), 1000, new CancelableCallback() {
                @Override
                public void onFinish() {
                    if (centerMarker != null) {
                        // Put on the marker's position once the animation ends, on top of the
                        // tracking done in onCameraChange during the move.
                        centerMarker.setPosition(myLocationMarker.getPosition());
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (centerMarker != null) {
            centerMarker.setPosition(cameraPosition.getTarget());
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Logger.info(ChatMapActivity.class.getSimpleName(), "onCameraChangeFinish   mDragMode:" + dragMode + "          getTarget:" + cameraPosition.getTarget());
        if (handler != null) {
            // Example: the user drags and stops at point P, so message 12 with P is posted for 500
            // ms (200 ms once a result list has been cleared); another stop within that time
            // removes it, so only the last resting point is searched.
            if (dragMode) {
                handler.removeMessages(12);
                Message message = handler.obtainMessage();
                message.what = 12;
                message.obj = cameraPosition.getTarget();
                handler.sendMessageDelayed(message, cameraDelay);
            } else {
                // A move made by the code: drag mode returns 1200 ms after the camera stops, and
                // each new stop restarts that wait.
                handler.removeMessages(11);
                handler.sendEmptyMessageDelayed(11, 1200);
            }
        }
    }

    private void selectPoint(LatLng latLng) {
        if (resultAdapter != null) {
            if (resultAdapter.getData().size() > 0) {
                // Once any shown results are cleared the delay drops to 200 ms for the rest of the
                // page's life, so later drags search sooner.
                cameraDelay = 200;
                resultAdapter.getData().clear();
            }
            // 清空列表后显示加载中视图
            resultAdapter.setEmptyView(loadingView);
            // The presenter is then asked to move to this point, and its results arrive through
            // showMapTypes into the now-empty list.
            resultAdapter.notifyDataSetChanged();
            ((LocationPickerContract.Presenter) getPresenter()).moveCamera(latLng);
        }
    }

    private void onSearchResultSelected(LocationSearchResultEntity selectedLocation) {
        // Turning drag mode off and removing a pending message 12 keeps the camera stop after the
        // search pick from starting a nearby search.
        dragMode = false;
        handler.removeMessages(12);
        if (resultAdapter != null) {
            // The list is cleared and the presenter's selectResult called only when the list
            // already holds entries; with an empty list nothing is passed on.
            if (resultAdapter.getData().size() > 0) {
                resultAdapter.getData().clear();
                resultAdapter.setEmptyView(loadingView);
                resultAdapter.notifyDataSetChanged();
                ((LocationPickerContract.Presenter) getPresenter()).selectResult(selectedLocation);
            }
        }
    }

    @Override
    public void showMapTypes(ArrayList<LocationMapType> mapTypes) {
        // The first call builds the adapter and wires load-more and item clicks; later calls
        // append, so selectPoint and onSearchResultSelected clear the list first to keep one
        // point's results apart.
        if (resultAdapter == null) {
            resultAdapter = new LocationResultAdapter(this, mapTypes);
            resultAdapter.setOnLoadMoreListener(this, mResultRv);
            resultAdapter.setEmptyView(loadingView);
            mResultRv.setAdapter(resultAdapter);
            resultAdapter.setOnItemClickListener(this);
        } else {
            resultAdapter.addData(mapTypes);
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * position is not used here. A null point only refreshes the list.
     */
    @Override
    public void showMarker(int position, LatLng latLng) {
        if (resultAdapter != null) {
            if (latLng != null) {
                // moveToPoint turns drag mode off, so the camera stop after this animation does
                // not start a nearby search.
                moveToPoint(latLng);
            }
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hands the location to ChatContentManager and closes the picker.
     */
    @Override
    public void sendLocation(String locationJson) {
        ChatContentManager.getInstance().onSendSelectedLocation(locationJson);
        finish();
    }

    @Override
    public void setLoadMoreState(boolean hasMore, boolean success) {
        // Expects showMapTypes to have created the adapter already. Success with more pages
        // re-enables loading; success without more ends it with the footer hidden; failure marks
        // the load as failed.
        if (success) {
            if (hasMore) {
                resultAdapter.setEnableLoadMore(true);
                resultAdapter.loadMoreComplete();
            } else {
                resultAdapter.loadMoreEnd(true);
            }
        } else {
            resultAdapter.loadMoreFail();
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyResult() {
        if (resultAdapter != null) {
            // Replaces the loading view, so an empty list shows the empty-location tip.
            resultAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Called by the adapter when the list reaches its end; the presenter loads the next page and
     * reports back through showMapTypes and setLoadMoreState.
     */
    @Override
    public void onLoadMoreRequested() {
        ((LocationPickerContract.Presenter) getPresenter()).loadMoreNearby();
    }

    /**
     * position is the adapter index of the tapped row and is passed on unchanged.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ((LocationPickerContract.Presenter) getPresenter()).selectItem(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code that showSearchEntry uses to open the search screen.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            LocationSearchResultEntity tpoi = data.getParcelableExtra("key_search_location_result");
            if (tpoi != null) {
                LatLng latLng = new LatLng(tpoi.getLat(), tpoi.getLng());
                // The selection is handled in onFinish, so the pin and the list change only after
                // the camera reaches the point; a cancelled animation drops it.
                tencentMap.animateTo(latLng, 300, new CancelableCallback() {
                    @Override
                    public void onFinish() {
                        if (centerMarker != null) {
                            centerMarker.setPosition(latLng);
                        }
                        onSearchResultSelected(tpoi);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
    }


    private void moveToPoint(LatLng latLng) {
        // Removes a pending drag-mode restore; the camera stop after this animation posts a fresh
        // one.
        handler.removeMessages(11);
        dragMode = false;
        // Before the first fix this returns without moving the camera.
        if (myLocationMarker != null) {
            tencentMap.animateTo(latLng, 500, new CancelableCallback() {
                @Override
                public void onFinish() {
                    if (centerMarker != null) {
                        centerMarker.setPosition(latLng);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    public void showSearchEntry(LocationMapToSearchEntity entity) {
        Bundle bundle = new Bundle();
        // With a null entity the search screen is opened with an empty bundle.
        if (entity != null) {
            bundle.putParcelable("intern_key_bundle_info", entity);
        }
        ActivityNavigator.startActivityForResult(this, LocationSearchActivity.class, bundle, 100);
    }

    /**
     * 11：恢复拖动模式；12：搜索相机中心点附近的位置
     */
    static class MapHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep a finished page in memory.
         */
        WeakReference<ChatMapActivity> activityRef;

        MapHandler(ChatMapActivity ctx) {
            this.activityRef = new WeakReference<ChatMapActivity>(ctx);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatMapActivity activity = activityRef.get();
            switch (msg.what) {
                case 11:
                    activity.dragMode = true;
                    break;
                case 12:
                    activity.selectPoint((LatLng) msg.obj);
                    break;
            }
        }
    }
}
