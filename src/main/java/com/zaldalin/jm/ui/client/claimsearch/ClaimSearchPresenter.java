/*
 * Runs a member search through MemberApi.searchMembers and reports back to the attached view. A
 * successful response goes to showSearchResult. An unsuccessful response or an onError call ends
 * in showErrorMessage with the callback's error text.
 */
package com.zaldalin.jm.ui.client.claimsearch;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MemberApi;
import com.zaldalin.jm.bean.GuideMemberClaimInfo;
import com.zaldalin.jm.bean.PageInfo;

import okhttp3.Call;

public class ClaimSearchPresenter extends ClaimSearchContract.ClaimSearchBasePresenter {


  public void searchClaims(String flag,String searchString) {

    try {
      MemberApi.searchMembers(flag,searchString, new ResponseCallback<PageInfo<GuideMemberClaimInfo>>() {
        @Override
        public void onResponse(PageInfo<GuideMemberClaimInfo> response) {
          handleSearchResult(response);
        }

        public void handleSearchResult(PageInfo<GuideMemberClaimInfo> response) {
          if (this.isSuccess()) {
            getView().showSearchResult(response);
          } else {
            // Unsuccessful responses reuse onError with null arguments, so there is a single place
            // that reports the callback's error message.
            this.onError(null, null);
          }
        }

        @Override
        public void onError(Call call, Exception e) {
          getView().showErrorMessage(getErrorMessage());
        }
      });
    } catch (Exception e) {
      // An exception thrown while the request is being started is reported with an empty message.
      getView().showErrorMessage("");
    }
  }
}
