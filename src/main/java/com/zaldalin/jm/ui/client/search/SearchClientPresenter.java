/*
 * Starts a member search through MemberApi2.searchMembers and reports the outcome to the view. A
 * successful response goes to onSearchSuccess. A non-success response, a transport error or an
 * exception thrown while starting the call all go to onSearchError.
 */
package com.zaldalin.jm.ui.client.search;

import com.zaldalin.jm.bean.SearchClientInfo;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.zaldalin.jm.api.MemberApi2;

import okhttp3.Call;

public class SearchClientPresenter extends SearchClientContract.SearchClientPresenterBase{


    /**
     * All seven values, paging start and limit included, are passed on unchanged as strings in the
     * same order, with no checks here.
     */
    public void searchClient(String memberNoGuid, String merchantNo, String shopNo,
                             String keyWords, String memberNos, String start,
                             String limit){
        try {
            MemberApi2.searchMembers(memberNoGuid, merchantNo, shopNo, keyWords,
                    memberNos, start, limit, new ResponseCallback<SearchClientInfo>() {
                @Override
                public void onResponse(SearchClientInfo response) {
                    handleResponse(response);
                }

                public void handleResponse(SearchClientInfo response) {
                    if(isSuccess()){
                        getView().onSearchSuccess(response);
                    }else{
                        getView().onSearchError(getErrorMessage());
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    getView().onSearchError(e.getMessage());
                }
            });
        }catch (Exception e){
            getView().onSearchError(e.getMessage());
            e.printStackTrace();
        }
    }
}
