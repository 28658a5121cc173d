/*
 * Presenter for the paged card list, built on BaseMvpFragment. It creates a PublicCardRepository
 * as its model and serves as that repository's callback. refresh and loadMore start a fetch from
 * offset 0 or from the current offset. loadData has the repository push its cached list to
 * showList. Fetch outcomes reach showResult only while the view is still attached.
 */
package com.lj.im.ui.view.card.presenter;

import com.lj.im.ui.entity.PublicCardEntity;
import com.lj.im.ui.view.card.contract.PublicCardSubContract;
import com.lj.im.ui.view.card.model.PublicCardModel;
import com.lj.im.ui.view.card.model.PublicCardRepository;
import com.lj.mvp.base.BaseMvpFragment;
import com.lj.mvp.model.MvpModel;

import java.util.List;

public class PublicCardPresenter extends BaseMvpFragment implements PublicCardSubContract.Presenter, PublicCardModel.Callback {
    @Override
    public MvpModel createModel() {
        return createRepository();
    }

    @Override
    public void refresh() {
        ((PublicCardModel) getModel()).fetchData(false);
    }

    @Override
    public void loadMore() {
        ((PublicCardModel) getModel()).fetchData(true);
    }

    @Override
    public void loadData() {
        ((PublicCardModel) getModel()).onDataLoaded();
    }

    @Override
    public void onSuccess(List<PublicCardEntity> entities) {
        ((PublicCardSubContract.View) getMvpView()).showList(entities);
    }

    @Override
    public void onFinish(boolean hasMore, boolean success) {
        if (!isViewDetached()) {
            ((PublicCardSubContract.View) getMvpView()).showResult(hasMore, success);
        }
    }

    /**
     * Called by createModel. It passes this presenter as the repository's callback.
     */
    public PublicCardModel createRepository() {
        return new PublicCardRepository(this);
    }

}
