package com.lj.mvp.base;

import com.lj.mvp.view.MvpView;

/**
 * The same view type as MvpView, under this package.
 */
public interface BaseView extends MvpView {
}
