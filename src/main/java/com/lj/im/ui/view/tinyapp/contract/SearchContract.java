/*
 * Pairs a search presenter, which takes a keyword, with a view that receives either the matching
 * TinyAppEntity list or a message text.
 */
package com.lj.im.ui.view.tinyapp.contract;

import com.lj.im.ui.entity.TinyAppEntity;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;

import java.util.List;

public interface SearchContract {

    interface SearchPresenter extends MvpPresenter{
        void search(String key);
    }

    interface SearchView extends MvpView{

        void showResults(List<TinyAppEntity> datas);

        void showMessage(String tips);

    }

}
