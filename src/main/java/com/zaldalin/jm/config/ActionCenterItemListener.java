package com.zaldalin.jm.config;

import com.zaldalin.jm.bean.ActionCenterInfo;
import com.zaldalin.jm.bean.FodderTypeOneInfo;

public interface ActionCenterItemListener {

    void onActionCenterItem(ActionCenterInfo actionCenterInfo);

    void onFodderItem(FodderTypeOneInfo.Item item);
}
