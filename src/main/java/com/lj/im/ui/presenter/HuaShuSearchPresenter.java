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
    public void saveHuaShu(String keyWords, String userId) {
        // keyWords must not be null, because length() is called before the request starts.
        Log.e("ContactSearchPresenter", "keyChart:" + keyWords.length());
        // Sends userId and keyWords to the remote search. The reply arrives asynchronously, so the
        // handlers check getView() first.
        ChatApi.searchWords(userId,keyWords, new ResponseCallback<List<HuaShuInfo>>() {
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
    public void loadHuaShu(String keyWords) {
        // Stored history is appended to the view's list rather than replacing it. A null result
        // leaves the view unchanged.
        List<HuaShuInfo> wordsList = HuaShuDaoManager.selectAllHistory();
        if (getView() != null && wordsList != null)
            getView().appendHuaShuList(wordsList);
    }

}
