/*
 * Fetches public account cards page by page from ChatApi.findPublicAccounts and caches them in one
 * growing list. fetchData(false) resets offset to 0, and the next non-empty page replaces the
 * cache. fetchData(true) asks for rows from the current offset and appends them. Each outcome
 * reaches the callback through onFinish(hasMore, success). The list itself is handed over only by
 * onDataLoaded, and it is the same object later fetches keep changing.
 */
package com.lj.im.ui.view.card.model;

import android.text.TextUtils;

import com.lj.business.zhongkong.dto.clientBean.RequestResponseParent;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.im.api.ChatApi;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.PublicCardEntity;
import com.lj.im.ui.utils.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class PublicCardRepository implements PublicCardModel {
    private PublicCardModel.Callback callback;
    private List<PublicCardEntity> cards;
    /**
     * Number of rows asked for per request.
     */
    private int pageSize = 10;

    public PublicCardRepository(PublicCardModel.Callback callback) {
        this.callback = callback;
        cards = new ArrayList<>();
    }
    /**
     * Rows received since the last reset, used as the start index of the next request.
     */
    private int offset;

    @Override
    public void fetchData(final boolean isLoadMore) {
        Logger.debug("PublicCardRepository", "requestPublicCardData  23---->" + isLoadMore);
        // When isLoadMore is false, paging restarts at offset 0. When it is true, the request
        // continues from the current offset.
        if (!isLoadMore) {
            offset = 0;
        }
        String noWx = ImUiManager.getUserInfo().getNoWx();
        ChatApi.findPublicAccounts(
                ImUiManager.getUserInfo().getMemberNoMerchant(),
                ImUiManager.getUserInfo().getShopNo(),
                noWx,
                "", offset, pageSize
                , new ResponseCallback<RequestResponseParent<PublicCardEntity>>() {
                    @Override
                    public void onResponse(RequestResponseParent<PublicCardEntity> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(RequestResponseParent<PublicCardEntity> response) {
                        Logger.debug("PublicCardRepository", "requestPublicCardData  39---->" + response);
                        if (isSuccess()) {
                            // A successful reply with a null body is reported the same way as a
                            // failure: onFinish(false, false).
                            if (response != null && response.getTotal() > 0) {
                                ConfirmDialog.log("PublicCardRepository", "response 58---->" + response);
                                // The call is qualified to reach the outer two-argument method.
                                // Unqualified, the name would resolve only within this anonymous
                                // class, where handleResponse takes one argument.
                                PublicCardRepository.this.handleResponse(isLoadMore, response);

                                if (!TextUtils.isEmpty(getReturnObject())) {
                                    Logger.error("PublicCardRepository", getReturnObject());
                                }
                                return;
                            }
                            // A total of 0 means no accounts. A reset also empties the cache, but
                            // a load-more keeps the pages already loaded, and both report success
                            // with no more pages.
                            if (response != null && response.getTotal() == 0) {
                                if (!isLoadMore) {
                                    cards.clear();
                                }
                                notifyCallback(false, true);
                                return;
                            }
                        } else {
                            Logger.error("PublicCardRepository", getErrorMessage());
                        }
                        // Reached on a failure status, and on success with a null response or a
                        // negative total.
                        notifyCallback(false, false);
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // Request errors leave the cache and offset unchanged and report failure.
                        notifyCallback(false, false);
                    }
                });
    }

    private void notifyCallback(boolean hasMore, boolean success) {
        callback.onFinish(hasMore, success);
    }

    /**
     * Runs only for a positive total. An empty or null rows list then reports success with hasMore
     * false and leaves offset unchanged.
     */
    private void handleResponse(boolean isLoadMore, RequestResponseParent<PublicCardEntity> response) {
        List<PublicCardEntity> rows = response.getRows();
        if (rows != null && rows.size() > 0) {
            boolean hasMore = false;
            // With any cached cards, a fetch with isLoadMore false drops the cache and
            // starts over.
            if (!isLoadMore && cards.size() > 0) {
                ConfirmDialog.log("PublicCardRepository", "come 97=================");
                cards.clear();
            }
            ConfirmDialog.log("PublicCardRepository", "come 115=================");
            // 刷新
            offset += rows.size();
            cards.addAll(rows);
            // Example: with total 25, the second page of 10 brings offset to 20 < 25, so hasMore
            // is true. A third page of 5 brings it to 25, so hasMore is false.
            if (offset < response.getTotal()) {
                hasMore = true;
            }
            notifyCallback(hasMore, true);
            Logger.info("PublicCardRepository", "getCircleData rowsSize:" + rows.size() + "      hasMore:" + hasMore);
        } else {
            ConfirmDialog.log("PublicCardRepository", "come 127=================");
            notifyCallback(false, true);
        }
    }

    @Override
    public void onDataLoaded() {
        // Passes the repository's own list rather than a copy.
        callback.onSuccess(cards);
    }


}
