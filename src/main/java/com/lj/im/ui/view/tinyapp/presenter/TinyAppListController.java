/*
 * Serves both as the list presenter and as the repository's callback. It builds a
 * TinyAppRepositoryImpl bound to itself as the model, then passes refresh, loadMore and loadData
 * on to it. refresh and loadMore both call requestData and differ only in the load-more flag,
 * while loadData hands the repository's cached items back through onDataLoaded to the list view.
 */
package com.lj.im.ui.view.tinyapp.presenter;

import com.lj.im.ui.entity.TinyAppEntity;
import com.lj.im.ui.view.tinyapp.contract.TinyAppListContract;
import com.lj.im.ui.view.tinyapp.repository.TinyAppRepository;
import com.lj.im.ui.view.tinyapp.repository.TinyAppRepositoryImpl;
import com.lj.mvp.base.BaseMvpFragment;
import com.lj.mvp.model.MvpModel;

import java.util.List;

public class TinyAppListController extends BaseMvpFragment implements TinyAppListContract.TinyAppListPresenter,TinyAppRepository.TinyAppRepositoryCallback{
    @Override
    public MvpModel createPresenter() {
        return createRepository();
    }

    @Override
    public void refresh() {
        ((TinyAppRepository)getModel()).requestData(false);
    }

    @Override
    public void loadMore() {
        ((TinyAppRepository)getModel()).requestData(true);
    }

    @Override
    public void loadData() {
        ((TinyAppRepository)getModel()).loadData();
    }

    @Override
    public void onDataLoaded(List<TinyAppEntity> datas) {
        ((TinyAppListContract.TinyAppListView)getView()).showData(datas);
    }

    @Override
    public void onLoadState(boolean isLoadMoreEnabled,boolean isSuccess) {
        // Load-state flags reach the view only while it is still attached.
        if (!isViewDetached()){
            ((TinyAppListContract.TinyAppListView)getView()).showLoadResult(isLoadMoreEnabled,isSuccess);
        }
    }

    public TinyAppRepository createRepository() {
        return new TinyAppRepositoryImpl(this);
    }
}
