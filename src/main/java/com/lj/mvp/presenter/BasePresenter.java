package com.lj.mvp.presenter;

import com.lj.mvp.model.MvpModel;

/**
 * A presenter with a view V and no model of its own.
 */
public abstract class BasePresenter<V> extends BaseMvpPresenter<MvpModel, V> {
}
