/*
 * Backs a location picker by reverse-geocoding a map point over HTTP, with nearby POIs requested,
 * and keeping the answer in one list of rows: a head row for the point itself followed by POI
 * rows. The Callback receives that list by reference and redraws it. Fresh requests clear the list
 * in place, and load-more requests append the next page, whose index is derived from the list
 * size. The selected flag on the rows marks the current choice: selectedLocationItem moves it, and
 * sendSelectedLocation and goToSearchLocation read it back to build a JSON message or a search
 * entity. A fresh request must come before any load-more, because load-more reuses the center the
 * fresh request stored.
 */
package com.lj.im.ui.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lj.common.okhttp.OkHttpManager;
import com.lj.common.okhttp.callback.StringCallback;
import com.lj.common.okhttp.request.OkHttpRequestCall;
import com.lj.common.util.Logger;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.LocationMapEntity;
import com.lj.im.ui.entity.LocationMapHeadEntity;
import com.lj.im.ui.entity.LocationMapResultEntity;
import com.lj.im.ui.entity.LocationMapToSearchEntity;
import com.lj.im.ui.entity.LocationMapType;
import com.lj.im.ui.entity.LocationSearchResultEntity;
import com.lj.im.ui.entity.TecentMapNearbyEntity;
import com.lj.im.ui.utils.ChatUtils;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.object.Location;
import com.tencent.mapsdk.raster.model.LatLng;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;

import java.util.ArrayList;

public class ChatMapRepository implements ChatMapModel {
    private static final String TAG = "ChatMapRepository";
    /**
     * Shared with the UI through onInitSearchResultData. It is only cleared and appended to, never
     * reassigned, so the reference the Callback holds sees every change.
     */
    private ArrayList<LocationMapType> mResultList;
    private Callback mCallback;
    /**
     * Built once, on the first initRvAdapter call, from the Context given there.
     */
    private TencentSearch mTencentSearch;
    /**
     * Serves as the page_size request option, as the divisor that turns the list size into the
     * next page index, and as the full-page test for whether more pages may remain.
     */
    private static final int MAX_PAGE_SIZE = 20;
    /**
     * Index into mResultList of the row last chosen by selectedLocationItem or found by
     * goToSearchLocation.
     */
    private int mSelectedPosition;
    /**
     * Center of the current POI query. Only fresh requests set it; load-more requests reuse it
     * unchanged, so paging stays on the same point.
     */
    private Location mRequestLocation;
    /**
     * Raised on every fresh map search; responses from an earlier one are ignored.
     */
    private int mRequestGeneration;
    /**
     * Sent as the category option when non-empty, which also shrinks the query radius from 5000 to
     * 100. Map searches reset it to empty, and requestSearchPositionBack uses whatever value it
     * holds.
     */
    private String searchCategory;

    public ChatMapRepository(Callback callback) {
        this.mCallback = callback;
        mResultList = new ArrayList<>();

    }

    /**
     * Lets the UI bind the list before any request has run; later changes reach the UI through the
     * same list instance.
     */
    @Override
    public void initRvAdapter(Context context) {
        if (mTencentSearch == null) {
            mTencentSearch = new TencentSearch(context);
        }
        mCallback.onInitSearchResultData(mResultList);
    }

    @Override
    public void requestSearchPosition(LatLng latlng, boolean isLoadMore) {
        // On a fresh request a null latlng keeps the previous center. Load-more ignores latlng
        // entirely.
        if (latlng != null && !isLoadMore) {
            mRequestLocation = new Location((float) latlng.getLatitude(), (float) latlng.getLongitude());
        }
        // The generation is bumped before the list is cleared, so any response still in flight for
        // the old point drops itself instead of appending rows to the new list.
        if (!isLoadMore) {
            mRequestGeneration++;
            mResultList.clear();
            mCallback.onInitSearchResultData(mResultList);
        }
        final int requestGeneration = mRequestGeneration;
        // The head row counts toward the size. After a first page of 20 POIs the list holds 21
        // rows, so 21 / 20 + 1 gives page 2; an empty list gives page 1.
        int pageIndex = mResultList.size() / MAX_PAGE_SIZE + 1;

        //地图检索时是没有搜索分类的
        searchCategory = "";
        OkHttpRequestCall locationPoiRequestCall = getLocationPoiRequestCall(mRequestLocation.lat, mRequestLocation.lng, pageIndex, searchCategory);
        Logger.i(TAG, "requestSearchPosition:" + latlng + "      next:" + isLoadMore);
        locationPoiRequestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The response belongs to a superseded fresh request, so the list and the UI are
                // left alone.
                if (requestGeneration != mRequestGeneration) {
                    return;
                }
                sendNullDataBack();

            }

            @Override
            public void onResponse(String response) {
                if (requestGeneration != mRequestGeneration) {
                    return;
                }
                parseSearchResponse(response);
            }

            // A body that parses to no result or no POI array, or that fails to parse at all, is
            // reported through sendNullDataBack, which keeps any rows already shown.
            public void parseSearchResponse(String response) {
                Gson gson = new Gson();
                try {
                    TecentMapNearbyEntity tecentMapNearbyEntity = gson.fromJson(response, TecentMapNearbyEntity.class);
                    if (tecentMapNearbyEntity == null || tecentMapNearbyEntity.getResult() == null || tecentMapNearbyEntity.getResult().getPois() == null) {
                        sendNullDataBack();
                        return;
                    }
                    Logger.d(TAG, response);
                    TecentMapNearbyEntity.ResultBean resultBeans = tecentMapNearbyEntity.getResult();
                    // transformResultData adds the head row only while the list is still empty,
                    // which happens only on a fresh request.
                    transformResultData(resultBeans, isLoadMore);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    sendNullDataBack();
                }
            }
        });
    }

    /**
     * Recenters on a place picked from search results. That place becomes the first, selected row,
     * and nearby POIs follow it without a head row. Unlike requestSearchPosition, this keeps the
     * current searchCategory.
     */
    @Override
    public void requestSearchPositionBack(LocationSearchResultEntity entity, boolean isLoadMore) {
        if (!isLoadMore) {
            mRequestLocation = new Location(entity.getLat(), entity.getLng());
            mResultList.clear();
            mCallback.onInitSearchResultData(mResultList);
        }
        // The picked place counts toward the size: 1 picked row plus 20 POIs gives 21, so 21 / 20
        // + 1 requests page 2.
        int pageIndex = mResultList.size() / MAX_PAGE_SIZE + 1;
        OkHttpRequestCall locationPoiRequestCall = getLocationPoiRequestCall(mRequestLocation.lat, mRequestLocation.lng, pageIndex, searchCategory);
        locationPoiRequestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure the picked place is still inserted, so a fresh request shows at least
                // that row. The category is then cleared for later requests.
                setSearchBackFirstEntity(entity, isLoadMore);
                sendNullDataBack();
                searchCategory = "";
            }

            @Override
            public void onResponse(String response) {
                parseSearchBackResponse(response);
            }

            public void parseSearchBackResponse(String response) {
                //第一条设置为搜索返回的数据源
                setSearchBackFirstEntity(entity, isLoadMore);
                Gson gson = new Gson();
                try {
                    TecentMapNearbyEntity tecentMapNearbyEntity = gson.fromJson(response, TecentMapNearbyEntity.class);
                    if (tecentMapNearbyEntity == null || tecentMapNearbyEntity.getResult() == null || tecentMapNearbyEntity.getResult().getPois() == null) {
                        sendNullDataBack();
                        return;
                    }
                    Logger.d(TAG, response);
                    TecentMapNearbyEntity.ResultBean resultBeans = tecentMapNearbyEntity.getResult();
                    // Rows are appended without a head row, and POIs that share the picked place's
                    // id are filtered out there.
                    transformResultDataNoHead(resultBeans);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    sendNullDataBack();
                }
            }
        });

    }

    /**
     * Only fresh requests add this row, so load-more pages never add it again. It starts selected,
     * so sending without touching the list sends the picked place.
     */
    private void setSearchBackFirstEntity(LocationSearchResultEntity entity, boolean isLoadMore) {
        if (!isLoadMore) {
            LocationMapResultEntity resultBean = new LocationMapResultEntity();
            resultBean.setId(entity.getId());
            resultBean.setLat(entity.getLat());
            resultBean.setLng(entity.getLng());
            resultBean.setTitle(entity.getTitle());
            resultBean.setCity(entity.getCity());
            resultBean.setAddress(entity.getAddress());
            resultBean.setCategory(entity.getCategory());
            resultBean.setSelected(true);
            mResultList.add(resultBean);
            Logger.i(TAG, "搜索返回第一条：" + resultBean.toString());
        }
    }

    /**
     * Both the clearing pass and the marking step are posted to the main thread, so the flags
     * change after this call returns. Every row is first unselected in accept. doOnComplete then
     * runs after the last row, marks the row at position and reports its coordinates. A row of
     * neither known type yields a null LatLng. An out-of-range position throws inside
     * doOnComplete; RxJava routes that to the error consumer, which only prints it, so the
     * Callback is not called.
     */
    @Override
    public void selectedLocationItem(int position) {
        this.mSelectedPosition = position;
        Observable.fromIterable(mResultList).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
            @Override
            public void run() {
                LocationMapType locationType = mResultList.get(mSelectedPosition);
                LatLng latLng = null;
                if (locationType instanceof LocationMapHeadEntity) {
                    LocationMapHeadEntity headBean = (LocationMapHeadEntity) locationType;
                    headBean.setSelected(true);
                    latLng = new LatLng(headBean.getLat(), headBean.getLng());
                } else if (locationType instanceof LocationMapResultEntity) {
                    LocationMapResultEntity resultBean = (LocationMapResultEntity) locationType;
                    resultBean.setSelected(true);
                    latLng = new LatLng(resultBean.getLat(), resultBean.getLng());
                }
                mCallback.onSelectedLocationItem(mSelectedPosition, latLng);
            }
        }).subscribe(new Consumer<LocationMapType>() {
            @Override
            public void accept(LocationMapType locationOtherType) {
                if (locationOtherType instanceof LocationMapHeadEntity) {
                    LocationMapHeadEntity headBean = (LocationMapHeadEntity) locationOtherType;
                    headBean.setSelected(false);
                } else if (locationOtherType instanceof LocationMapResultEntity) {
                    LocationMapResultEntity headBean = (LocationMapResultEntity) locationOtherType;
                    headBean.setSelected(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

    }

    /**
     * Each row whose selected flag is set produces its own message. The filter runs on an io
     * thread and the send on the main thread. The index comes from indexOf, so it points at the
     * first row equal to the selected one. scalePosition is passed through unchanged as the
     * message's scale.
     */
    @Override
    public void sendSelectedLocation(int scalePosition) {
        Observable.fromIterable(mResultList).filter(new Predicate<LocationMapType>() {
            @Override
            public boolean test(LocationMapType locationMapType) {
                boolean isSelected = false;
                if (locationMapType instanceof LocationMapHeadEntity) {
                    LocationMapHeadEntity headBean = (LocationMapHeadEntity) locationMapType;
                    isSelected = headBean.isSelected();
                } else if (locationMapType instanceof LocationMapResultEntity) {
                    LocationMapResultEntity resultBean = (LocationMapResultEntity) locationMapType;
                    isSelected = resultBean.isSelected();
                }
                return isSelected;
            }
        }).map(new Function<LocationMapType, Integer>() {
            @Override
            public Integer apply(LocationMapType locationMapType) {
                return mResultList.indexOf(locationMapType);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer modelPosition) {
                Logger.i(TAG, "发送位置position:" + modelPosition);
                LocationMapType locationMapType = mResultList.get(modelPosition);
                if (locationMapType instanceof LocationMapHeadEntity) {
                    sendHeadEntity(scalePosition, (LocationMapHeadEntity) locationMapType);
                } else if (locationMapType instanceof LocationMapResultEntity) {
                    sendResultEntity(scalePosition, (LocationMapResultEntity) locationMapType);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

    }

    /**
     * Maps a POI row to the outgoing shape: title becomes poiname, address becomes label, plus
     * scale and coordinates. The result is serialized with Gson and handed to
     * onSendSelectedLocation as a string.
     */
    private void sendResultEntity(int scalePosition, LocationMapResultEntity mResultEnTity) {
        if (mResultEnTity != null) {
            LocationMapEntity locationMapEntity = new LocationMapEntity();
            locationMapEntity.setPoiname(mResultEnTity.getTitle());
            locationMapEntity.setLabel(mResultEnTity.getAddress());
            locationMapEntity.setScale(scalePosition);
            locationMapEntity.setLat(mResultEnTity.getLat());
            locationMapEntity.setLng(mResultEnTity.getLng());
            String mSendLocationData = new Gson().toJson(locationMapEntity);
            mCallback.onSendSelectedLocation(mSendLocationData);
        }
    }

    /**
     * Builds the same shape as sendResultEntity, except that an empty address leaves label unset
     * instead of writing an empty string.
     */
    private void sendHeadEntity(int scale, LocationMapHeadEntity mHeadEntity) {
        if (mHeadEntity != null) {
            LocationMapEntity locationMapEntity = new LocationMapEntity();
            locationMapEntity.setPoiname(mHeadEntity.getTitle());
            if (!TextUtils.isEmpty(mHeadEntity.getAddress())) {
                locationMapEntity.setLabel(mHeadEntity.getAddress());
            }
            locationMapEntity.setScale(scale);
            locationMapEntity.setLat(mHeadEntity.getLat());
            locationMapEntity.setLng(mHeadEntity.getLng());
            String mSendLocationData = new Gson().toJson(locationMapEntity);
            mCallback.onSendSelectedLocation(mSendLocationData);
        }
    }

    /**
     * Builds a GET to the map service's geocoder/v1/ path. The location is sent as "lat,lng", and
     * all paging options are packed into one semicolon-separated poi_options value. For page 2
     * with no category that value is page_size=20;radius=5000;policy=1;page_index=2. With category
     * "food" the radius becomes 100 and ;category=food is appended.
     */
    private OkHttpRequestCall getLocationPoiRequestCall(double lat, double lng, int pageIndex, String category) {
        String location = lat + "," + lng;
        boolean isSearchCategory = !TextUtils.isEmpty(category);
        StringBuilder mPoiOptionsBuilder = new StringBuilder();
        mPoiOptionsBuilder.append("page_size=").append(MAX_PAGE_SIZE).append(";")
                .append("radius=").append(isSearchCategory ? 100 : 5000).append(";")
                .append("policy=").append(1).append(";")
                .append("page_index=").append(pageIndex);
        if (isSearchCategory) {
            mPoiOptionsBuilder.append(";").append("category=").append(category);
        }
        return OkHttpManager.get()
                .addParams("location", location)
                .addParams("coord_type", "5")
                .addParams("key", ImUiManager.getMapKey())
                .addParams("get_poi", "1")
                .addParams("poi_options", mPoiOptionsBuilder.toString())
                .url(ChatUtils.getMapServiceUrl() + "geocoder/v1/")
                .build();
    }

    /**
     * Finds the selected row off the main thread and records its index in mSelectedPosition. On
     * the main thread it then passes that row's coordinates and city to onGoToSearchLocation. Each
     * selected row triggers the callback once.
     */
    @Override
    public void goToSearchLocation() {
        Observable.fromIterable(mResultList).filter(new Predicate<LocationMapType>() {
            @Override
            public boolean test(LocationMapType locationMapType) {
                boolean isSelected = false;
                if (locationMapType instanceof LocationMapHeadEntity) {
                    LocationMapHeadEntity headBean = (LocationMapHeadEntity) locationMapType;
                    isSelected = headBean.isSelected();
                } else if (locationMapType instanceof LocationMapResultEntity) {
                    LocationMapResultEntity resultBean = (LocationMapResultEntity) locationMapType;
                    isSelected = resultBean.isSelected();
                }
                return isSelected;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LocationMapType>() {
            @Override
            public void accept(LocationMapType locationMapType) {
                mSelectedPosition = mResultList.indexOf(locationMapType);
                goToSearchLocation(locationMapType);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

    }

    /**
     * Any row that is not a head entity is cast as a POI row; both branches copy the same three
     * fields.
     */
    private void goToSearchLocation(LocationMapType locationMapType) {
        LocationMapToSearchEntity mSearchEntity = new LocationMapToSearchEntity();
        if (locationMapType instanceof LocationMapHeadEntity) {
            LocationMapHeadEntity mHeadEntity = (LocationMapHeadEntity) locationMapType;
            mSearchEntity.setLat(mHeadEntity.getLat());
            mSearchEntity.setLng(mHeadEntity.getLng());
            mSearchEntity.setCity(mHeadEntity.getCity());
        } else {
            LocationMapResultEntity mResultEntity = (LocationMapResultEntity) locationMapType;
            mSearchEntity.setLat(mResultEntity.getLat());
            mSearchEntity.setLng(mResultEntity.getLng());
            mSearchEntity.setCity(mResultEntity.getCity());
        }
        mCallback.onGoToSearchLocation(mSearchEntity);
    }

    /**
     * Turns one geocoder result into rows. On a fresh request the flatMap first appends a head row
     * built from the reverse-geocode fields. Every POI then becomes a result row, appended in
     * order, and onComplete reports the outcome.
     */
    private void transformResultData(TecentMapNearbyEntity.ResultBean resultBeans, boolean isLoadMore) {
        Observable.just(resultBeans).flatMap(new Function<TecentMapNearbyEntity.ResultBean, ObservableSource<TecentMapNearbyEntity.ResultBean.PoisBean>>() {
            @Override
            public ObservableSource<TecentMapNearbyEntity.ResultBean.PoisBean> apply(TecentMapNearbyEntity.ResultBean resultBean) {
                // An empty list means a fresh request, so this is where the head row for the point
                // itself is built; it starts selected.
                if (mResultList.size() == 0) {
                    TecentMapNearbyEntity.ResultBean.LocationBean location = resultBean.getLocation();
                    TecentMapNearbyEntity.ResultBean.FormattedAddressesBean formattedAddresses = resultBean.getFormatted_addresses();
                    TecentMapNearbyEntity.ResultBean.AddressComponentBean addressComponent = resultBean.getAddress_component();
                    TecentMapNearbyEntity.ResultBean.AdInfoBean adInfo = resultBean.getAd_info();
                    String formattedAddress = resultBean.getAddress();

                    LocationMapHeadEntity mHeadEntity = new LocationMapHeadEntity();
                    mHeadEntity.setSelected(true);
                    if (location != null) {
                        mHeadEntity.setLat(location.getLat());
                        mHeadEntity.setLng(location.getLng());
                    }
                    if (formattedAddresses != null) {
                        String recommend = formattedAddresses.getRecommend();
                        String rough = formattedAddresses.getRough();
                        // Uses the recommended formatted address, and falls back to the rough one
                        // when the recommended one is empty.
                        mHeadEntity.setTitle(!TextUtils.isEmpty(recommend) ? recommend : rough);
                    }
                    if (!TextUtils.isEmpty(formattedAddress)) {
                        mHeadEntity.setAddress(formattedAddress);
                    }
                    // The city comes from ad_info when present, otherwise from address_component;
                    // if neither has one, the head row keeps no city.
                    if (adInfo != null && !TextUtils.isEmpty(adInfo.getCity())) {
                        mHeadEntity.setCity(adInfo.getCity());
                    } else {
                        if (addressComponent != null && !TextUtils.isEmpty(addressComponent.getCity())) {
                            mHeadEntity.setCity(addressComponent.getCity());
                        }
                    }
                    mResultList.add(mHeadEntity);
                }
                return Observable.fromIterable(resultBean.getPois());
            }
        }).filter(new Predicate<TecentMapNearbyEntity.ResultBean.PoisBean>() {
            @Override
            public boolean test(TecentMapNearbyEntity.ResultBean.PoisBean poisBean) {
                boolean isNotTheSame = true;
                // On load-more, a POI is dropped when the first row is a POI row whose non-empty
                // id equals the POI's, ignoring case. When the first row is a head row, nothing is
                // dropped.
                if (mResultList.size() > 0 && isLoadMore) {
                    LocationMapType locationMapType = mResultList.get(0);
                    if (locationMapType instanceof LocationMapResultEntity) {
                        String id = ((LocationMapResultEntity) locationMapType).getId();
                        isNotTheSame = TextUtils.isEmpty(id) || !id.equalsIgnoreCase(poisBean.getId());
                    }
                }
                return isNotTheSame;
            }
        }).map(new Function<TecentMapNearbyEntity.ResultBean.PoisBean, LocationMapResultEntity>() {
            @Override
            public LocationMapResultEntity apply(TecentMapNearbyEntity.ResultBean.PoisBean poisBean) {
                LocationMapResultEntity locationMapType = new LocationMapResultEntity();
                setMapResultEntity(poisBean, locationMapType);
                return locationMapType;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LocationMapResultEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LocationMapResultEntity mLocationResult) {
                        acceptResultEntity(mLocationResult);
                    }

                    public void acceptResultEntity(LocationMapResultEntity mLocationResult) {
                        // A POI is selected only when it lands in an empty list. The flatMap has
                        // just added a head row to any empty list, so POIs on this path arrive
                        // unselected.
                        mLocationResult.setSelected((mResultList.size() == 0));
                        mResultList.add(mLocationResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        sendNullDataBack();
                    }

                    @Override
                    public void onComplete() {
                        if (mResultList.size() == 0) {
                            mCallback.onNullSearchResultData();
                        } else {
                            // A full page means more may remain: 20 POIs gives true and 13 gives
                            // false. The count is the raw POI count, taken before filtering.
                            boolean mHasListData = resultBeans.getPois().size() == MAX_PAGE_SIZE;
                            mCallback.onSearchResultData(mHasListData, true);
                        }
                    }
                });
    }

    /**
     * A null POI leaves the target row untouched. Missing ad_info or location leaves the city or
     * the coordinates unset.
     */
    private void setMapResultEntity(TecentMapNearbyEntity.ResultBean.PoisBean poisBean, LocationMapResultEntity locationMapType) {
        if (poisBean != null) {
            locationMapType.setSelected(false);
            locationMapType.setTitle(poisBean.getTitle());
            locationMapType.setId(poisBean.getId());
            locationMapType.setAddress(poisBean.getAddress());
            locationMapType.setCategory(poisBean.getCategory());
            if (poisBean.getAd_info() != null) {
                locationMapType.setCity(poisBean.getAd_info().getCity());
            }
            if (poisBean.getLocation() != null) {
                locationMapType.setLat(poisBean.getLocation().getLat());
                locationMapType.setLng(poisBean.getLocation().getLng());
            }
        }
    }

    /**
     * Appends POIs after the picked place. Rows are added inside the map step, so onNext has
     * nothing left to do.
     */
    private void transformResultDataNoHead(TecentMapNearbyEntity.ResultBean resultBeans) {
        Observable.fromIterable(resultBeans.getPois())
                .filter(new Predicate<TecentMapNearbyEntity.ResultBean.PoisBean>() {
                    @Override
                    public boolean test(TecentMapNearbyEntity.ResultBean.PoisBean poisBean) {
                        // A POI is kept only when the list already has a first row that is a POI
                        // row, and that row's id is empty or differs from the POI's, ignoring
                        // case. With first id "abc", a POI with id "ABC" is dropped. When the list
                        // is empty, every POI is dropped.
                        boolean isNotTheSame = false;
                        if (mResultList.size() > 0) {
                            LocationMapType locationMapType = mResultList.get(0);
                            if (locationMapType instanceof LocationMapResultEntity) {
                                String id = ((LocationMapResultEntity) locationMapType).getId();
                                isNotTheSame = TextUtils.isEmpty(id) || !id.equalsIgnoreCase(poisBean.getId());
                            }
                        }
                        return isNotTheSame;
                    }
                })
                .map(new Function<TecentMapNearbyEntity.ResultBean.PoisBean, LocationMapResultEntity>() {
                    @Override
                    public LocationMapResultEntity apply(TecentMapNearbyEntity.ResultBean.PoisBean poisBean) {
                        LocationMapResultEntity locationMapType = new LocationMapResultEntity();
                        setMapResultEntity(poisBean, locationMapType);
                        mResultList.add(locationMapType);
                        return locationMapType;
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LocationMapResultEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LocationMapResultEntity mLocationResult) {
                        acceptResultEntity(mLocationResult);
                    }

                    public void acceptResultEntity(LocationMapResultEntity mLocationResult) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        sendNullDataBack();
                    }

                    @Override
                    public void onComplete() {
                        // Reports the same way as transformResultData: more pages may remain only
                        // when the raw page held exactly 20 POIs.
                        if (mResultList.size() == 0) {
                            mCallback.onNullSearchResultData();
                        } else {
                            boolean mHasListData = resultBeans.getPois().size() == MAX_PAGE_SIZE;
                            mCallback.onSearchResultData(mHasListData, true);
                        }
                        Logger.i(TAG, "result size:" + mResultList.size() + "         resultBeans.getPois().size():" + resultBeans.getPois().size());
                    }
                });


    }

    /**
     * With nothing shown, the null-result callback fires. With rows already shown, those rows stay
     * and the UI is told there are no more pages and the request did not succeed.
     */
    private void sendNullDataBack() {
        if (mResultList.size() == 0) {
            mCallback.onNullSearchResultData();
        } else {
            mCallback.onSearchResultData(false, false);
        }
    }

}
