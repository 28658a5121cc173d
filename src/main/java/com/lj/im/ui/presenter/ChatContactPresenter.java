package com.lj.im.ui.presenter;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.ui.contract.WxContactContract;
import com.lj.im.ui.model.ChatContactModel;
import com.lj.im.ui.model.ChatContactRepository;
import com.lj.mvp.presenter.BaseMvpPresenter;

import java.util.List;

/**
 * Forwards contact lookups to the repository and passes each result to the view.
 */
public class ChatContactPresenter extends BaseMvpPresenter<ChatContactModel, WxContactContract.View2> implements WxContactContract.Presenter, ChatContactModel.Callback{
    @Override
    public ChatContactModel createBaseModel() {
        return new ChatContactRepository(this);
    }

    @Override
    public void loadContacts(String userId, String memberNoGm, String appVersion, int pageSize) {
        getModel().loadContacts(userId,memberNoGm,appVersion,pageSize);

    }

    @Override
    public void success(List<WxContactInfo> list) {
        // Both callbacks drop the result when no view is attached, since the lookup can finish
        // after the view is gone.
        if(getView() != null){
            getView().showContacts(list);
        }
    }

    @Override
    public void fail(String reason) {
        if(getView() != null){
            getView().showError(reason);
        }
    }
}
