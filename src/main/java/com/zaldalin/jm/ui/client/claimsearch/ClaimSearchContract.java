/*
 * Ties the claim search screen to its presenter: the presenter base binds MemberApi to
 * ClaimSearchView, which receives either a page of claim results or an error message.
 */
package com.zaldalin.jm.ui.client.claimsearch;

import com.lj.common.mvpbase.presenter.MvpPresenter;
import com.zaldalin.jm.api.MemberApi;
import com.zaldalin.jm.bean.GuideMemberClaimInfo;
import com.zaldalin.jm.bean.PageInfo;

public class ClaimSearchContract {

  public abstract static class ClaimSearchBasePresenter extends MvpPresenter<MemberApi, ClaimSearchView> {

  }


  public interface ClaimSearchView {

    void showSearchResult(PageInfo<GuideMemberClaimInfo> response);

    void showErrorMessage(String errorMsg);

  }
}
