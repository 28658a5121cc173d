/*
 * Reads one member's contacts from the local greenDAO store, newest first, and groups them into
 * years and then months for an expandable list. The two LinkedHashMaps act as scratch space and
 * keep keys in first-insertion order, so the descending query order leaves the newest year and
 * month first. The year map is filled in one pass, then each year's month map is rebuilt and
 * turned into month entities holding content entities. The result goes to the callback
 * synchronously on the calling thread.
 */
package com.lj.im.ui.model;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.greendao.gen.WxContactInfoDao;
import com.lj.im.greendao.manager.ImGreenDaoManager;
import com.lj.im.ui.entity.ContactsGroupByMonthEntity;
import com.lj.im.ui.entity.ContactsGroupByYearEntity;
import com.lj.im.ui.entity.ContactsGroupContentEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Des:按照日期排序的通讯录repository
 */

public class ChatContactOrderByDateRepository implements ChatContactOrderByDateModel {
    /**
     * Called without a null check, so the constructor must receive a non-null callback.
     */
    private ChatContactOrderByDateModel.Callback mCallback;
    /**
     * 联系人按年份划分集合
     **/
    private LinkedHashMap<Integer, List<WxContactInfo>> mYearMap = new LinkedHashMap<>();
    /**
     * 联系人按月份划分集合
     **/
    private LinkedHashMap<Integer, List<WxContactInfo>> mMonthMap = new LinkedHashMap<>();


    public ChatContactOrderByDateRepository(ChatContactOrderByDateModel.Callback callback) {
        mCallback = callback;
    }

    /**
     * 按年月，聚类联系人
     */
    @Override
    public void getLocalContacts(String memberNoGm) {
        // Sorting by createTime descending is what makes the year and month keys come out newest
        // first, because the maps keep first-seen order.
        final List<WxContactInfo> queryList = ImGreenDaoManager.getInstance().getReadableDaoSession().getWxContactInfoDao().
                queryBuilder().where(WxContactInfoDao.Properties.MemberNoGm.eq(memberNoGm)).orderDesc(WxContactInfoDao.Properties.CreateTime).list();
        // A null query result reports null, while an empty list falls through and reports an empty
        // year list.
        if (queryList == null) {
            mCallback.onSuccess(null);
            return;
        } else {
            mYearMap.clear();
            mMonthMap.clear();
        }
        for (WxContactInfo contactInfo : queryList) {
            long createTime = contactInfo.getCreateTime();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(createTime);
            // Calendar.getInstance() uses the device's default time zone, so a contact created
            // near midnight on the last day of a year can land in a different year on devices in
            // other zones.
            Integer year = calendar.get(Calendar.YEAR);
            if (mYearMap.containsKey(year)) {
                mYearMap.get(year).add(contactInfo);
            } else {
                List<WxContactInfo> wxContactList = new ArrayList<>();
                wxContactList.add(contactInfo);
                mYearMap.put(year, wxContactList);
            }
        }
        // Example: contacts created in March of year Y, January of year Y and December of year Y-1
        // come back in that order, giving years [Y, Y-1], with months [3, 1] under Y and [12]
        // under Y-1.
        Set<Integer> yearSet = mYearMap.keySet();
        List<ContactsGroupByYearEntity> allYearList = new ArrayList<>();
        for (Integer year : yearSet) {
            // Cleared once per year so that one year's months never merge with months of the same
            // number from another year.
            mMonthMap.clear();
            ContactsGroupByYearEntity yearDatas = new ContactsGroupByYearEntity();
            //年 最外层数据
            yearDatas.setYear(year + "");
            List<WxContactInfo> yearGroupList = mYearMap.get(year);
            // Each list in mYearMap is created with one contact in it, so this branch always runs
            // for keys taken from the map.
            if (yearGroupList != null && yearGroupList.size() > 0) {
                yearDatas.setCount(yearGroupList.size());
                for (WxContactInfo contactInfo : yearGroupList) {
                    long createTime = contactInfo.getCreateTime();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(createTime);
                    // Calendar.MONTH counts from 0 for January to 11 for December, so adding 1
                    // gives month keys 1 to 12.
                    Integer month = calendar.get(Calendar.MONTH) + 1;
                    if (mMonthMap.containsKey(month)) {
                        mMonthMap.get(month).add(contactInfo);
                    } else {
                        List<WxContactInfo> wxContactList = new ArrayList<>();
                        wxContactList.add(contactInfo);
                        mMonthMap.put(month, wxContactList);
                    }
                }
                List<ContactsGroupByMonthEntity> monthList = new ArrayList<>();
                Set<Integer> monthSet = mMonthMap.keySet();
                for (Integer month : monthSet) {
                    ContactsGroupByMonthEntity monthData = new ContactsGroupByMonthEntity();
                    monthData.setMonth(month + "");
                    List<WxContactInfo> monthGroupList = mMonthMap.get(month);
                    List<ContactsGroupContentEntity> contentList = new ArrayList<>();
                    for (WxContactInfo contactInfo : monthGroupList) {
                        contentList.add(new ContactsGroupContentEntity(contactInfo));
                    }
                    monthData.setContentList(contentList);
                    // Both month and year entities start expanded, so the list opens fully
                    // unfolded.
                    monthData.setExpanded(true);
                    monthList.add(monthData);
                }
                yearDatas.setExpanded(true);
                yearDatas.setMonthList(monthList);
            }
            allYearList.add(yearDatas);
        }
        mCallback.onSuccess(allYearList);
    }

}
