/*
 * Keeps one in-memory list of HuaShuPanelEntity items and fills it from the local database or,
 * failing that, from the server. queryLocalHuaShuPanelList reads the database on the IO scheduler
 * and hands the result to the main thread. If that read returns nothing or throws, it calls
 * requestHuaShu instead. A successful server reply fills the list and then replaces every stored
 * row through saveHuaShuList. The callback gets the list object once, from initHuaShuData. Later
 * notifications carry no data, so the receiver reads that same list.
 */
package com.lj.im.ui.model;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.im.api.ChatApi;
import com.lj.im.greendao.manager.HuaShuPanelDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.HuaShuPanelEntity;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;

public class HuaShuPanelRepository implements HuaShuPanelModel {
    private static final String TAG = "HuaShuPanelRepository";
    private HuaShuPanelModel.Callback mCallback;
    /**
     * Shared by reference with the callback and only ever mutated in place; reassigning it would
     * leave the callback holding a list that no longer updates.
     */
    private List<HuaShuPanelEntity> mHuaShuList;

    public HuaShuPanelRepository(HuaShuPanelModel.Callback mCallback) {
        this.mCallback = mCallback;
        mHuaShuList = new ArrayList<>();
    }


    @Override
    public void initHuaShuData() {
        // Call this before loading, so the callback has the list that later onHuaShuDataList
        // notifications refer to.
        mCallback.onInitHuaShuData(mHuaShuList);
    }

    @Override
    public void queryLocalHuaShuPanelList() {
        // The empty string only starts a one-item stream. The map step runs the database query on
        // the IO scheduler, and the result is handled on the main thread, where the shared list is
        // touched.
        Observable.just("").map(new Function<String, List<HuaShuPanelEntity>>() {
            @Override
            public List<HuaShuPanelEntity> apply(String value) throws Exception {
                return HuaShuPanelDaoManager.queryAllPanel();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<HuaShuPanelEntity>>() {
            @Override
            public void accept(List<HuaShuPanelEntity> huaShuPanelEntities) throws Exception {
                if (huaShuPanelEntities != null && huaShuPanelEntities.size() > 0) {
                    Logger.log(TAG, "查到话术面板列表数据库:" + huaShuPanelEntities.size());
                    // Clears first, so running the local query again replaces the list
                    // rather than extending it.
                    mHuaShuList.clear();
                    mHuaShuList.addAll(huaShuPanelEntities);
                    mCallback.onHuaShuDataList();
                } else {
                    // Nothing cached locally, fall back to the server
                    requestHuaShu();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A database failure is handled like an empty cache: the server is asked instead.
                throwable.printStackTrace();
                requestHuaShu();
            }
        });
    }

    @Override
    public void requestHuaShu() {
        // The lecturer id sent to the server is the user info's merchant number.
        String lecturerId = ImUiManager.getUserInfo().getMemberNoMerchant();
        // Emptied right away, before the request, so the list stays empty while the call is
        // pending and the server rows replace whatever was there.
        mHuaShuList.clear();
        ChatApi.selectWords(lecturerId, new ResponseCallback<List<HuaShuPanelEntity>>() {
            @Override
            public void onResponse(List<HuaShuPanelEntity> response) {
                handleList((List) response);
            }

            // Rows are added only when isSuccess() holds and the reply is non-empty. The callback
            // is notified before the rows are written to the database. Any other outcome, like
            // onError, ends in onNullHuaShuDataList.
            public void handleList(List<HuaShuPanelEntity> huaShuPanelEntities) {
                if (isSuccess()) {
                    if (huaShuPanelEntities != null && huaShuPanelEntities.size() > 0) {

                        mHuaShuList.addAll(huaShuPanelEntities);
                        mCallback.onHuaShuDataList();

                        saveHuaShuList(huaShuPanelEntities);
                    } else {
                        mCallback.onNullHuaShuDataList();
                    }
                } else {
                    mCallback.onNullHuaShuDataList();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                mCallback.onNullHuaShuDataList();
            }
        });
    }

    /**
     * Replaces the whole stored table with the given list: the delete and the insert run back to
     * back on the IO scheduler. The empty string returned only signals completion to the
     * main-thread logger, and errors are just printed.
     */
    public static void saveHuaShuList(List<HuaShuPanelEntity> huaShuPanelEntities) {
        // The type witness emits the whole list as a single item
        Observable.<List<HuaShuPanelEntity>>just(huaShuPanelEntities).map(new Function<List<HuaShuPanelEntity>, String>() {
            @Override
            public String apply(List<HuaShuPanelEntity> huaShuPanelEntities) throws Exception {
                HuaShuPanelDaoManager.deleteHuaShuPanelEntityList();
                HuaShuPanelDaoManager.insertHuaShuPanelEntityList(huaShuPanelEntities);
                return "";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                Logger.log(TAG, "更新话术面板成功!");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }
}
