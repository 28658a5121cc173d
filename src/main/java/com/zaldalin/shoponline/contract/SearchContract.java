/*
 * Declares a search MVP pair: the presenter takes the query text, and the view receives either a
 * list of contacts or a message.
 */
package com.zaldalin.shoponline.contract;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;

import java.util.List;

public interface SearchContract {
    interface SearchView extends MvpView{

        void showResults(List<WxContactInfo> items);

        void showMessage(String message);

    }

    interface SearchPresenter extends MvpPresenter{

        void search(String text);
    }
}
