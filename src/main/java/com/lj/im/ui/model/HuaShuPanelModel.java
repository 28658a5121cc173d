/*
 * Model contract for a list of HuaShuPanelEntity, covering initialization, a request and a local
 * query, with results reported through the nested Callback.
 */
package com.lj.im.ui.model;

import com.lj.im.ui.entity.HuaShuPanelEntity;
import com.lj.mvp.base.MvpModel;

import java.util.List;

public interface HuaShuPanelModel extends MvpModel {

    interface Callback {

        void onInitHuaShuData(List<HuaShuPanelEntity> list);

        void onHuaShuDataList();

        void onNullHuaShuDataList();
    }

    void initHuaShuData();

    void requestHuaShu();

    void queryLocalHuaShuPanelList();
}
