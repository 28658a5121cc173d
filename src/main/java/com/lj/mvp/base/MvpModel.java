package com.lj.mvp.base;

/**
 * The same model marker as com.lj.mvp.model.MvpModel, under this package.
 */
public interface MvpModel extends com.lj.mvp.model.MvpModel {
}
