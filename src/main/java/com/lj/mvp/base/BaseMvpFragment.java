package com.lj.mvp.base;

import com.lj.mvp.presenter.BaseMvpPresenter;

/**
 * A presenter (despite the name) with view V, contract presenter type P and model M; the same as
 * BaseMvpPresenter with its type arguments in this order.
 */
public abstract class BaseMvpFragment<V, P, M> extends BaseMvpPresenter<M, V> {
}
