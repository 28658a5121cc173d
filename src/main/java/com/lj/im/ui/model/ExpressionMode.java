/*
 * Model contract: queryLocalExpression takes a package entity and returns that package's
 * ExpressionEntity list through Callback.onQueryLocalExpression.
 */
package com.lj.im.ui.model;

import com.lj.im.ui.entity.ExpressionEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.mvp.base.MvpModel;

import java.util.List;

public interface ExpressionMode extends MvpModel {

    interface Callback {

        void onQueryLocalExpression(List<ExpressionEntity> list);
    }

    void queryLocalExpression(ExpressionPackageEntity entity);
}
