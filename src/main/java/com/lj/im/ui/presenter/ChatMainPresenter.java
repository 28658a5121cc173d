package com.lj.im.ui.presenter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.im.api.ChatApi;
import com.lj.im.config.IMUserInfo;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.contract.TabContract;
import com.lj.im.ui.entity.ChatMainFragmentInfo;
import com.lj.im.ui.model.ChatContactRepository;
import com.lj.im.ui.model.ChatMainModel;
import com.lj.im.ui.model.ChatMainRepository;
import com.lj.mvp.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class ChatMainPresenter extends BaseMvpFragment<TabContract.View2, TabContract.Presenter, ChatMainModel> implements TabContract.Presenter,ChatMainModel.Callback {
    @Override
    public ChatMainModel createBaseModel() {
        return new ChatMainRepository(this);
    }

    @Override
    public void init() {
        List<Fragment> fragments = new ArrayList<>();
        // One fragment is created per ChatMainFragmentInfo constant, in declaration order, so the
        // enum order sets the page order. Each getName() must name a Fragment class, or
        // instantiate throws.
        for(ChatMainFragmentInfo info : ChatMainFragmentInfo.values()){
            Fragment f = Fragment.instantiate(getView().getContext(),info.getName());
            fragments.add(f);
        }
        getView().setFragments(fragments);
    }

    @Override
    public void preloadContacts() {
        // This repository has a null callback, so the preload result never comes back to this
        // presenter.
        new ChatContactRepository(null).preloadContacts();
    }

    @Override
    public void loadUnreadFriendsCount(String noWx, String memberNoGm) {
        ChatApi.loadNoReadFriendsCount(noWx,memberNoGm, new ResponseCallback<String>() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // The response can arrive after the view is detached, and is then dropped.
                if(getView() != null) {
                    String returnObject = super.getReturnObject();
                    if(!TextUtils.isEmpty(returnObject)) {
                        // Only an empty result is guarded against, so a non-numeric body throws
                        // NumberFormatException here.
                        int count = Integer.parseInt(returnObject);
                        getView().showFriendsUnread(count);
                    }
                }
            }
        });
    }

    @Override
    public void requestHuaShu() {
        getModel().requestHuaShu();
    }

    @Override
    public void onGetUnreadSnsMsgCountSuccess(int count) {
        if (getView()!=null)
            getView().showBadge(count);
    }

    @Override
    public void loadUnreadSnsCount() {
       // ImUiManager.getUserInfo() must return a user, or the next line throws.
       IMUserInfo info = ImUiManager.getUserInfo();
        getModel().getUnreadSnsMsgCount(info.getNoWx(),info.getMemberNoGuid());
    }
}
