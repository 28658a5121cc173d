/*
 * Contract for a model that reads a member's stored contacts and reports them grouped by year,
 * then month, through Callback.
 */
package com.lj.im.ui.model;

import com.lj.im.ui.entity.ContactsGroupByYearEntity;
import com.lj.mvp.model.MvpModel;

import java.util.List;

/**
 * Des:按照日期排序的通讯录model
 */

public interface ChatContactOrderByDateModel extends MvpModel {

    interface Callback {
        void onSuccess(List<ContactsGroupByYearEntity> content);

        void onFailed(String message);
    }

    void getLocalContacts(String memberNoGm);

}
