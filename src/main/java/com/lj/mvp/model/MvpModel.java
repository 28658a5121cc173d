package com.lj.mvp.model;

/**
 * Marks a model (repository) of the chat module's MVP layer.
 */
public interface MvpModel extends com.lj.common.mvpbase.model.MvpModel {
}
