package com.lj.mvp.view.support;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;

/**
 * A chat module fragment with a presenter attached to its view from onCreate to onDestroy.
 * Subclasses hand over the presenter by createMvpPresenter, or by getPresenter itself, and then
 * reach it through getPresenter or getCurrentPresenter. The view is the fragment itself unless
 * getMvpView or createMvpView is overridden.
 */
public abstract class BaseFragment extends Fragment {

    private MvpPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MvpPresenter created = createMvpPresenter();
        presenter = created != null ? created : getPresenter();
        if (presenter != null) {
            presenter.attachView(getMvpView());
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView(getMvpView());
        }
        super.onDestroy();
    }

    public MvpView getMvpView() {
        return createMvpView();
    }

    public MvpView createMvpView() {
        return (MvpView) this;
    }

    public MvpPresenter createMvpPresenter() {
        return null;
    }

    public MvpPresenter getPresenter() {
        return presenter;
    }

    public MvpPresenter getCurrentPresenter() {
        return presenter;
    }
}
