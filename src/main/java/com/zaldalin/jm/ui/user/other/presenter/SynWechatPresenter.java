/*
 * Builds the sync screen's list from the WeChat contacts that ImCaller returns. Each contact's
 * head address, WeChat nickname and two remark names are copied into a SynWechatInfo, and the
 * whole list goes to the view in one call.
 */
package com.zaldalin.jm.ui.user.other.presenter;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.caller.ImCaller;
import com.zaldalin.jm.bean.SynWechatInfo;
import com.zaldalin.jm.ui.user.other.contract.SynWechatContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the WeChat contacts that the IM keeps for this guide, to pick the ones to sync.
 */
public class SynWechatPresenter extends SynWechatContract.Presenter {

    public void loadWechatList(String memberNoGuid, String merchantNo) {
        try {
            List<SynWechatInfo> list = new ArrayList<>();
            for (WxContactInfo contact : ImCaller.getWxContacts()) {
                SynWechatInfo info = new SynWechatInfo();
                info.setHeadAddress(contact.getHeadAddress());
                info.setNickNameWx(contact.getNickNameWx());
                info.setNickNameRemarkWx(contact.getNickNameRemarkWx());
                info.setNickNameRemarkLocal(contact.getNickNameRemarkLocal());
                list.add(info);
            }
            getView().showWechatList(list);
        } catch (Exception e) {
            // Any exception while reading or copying the contacts is shown to the view as an
            // error, and no partial list is shown.
            getView().showError(e.getMessage());
        }
    }
}
