package com.lj.mvp.view.support;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;

/**
 * A chat module screen with a presenter P attached to its view V from onCreate to onDestroy.
 * Subclasses hand over the presenter under one of several names: getMvpPresenter,
 * providePresenter, createMvpPresenter, or getPresenter itself, and then reach it
 * through getPresenter or getAttachedPresenter. The view is the screen itself unless getMvpView is
 * overridden.
 */
public abstract class BaseAppCompatActivity<V extends MvpView, P extends MvpPresenter> extends AppCompatActivity {

    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MvpPresenter created = getMvpPresenter();
        presenter = (P) (created != null ? created : getPresenter());
        if (presenter != null) {
            presenter.attachView(getMvpView());
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView(getMvpView());
        }
        super.onDestroy();
    }

    public MvpView getMvpView() {
        return (MvpView) this;
    }

    public MvpView provideView() {
        return getMvpView();
    }

    public MvpView provideMvpView() {
        return getMvpView();
    }

    public MvpPresenter getMvpPresenter() {
        return providePresenter();
    }

    public MvpPresenter providePresenter() {
        return createMvpPresenter();
    }

    public MvpPresenter createMvpPresenter() {
        return null;
    }

    public P getPresenter() {
        return presenter;
    }

    public P getAttachedPresenter() {
        return presenter;
    }

    public Context getContext() {
        return this;
    }
}
