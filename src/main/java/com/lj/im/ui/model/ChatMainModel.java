/*
 * Both requests return nothing directly. Only the unread count has a Callback method; fetching the
 * phrase panels reports nothing back to the screen.
 */
package com.lj.im.ui.model;

import com.lj.mvp.model.MvpModel;

/**
 * 聊天主界面：预取话术和查询朋友圈互动未读数，结果经 Callback 返回
 */
public interface ChatMainModel extends MvpModel {

    interface Callback {
        void onGetUnreadSnsMsgCountSuccess(int count);
    }

    void requestHuaShu();

    void getUnreadSnsMsgCount(String noWx, String memberNoGm);
}
