/*
 * Connects an expression panel view to an ExpressionRepository. selectPackage asks the model for
 * the locally stored expressions of one package. The model answers through onQueryLocalExpression,
 * which passes the list on only while the view is attached.
 */
package com.lj.im.ui.presenter;

import com.lj.im.ui.contract.ExpressionPackageContract;
import com.lj.im.ui.entity.ExpressionEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.model.ExpressionMode;
import com.lj.im.ui.model.ExpressionRepository;
import com.lj.mvp.base.BaseMvpFragment;
import com.lj.mvp.model.MvpModel;

import java.util.List;

public class ExpressionPresenter extends BaseMvpFragment implements ExpressionPackageContract.Presenter, ExpressionMode.Callback {

    /**
     * The ExpressionMode cast in selectPackage holds because this returns the repository from
     * createExpressionModel.
     */
    @Override
    public MvpModel createModel() {
        return createExpressionModel();
    }

    //创建ExpressionMode层
    public ExpressionMode createExpressionModel() {
        return new ExpressionRepository(this);//建立模型层
    }

    @Override
    public void selectPackage(ExpressionPackageEntity packageName) {
        ((ExpressionMode) getModel()).queryLocalExpression(packageName);
    }

    @Override
    public void onQueryLocalExpression(List<ExpressionEntity> expressionEntityList) {
        if (!isViewDetached())
            ((ExpressionPackageContract.View2) getView()).showExpressions(expressionEntityList);
    }

}
