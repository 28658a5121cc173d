/*
 * Calls the chat HTTP API through ChatApi with ResponseCallback handlers. Phrase panels are stored
 * through HuaShuPanelRepository, and the unread interaction count is parsed and passed to the
 * Callback. Errors in either request are only printed or logged and never reach the Callback.
 */
package com.lj.im.ui.model;

import android.text.TextUtils;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.Logger;
import com.lj.im.api.ChatApi;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.entity.HuaShuPanelEntity;

import java.util.List;

import okhttp3.Call;

public class ChatMainRepository implements ChatMainModel {

    private static final String TAG = "ChatMainRepository";

    private ChatMainModel.Callback mCallback;

    public ChatMainRepository(ChatMainModel.Callback callback) {
        mCallback = callback;
    }

    /**
     * 从服务器取话术面板并存入数据库，供聊天界面离线使用
     */
    @Override
    public void requestHuaShu() {
        // The logged-in user's merchant member number selects which phrase set is fetched.
        ChatApi.selectWords(ImUiManager.getUserInfo().getMemberNoMerchant(), new ResponseCallback<List<HuaShuPanelEntity>>() {
            @Override
            public void onResponse(List<HuaShuPanelEntity> response) {
                handleList((List) response);
            }

            public void handleList(List<HuaShuPanelEntity> list) {
                // A failed or empty response saves nothing, so the phrases stored earlier stay in
                // place.
                if (isSuccess() && list != null && list.size() > 0) {
                    HuaShuPanelRepository.saveHuaShuList(list);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 朋友圈互动消息未读数，返回内容为数字
     */
    @Override
    public void getUnreadSnsMsgCount(String noWx, String memberNoGm) {
        ChatApi.loadInteractMessageCount(noWx, memberNoGm, new ResponseCallback<String>() {
            @Override
            public void onResponse(String response) {
                // The count is read from the response's return object, not from the response
                // argument.
                String count = getReturnObject();
                if (isSuccess() && !TextUtils.isEmpty(count)) {
                    mCallback.onGetUnreadSnsMsgCountSuccess(Integer.parseInt(count));
                } else {
                    Logger.debug(TAG, "朋友圈未读数查询失败:" + getErrorMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }
        });
    }
}
