package com.lj.common.mvpbase.model;

/**
 * Marks a model of the MVP layer: the API classes that a presenter talks to.
 */
public interface MvpModel {
}
