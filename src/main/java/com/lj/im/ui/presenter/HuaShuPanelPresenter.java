/*
 * Connects a panel view to a HuaShuPanelRepository. loadPanels has the model build its data, which
 * returns through onInitHuaShuData to showPanels. selectPanel starts a local list query whose
 * outcome arrives as onHuaShuDataList or onNullHuaShuDataList. Every callback reaches the view
 * only while it is attached.
 */
package com.lj.im.ui.presenter;

import com.lj.im.ui.contract.HuaShuPanelContract;
import com.lj.im.ui.entity.HuaShuPanelEntity;
import com.lj.im.ui.model.HuaShuPanelModel;
import com.lj.im.ui.model.HuaShuPanelRepository;
import com.lj.mvp.base.BaseMvpFragment;
import com.lj.mvp.model.MvpModel;

import java.util.List;

public class HuaShuPanelPresenter extends BaseMvpFragment implements HuaShuPanelContract.Presenter, HuaShuPanelModel.Callback {

    @Override
    public MvpModel createModel() {
        return createHuaShuModel();

    }

    //创建HuaShuPanelModel
    public HuaShuPanelModel createHuaShuModel() {
        return new HuaShuPanelRepository(this);//建立模型层
    }

    /**
     * The answer arrives asynchronously through onInitHuaShuData rather than as a return value.
     */
    @Override
    public void loadPanels() {
        ((HuaShuPanelModel) getModel()).initHuaShuData();
    }

    @Override
    public void onInitHuaShuData(List<HuaShuPanelEntity> huaShuPanelEntities) {
        if (!isViewDetached())
            ((HuaShuPanelContract.View2) getView()).showPanels(huaShuPanelEntities);
    }

    @Override
    public void selectPanel() {
        ((HuaShuPanelModel) getModel()).queryLocalHuaShuPanelList();
    }

    /**
     * This callback carries no data; for a result it only shows the loading indicator.
     */
    @Override
    public void onHuaShuDataList() {
        if (!isViewDetached())
            ((HuaShuPanelContract.View2) getView()).showLoading();
    }

    /**
     * An empty result hides the indicator.
     */
    @Override
    public void onNullHuaShuDataList() {
        if (!isViewDetached())
            ((HuaShuPanelContract.View2) getView()).hideLoading();
    }
}
