/*
 * Pages the current account's service accounts from the server into an in-memory list and reports
 * load state to one callback. requestData asks for pageSize rows starting at offset loadedCount,
 * resetting the offset to 0 on a refresh. handleResponse merges the rows into cachedItems and
 * updates loadedCount, totalCount and pageSize. Responses report only flags, and the items go out
 * only when loadData hands the cached list to the callback. Every failure path reports no more
 * data and no success.
 */
package com.lj.im.ui.view.tinyapp.repository;

import android.text.TextUtils;

import com.lj.business.zhongkong.dto.clientBean.RequestResponseParent;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.im.api.ChatApi;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.TinyAppEntity;
import com.lj.im.ui.utils.ConfirmDialog;
import com.lj.im.ui.view.ChatContentActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TinyAppRepositoryImpl implements TinyAppRepository {
    private TinyAppRepositoryCallback callback;
    /**
     * Offset for the next request, equal to the rows held so far, and reset to 0 on a refresh.
     */
    private int loadedCount ;
    /**
     * Server total from the last accepted response, used on a refresh to measure how many rows
     * were added since then.
     */
    private int totalCount ;
    /**
     * Usually 10, and raised for one repeated refresh to the number of new rows when that number
     * is more than 10.
     */
    private int pageSize =10;

    private List<TinyAppEntity> cachedItems;

    public TinyAppRepositoryImpl(TinyAppRepositoryCallback callback) {
        this.callback = callback;
        cachedItems = new ArrayList<>();
    }

    @Override
    public void requestData(final boolean isLoadMore) {
        Logger.debug("TinyAppRepository","requestTinyAppData  42---->"+isLoadMore);
        // A refresh starts again from offset 0, and a load-more continues from the rows already
        // held.
        if (!isLoadMore) {
            loadedCount = 0;
        }
        Logger.debug("TinyAppRepository","getUserInfo  47---->"+ImUiManager.getUserInfo());
        String noWxGm = ChatContactDaoManager.queryWxContactInfo(ChatContentActivity.currentNoWx).getNoWxGm();
        Logger.debug("TinyAppRepository","noWxGm  60---->"+noWxGm);
        ChatApi.findServiceAccounts(ImUiManager.getUserInfo().getMemberNoMerchant(), ImUiManager.getUserInfo().getShopNo(), noWxGm,"",loadedCount, pageSize, new ResponseCallback<RequestResponseParent<TinyAppEntity>>() {
            @Override
            public void onResponse(RequestResponseParent<TinyAppEntity> response) {
                handleParent(response);
            }

            public void handleParent(RequestResponseParent<TinyAppEntity> response) {
                Logger.debug("TinyAppRepository","requestTinyAppData  53---->"+response);
                if (!isSuccess()) {
                    Logger.error("TinyAppRepository", getErrorMessage());
                } else {
                    // A zero total is handled like a failure: it is reported as no more data and
                    // no success, and the cache is left as it was.
                    if (response != null&&response.getTotal()>0) {
                        ConfirmDialog.log("TinyAppRepository", "response 56---->" + response);
                        handleResponse(isLoadMore,response);

                        if (!TextUtils.isEmpty(getReturnObject())) {
                            Logger.error("TinyAppRepository", getReturnObject());
                        }
                        return;
                    }
                }

                notifyCallback(false,false);
            }

            @Override
            public void onError(Call call, Exception exception) {
                notifyCallback(false,false);
            }
        });
    }

    private void handleResponse(boolean isLoadMore,RequestResponseParent<TinyAppEntity> response) {
        boolean isLoadMoreEnabled = false;

        List<TinyAppEntity> rows = response.getRows();
        //有数据
        if (rows != null && rows.size() > 0) {
            // On a refresh with more than 10 cached rows the cache is dropped, so the next check
            // fails and the rows are added by the append branch as a fresh list.
            if (!isLoadMore&&cachedItems.size()>10) {
                ConfirmDialog.log("TinyAppRepository", "come 87=================");
                cachedItems.clear();
            }
            // On a restart with 1 to 10 cached items, the change in total is checked first; the
            // cache is replaced by the rows unless the page is repeated with a larger size.
            if (!isLoadMore && cachedItems.size() > 0) {
                ConfirmDialog.log("TinyAppRepository", "come 92=================");
                // Example: totalCount 8 and a new total of 25 give count 17, so pageSize becomes
                // 17 and the request is repeated from offset 0. The repeat sees count 0, puts its
                // 17 rows in place of the cache, and sets loadedCount to 17, which is below 25, so
                // load-more is turned on.
                int count = response.getTotal()-totalCount;
                totalCount = response.getTotal();
                if (count>10) {
                    ConfirmDialog.log("TinyAppRepository", "come 107=================");
                    pageSize = count;
                    requestData(false);
                }else {
                    ConfirmDialog.log("TinyAppRepository", "come 103=================");
                    // The larger page size lasts for one request only, and later pages go back to
                    // 10 rows.
                    pageSize =10;
                    cachedItems.clear();
                    cachedItems.addAll(rows);
                    loadedCount = rows.size();
                    // Example: 10 rows returned with a total of 12 give loadedCount 10, so
                    // load-more stays enabled.
                    if (loadedCount < totalCount) {
                        isLoadMoreEnabled = true;
                    }
                    notifyCallback(isLoadMoreEnabled,true);
                }

            } else {
                ConfirmDialog.log("TinyAppRepository", "come 109=================");
                pageSize =10;
                totalCount = response.getTotal();
                // Example: a load-more after 10 held rows that returns 2 rows with a total of 12
                // makes loadedCount 12, so load-more turns off.
                loadedCount += rows.size();
                cachedItems.addAll(rows);
                //还有更多数据
                if (loadedCount < response.getTotal()) {
                    isLoadMoreEnabled = true;
                }
                notifyCallback(isLoadMoreEnabled,true);
                Logger.info("TinyAppRepository", "getCircleData rowsSize:" + rows.size() + "      hasMore:" + isLoadMoreEnabled);
            }

        } else {
            ConfirmDialog.log("TinyAppRepository", "come 121=================");
            // Empty rows with a positive total are reported as a success with no more to load, and
            // the cache is unchanged.
            notifyCallback(isLoadMoreEnabled,true);
        }


    }

    @Override
    public void loadData() {
        // Passes the live cache list rather than a copy, so later merges change the list the
        // receiver holds.
        callback.onDataLoaded(cachedItems);
    }

    private void notifyCallback(boolean isLoadMoreEnabled, boolean isSuccess) {
        callback.onLoadState(isLoadMoreEnabled,isSuccess);
    }
}
