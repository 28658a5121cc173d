package com.zaldalin.jm.config;

import com.zaldalin.jm.bean.ActionCenterInfo;
import com.zaldalin.jm.bean.FodderTypeOneInfo;

/**
 * A tapped action or material; a screen may take either under its second name.
 */
public interface ActionCenterItemListener {

    default void onActionClicked(ActionCenterInfo actionCenterInfo) {
        showActionCenter(actionCenterInfo);
    }

    default void onItemClick(FodderTypeOneInfo.Item item) {
        onFodderItemClicked(item);
    }

    default void showActionCenter(ActionCenterInfo actionCenterInfo) {
    }

    default void onFodderItemClicked(FodderTypeOneInfo.Item item) {
    }
}
