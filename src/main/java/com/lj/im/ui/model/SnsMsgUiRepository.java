/*
 * Loads interaction messages page by page through ChatApi. mStart is the offset of the next page
 * and grows by the number of rows actually received. hasMore is true while mStart is below the
 * server's total. For example, with a total of 45 the pages start at 0, 20 and 40; after the third
 * page mStart is 45, so hasMore is false.
 */
package com.lj.im.ui.model;

import com.lj.business.zhongkong.dto.clientBean.RequestResponseParent;
import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.im.api.ChatApi;
import com.lj.im.ui.entity.SnsMsgEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 朋友圈互动消息，分页加载。每次加载接着上一页
 */
public class SnsMsgUiRepository implements SnsMsgUiModel {

    private static final int PAGE_SIZE = 20;

    private SnsMsgUiModel.Callback mCallback;
    /**
     * Starts at 0 and only ever grows.
     */
    private int mStart;

    public SnsMsgUiRepository(SnsMsgUiModel.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void loadSnsMsgList(String noWx, String memberNoGm) {
        ChatApi.getMessageList(noWx, memberNoGm, mStart, PAGE_SIZE, new ResponseCallback<RequestResponseParent<SnsMsgEntity>>() {
            @Override
            public void onResponse(RequestResponseParent<SnsMsgEntity> response) {
                handleResponse(response);
            }

            public void handleResponse(RequestResponseParent<SnsMsgEntity> response) {
                if (!isSuccess()) {
                    mCallback.loadSnsMsgListFail(getErrorMessage());
                    return;
                }
                // A null response or row list counts as an empty page and leaves mStart unchanged.
                // With a null response, hasMore is false.
                List<SnsMsgEntity> rows = response == null || response.getRows() == null ? new ArrayList<SnsMsgEntity>() : response.getRows();
                mStart += rows.size();
                mCallback.loadSnsMsgListSuccess(rows, response != null && mStart < response.getTotal());
            }

            @Override
            public void onError(Call call, Exception e) {
                mCallback.loadSnsMsgListFail(e.getMessage());
            }
        });
    }
}
