package com.lj.common.mvpbase.presenter;

/**
 * Base of the presenters of the app's screens: M is the API the presenter calls, V the screen's
 * view, attached by the screen while it lives. getView answers that view, null once it is
 * detached.
 */
public abstract class MvpPresenter<M, V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
