/*
 * Pairs the search screen's success and error callbacks with an abstract presenter base typed to
 * MemberApi2 and that view.
 */
package com.zaldalin.jm.ui.client.search;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberApi2;
import com.zaldalin.jm.bean.SearchClientInfo;

public class SearchClientContract {

    public interface SearchClientView {

        void onSearchSuccess(SearchClientInfo res);

        void onSearchError(String error);
    }

    public static abstract class SearchClientPresenterBase extends MvpPresenter<MemberApi2, SearchClientView> {

    }
}
