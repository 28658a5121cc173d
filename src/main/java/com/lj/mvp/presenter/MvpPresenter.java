package com.lj.mvp.presenter;

import com.lj.mvp.view.MvpView;

/**
 * A presenter of the chat module. The screen attaches its view when it is created and detaches it
 * when it is destroyed.
 */
public interface MvpPresenter {

    void attachView(MvpView view);

    void detachView(MvpView view);
}
