/*
 * Loads the message list for the current user through a SnsMsgUiRepository and forwards the result
 * or an error to the view. loadMessages reads the getNoWx and getMemberNoGuid values from
 * ImUiManager's current user. The model answers through loadSnsMsgListSuccess or
 * loadSnsMsgListFail, and each passes its data on only when getView() is non-null.
 */
package com.lj.im.ui.presenter;

import com.lj.im.config.IMUserInfo;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.contract.SnsMessageContract;
import com.lj.im.ui.entity.SnsMsgEntity;
import com.lj.im.ui.model.SnsMsgUiModel;
import com.lj.im.ui.model.SnsMsgUiRepository;
import com.lj.mvp.model.MvpModel;
import com.lj.mvp.presenter.BaseMvpPresenter;

import java.util.List;

public class SnsMsgPresenter extends BaseMvpPresenter implements SnsMessageContract.Presenter, SnsMsgUiModel.Callback {

    @Override
    public MvpModel createModel() {
        return createSnsModel();
    }

    //创建SnsMsgUiModel层
    public SnsMsgUiModel createSnsModel() {
        return new SnsMsgUiRepository(this);//建立模型层
    }

    @Override
    public void loadMessages() {
        // The user info is read at call time, so each load uses whichever user ImUiManager holds
        // at that moment.
        IMUserInfo imUserInfo = ImUiManager.getUserInfo();
        ((SnsMsgUiModel) getModel()).loadSnsMsgList(imUserInfo.getNoWx(), imUserInfo.getMemberNoGuid());
    }

    /**
     * hasNextPage is forwarded together with the list so the view knows whether more pages exist.
     */
    @Override
    public void loadSnsMsgListSuccess(List<SnsMsgEntity> mSnsMsgList,boolean hasNextPage) {
        if (getView()!=null)
            ((SnsMessageContract.View2) getView()).showMessages(mSnsMsgList,hasNextPage);
    }

    @Override
    public void loadSnsMsgListFail(String error) {
        if (getView()!=null)
            ((SnsMessageContract.View2) getView()).showError(error);
    }
}
