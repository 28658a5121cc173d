/*
 * Pairs a presenter that reacts to a selected expression package with a view that shows that
 * package's expressions.
 */
package com.lj.im.ui.contract;

import com.lj.im.ui.entity.ExpressionEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.mvp.base.BaseView;
import com.lj.mvp.presenter.MvpPresenter;

import java.util.List;

public interface ExpressionPackageContract {
    interface Presenter extends MvpPresenter {
        void selectPackage(ExpressionPackageEntity item);
    }

    interface View2 extends BaseView {
        void showExpressions(List<ExpressionEntity> items);
    }
}
