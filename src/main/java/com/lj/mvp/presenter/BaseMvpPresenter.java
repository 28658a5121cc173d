package com.lj.mvp.presenter;

import com.lj.mvp.model.MvpModel;
import com.lj.mvp.view.MvpView;

/**
 * Base of the chat module's presenters: it holds the attached view V and the model M, made on
 * first use by whichever factory the subclass overrides (createBaseModel, createModel or
 * createPresenter).
 */
public abstract class BaseMvpPresenter<M, V> implements MvpPresenter {

    private V view;
    private M model;

    @Override
    public void attachView(MvpView view) {
        bindView((V) view);
    }

    @Override
    public void detachView(MvpView view) {
        unbindView((V) view);
    }

    public void bindView(V view) {
        this.view = view;
    }

    public void unbindView(V view) {
        this.view = null;
    }

    public M createBaseModel() {
        return (M) createModel();
    }

    public MvpModel createModel() {
        return createPresenter();
    }

    public MvpModel createPresenter() {
        return null;
    }

    public M getModel() {
        if (model == null) {
            model = createBaseModel();
        }
        return model;
    }

    public V getView() {
        return view;
    }

    public V getMvpView() {
        return view;
    }

    public boolean isViewDetached() {
        return view == null;
    }
}
