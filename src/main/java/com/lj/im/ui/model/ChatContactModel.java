/*
 * Contract for a contact source that loads, preloads or fetches contacts for sharing and reports
 * the WxContactInfo list or an error message through Callback.
 */
package com.lj.im.ui.model;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.mvp.model.MvpModel;

import java.util.List;

public interface ChatContactModel extends MvpModel {
    interface Callback  {

        void success(List<WxContactInfo> list);

        void fail(String e);
    }

    void loadContacts(String userId, String memberNo, String appkey, int size);

    void preloadContacts();

    void getContactsForShare();
}
