package com.lj.im.ui.presenter;

import android.util.Log;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.im.api.ChatApi;
import com.lj.im.greendao.manager.HuaShuDaoManager;
import com.lj.im.ui.contract.HuaShuContract;
import com.lj.im.ui.entity.HuaShuInfo;
import com.lj.mvp.presenter.BasePresenter;

import java.util.List;
import okhttp3.Call;

public class HuaShuSearchPresenter extends BasePresenter<HuaShuContract.View2> implements HuaShuContract.Presenter {

    @Override
    public void searchHuaShu(String keyword, String merchantNo) {
        // keyword must not be null, because length() is called before the request starts.
        Log.e("ContactSearchPresenter", "keyChart:" + keyword.length());
        // Sends merchantNo and keyword to the remote search. The reply arrives asynchronously, so
        // the handlers check getView() first.
        ChatApi.searchWords(merchantNo,keyword, new ResponseCallback<List<HuaShuInfo>>() {
            @Override
            public void onResponse(List<HuaShuInfo> dataObj) {
                handleHuaShu(dataObj);
            }

            public void handleHuaShu(List<HuaShuInfo> wordsInfoList) {
                if (getView() != null) {
                    // A null payload is shown as an error, not as an empty list.
                    if (wordsInfoList != null)
                        getView().showHuaShuList(wordsInfoList);
                    else
                        getView().showError("数据返回失败");
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (getView() != null)
                    getView().showError(call.toString());
            }
        });
    }

    @Override
    public void loadHistory(String keyword) {
        // The keyword is not used; the whole stored history is shown. A null result leaves the
        // view unchanged.
        List<HuaShuInfo> wordsList = HuaShuDaoManager.selectAllHistory();
        if (getView() != null && wordsList != null)
            getView().showHistory(wordsList);
    }

}
