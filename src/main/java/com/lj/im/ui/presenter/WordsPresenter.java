/*
 * Fetches a merchant's word list from the remote ChatApi and shows it. The callback runs after the
 * request returns, so each branch checks getView() first. A non-null list goes to showWords, a
 * null list shows a fixed failure message, and a request error shows the exception's message.
 */
package com.lj.im.ui.presenter;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.im.api.ChatApi;
import com.lj.im.ui.contract.WordsContract;
import com.lj.im.ui.entity.WordsInfo;
import com.lj.mvp.presenter.BasePresenter;

import java.util.List;
import okhttp3.Call;

public class WordsPresenter extends BasePresenter<WordsContract.View2> implements WordsContract.Presenter {
    @Override
    public void loadWords(String merchantNo) {
        // Returns at once; the view is updated later, from the callback.
        ChatApi.findWords(merchantNo, new ResponseCallback<List<WordsInfo>>() {
            @Override
            public void onResponse(List<WordsInfo> dataObj) {
                handleWords(dataObj);
            }

            public void handleWords(List<WordsInfo> wordsInfoList) {
                // A view that detached while the request was running gets neither the list nor an
                // error.
                if (getView() != null) {
                    if (wordsInfoList != null)
                        getView().showWords(wordsInfoList);
                    else
                        getView().showError("数据返回失败");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // The error text is the exception message.
                if (getView() != null)
                    getView().showError(e.getMessage());
            }
        });

    }
}
