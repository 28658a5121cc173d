/*
 * Runs keyword searches for places through the Tencent location search SDK, page by page, into one
 * result list shared with the callback. initSearchData must come first, because it creates the
 * search client and the parameters that every search reuses. Each search sets the keyword and a
 * page index derived from the count of results already held, then sends the request. Records
 * returned are converted on the IO scheduler and appended on the main thread. After that,
 * onSearchResultData reports whether another page may exist and whether the search succeeded.
 */
package com.lj.im.ui.model;

import android.content.Context;
import android.text.TextUtils;

import com.lj.common.util.Logger;
import com.lj.im.ui.entity.LocationMapToSearchEntity;
import com.lj.im.ui.entity.LocationSearchResultEntity;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LocationSearchRepository implements SearchLocationModel {
    private static final String TAG = "LocationSearchR";
    /**
     * Page size asked of the SDK; also used to derive the next page index and to decide whether
     * more pages may follow.
     */
    private static final int MAX_PAGE_SIZE = 20;

    private SearchLocationModel.Callback mCallback;
    private TencentSearch mTencentSearch;
    private SearchParam mSearchParam;
    private String mCity;
    /**
     * Keyword of the current search, kept so a next-page request reuses it.
     */
    private String mSearchKeyWork;
    /**
     * Handed to the callback by reference, so appends here show up in whatever the callback
     * displays.
     */
    private ArrayList<LocationSearchResultEntity> mResultList;

    public LocationSearchRepository(SearchLocationModel.Callback mCallback) {
        this.mCallback = mCallback;
        this.mResultList = new ArrayList<>();
    }

    @Override
    public void initSearchData(Context context, LocationMapToSearchEntity entity) {
        mTencentSearch = new TencentSearch(context);
        mSearchParam = new SearchParam();
        if (entity != null) {
            this.mCity = entity.getCity();
            Logger.log(TAG, "搜索城市：" + this.mCity);
            // With an entity, the search is bounded to its city with autoExtend on; with null, no
            // boundary is set and mCity stays unset.
            SearchParam.Region region = new SearchParam.Region().poi(mCity).autoExtend(true);
            mSearchParam.boundary(region);
        }
        mSearchParam.page_size(MAX_PAGE_SIZE);
        this.mCallback.onInitSearchResultData(mResultList);
    }

    @Override
    public void searchLocation(String key, boolean next) {
        startSearchWord(key, next);
    }

    private void startSearchWord(String key, boolean next) {
        // A new search (next false) takes the new key and empties the list, pushing it to the
        // callback so the display clears. With next true the key argument is ignored and the
        // stored keyword is reused.
        if (!next) {
            mSearchKeyWork = key;
            mResultList.clear();
            this.mCallback.onInitSearchResultData(mResultList);
        }
        // An empty keyword sends no request, and reports no further pages and no success.
        if (TextUtils.isEmpty(mSearchKeyWork)) {
            mResultList.clear();
            this.mCallback.onSearchResultData(false, false);
            return;
        }
        Logger.log(TAG, "searchLocation:" + mSearchKeyWork + "      next:" + next);
        mSearchParam.keyword(mSearchKeyWork);

        if (!next) {
            mResultList.clear();
        }

        // The page index is the number of full pages already held. With 45 results, 45 / 20 gives
        // 2; a fresh search has 0 results and gives 0.
        int size = mResultList.size();
        int page = size / MAX_PAGE_SIZE;
        mSearchParam.page_index(page);

        mTencentSearch.search(mSearchParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, BaseObject baseObject) {
                // A null response, or one without data, ends without any callback.
                if (baseObject == null) {
                    return;
                }
                SearchResultObject result = (SearchResultObject) baseObject;
                if (result.data != null) {
                    transformResultData(result.data);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                // A failed request is printed and reported as no more pages and no success.
                throwable.printStackTrace();
                mCallback.onSearchResultData(false, false);
            }
        });

    }

    /**
     * Each SDK record becomes an entity tagged with the current city and keyword. Entities are
     * appended one by one on the main thread, and the callback is told once, at the end.
     */
    private void transformResultData(List<SearchResultObject.SearchResultData> resultData) {
        Observable.fromIterable(resultData).map(new Function<SearchResultObject.SearchResultData, LocationSearchResultEntity>() {
            @Override
            public LocationSearchResultEntity apply(SearchResultObject.SearchResultData data) throws Exception {
                LocationSearchResultEntity entity = new LocationSearchResultEntity();
                entity.setAddress(data.address);
                entity.setId(data.id);
                entity.setCategory(data.category);
                entity.setTel(data.tel);
                entity.setTitle(data.title);
                entity.setType(data.type);
                entity.setLat(data.location.lat);
                entity.setLng(data.location.lng);

                entity.setCity(mCity);
                entity.setKeyword(mSearchKeyWork);

                return entity;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LocationSearchResultEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LocationSearchResultEntity entity) {
                addResult(entity);
            }

            private void addResult(LocationSearchResultEntity entity) {
                Logger.log(TAG, "entity:"+entity.toString());
                // Each new result starts unselected.
                entity.setSelected(false);
                mResultList.add(entity);
            }

            @Override
            public void onError(Throwable e) {
                // If conversion fails partway, the entities already appended stay in the list.
                e.printStackTrace();
                mCallback.onSearchResultData(false, false);
            }

            @Override
            public void onComplete() {
                // A full page means another page may follow
                boolean hasMore = resultData.size() == MAX_PAGE_SIZE;
                // Always reported as success here. For example, 20 records give canPullLoadMore
                // true and 7 records give false.
                mCallback.onSearchResultData(hasMore, true);
            }
        });
    }
}
