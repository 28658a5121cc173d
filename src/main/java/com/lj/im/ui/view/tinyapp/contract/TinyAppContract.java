/*
 * Sets up the base list contract: the presenter's loadData leads to showData on the view, and
 * showLoadResult receives the two load-state flags after each request.
 */
package com.lj.im.ui.view.tinyapp.contract;

import com.lj.im.ui.entity.TinyAppEntity;
import com.lj.mvp.base.BaseView;
import com.lj.mvp.presenter.MvpPresenter;

import java.util.List;

public interface TinyAppContract {

    interface TinyAppPresenter extends MvpPresenter {

        void loadData();

    }

    interface TinyAppView extends BaseView{

        void showData(List<TinyAppEntity> datas);

        void showLoadResult(boolean hasData,boolean success);

    }

}
