/*
 * Declares loading SnsMsgEntity items for a scene by page token; callbacks report success with a
 * next-page flag, or failure with a message.
 */
package com.lj.im.ui.model;

import com.lj.im.ui.entity.SnsMsgEntity;
import com.lj.mvp.model.MvpModel;

import java.util.List;

public interface SnsMsgUiModel extends MvpModel {

    void loadSnsMsgList(String sceneId, String pageToken);

    interface Callback {

        void loadSnsMsgListSuccess(List<SnsMsgEntity> dataList, boolean isNextPage);

        void loadSnsMsgListFail(String message);
    }
}
