/*
 * Model contract for loading contacts either as a flat list or grouped by year; its nested view
 * interface receives the flat list, the grouped list, or an error text.
 */
package com.zaldalin.shoponline.model;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.ui.entity.ContactsGroupByYearEntity;
import com.lj.mvp.model.MvpModel;

import java.util.List;

public interface ContactGroupContract extends MvpModel {

    interface ContactGroupView {

        void showError(String error);

        void showContacts(List<WxContactInfo> contacts);

        void showGroupedContacts(List<ContactsGroupByYearEntity> contacts);
    }

    // 加载联系人列表
    void loadContactList();

    // 加载分组联系人
    void loadGroupedContacts();
}
