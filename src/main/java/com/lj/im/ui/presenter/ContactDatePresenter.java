/*
 * Loads the contacts whose creation time falls in a given range from the local greenDAO database
 * and groups them by day for the view. loadContactsBetween runs the query and then calls
 * groupByDate. groupByDate files each contact under the first ten characters of its formatted
 * createTime, in a TreeMap with keys in reverse string order, and returns the map. The result goes
 * to showGroupedContacts; any exception during the query or the grouping is printed and reported
 * through showError.
 */
package com.lj.im.ui.presenter;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.greendao.gen.WxContactInfoDao;
import com.lj.im.greendao.manager.ImGreenDaoManager;
import com.lj.im.ui.contract.WxContactGroupContract;
import com.lj.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ContactDatePresenter extends BasePresenter<WxContactGroupContract.View2> implements WxContactGroupContract.Presenter {

    /**
     * Replaced by a new map on each groupByDate call, which also returns it; loadContactsBetween
     * works with the returned map.
     */
    private Map<String, List<WxContactInfo>> contactsByDate;

    //分成同一天的
    private Map<String, List<WxContactInfo>> groupByDate(List<WxContactInfo> contactsAll) {
        // The reverse comparison puts the larger string first: for keys "b" and "a",
        // compareDesc("a","b") is positive, so "b" is placed before "a".
        contactsByDate = new TreeMap<>(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareDesc(((String) o1), ((String) o2));
            }

            public int compareDesc(String date1, String date2) {
                //日期降序:大－〉小
                return date2.compareTo(date1);
            }
        });

        contactsByDate.clear();
        List<WxContactInfo> dateList;
        WxContactInfo contactInfo;
        String dateTmp;
        for (int index = 0; index < contactsAll.size(); index++) {
            contactInfo = contactsAll.get(index);
            // substring(0, 10) throws if the formatted time is shorter than ten characters;
            // loadContactsBetween catches that and reports the error.
            dateTmp = com.lj.im.ui.utils.TimeFormatUtils.format(new Date(contactInfo.getCreateTime())).substring(0, 10);
            // Contacts with the same day key are appended in the order the query returned them.
            if (contactsByDate.get(dateTmp) != null) {
                contactsByDate.get(dateTmp).add(contactInfo);

            } else {
                dateList = new ArrayList<>();
                dateList.add(contactInfo);
                contactsByDate.put(dateTmp, dateList);

            }
        }
        return contactsByDate;
    }

    @Override
    public void loadContactsBetween(long starts,long ends) {
        try {
            // greenDAO's between maps to SQL BETWEEN, so both starts and ends are inclusive;
            // distinct drops duplicate rows.
            List<WxContactInfo> contactList = ImGreenDaoManager.getInstance().getReadableDaoSession()
                    .getWxContactInfoDao().queryBuilder()
                    .where(WxContactInfoDao.Properties.CreateTime.between(starts, ends))
                    .distinct().build().list();
            Map<String, List<WxContactInfo>> contactsByDate = groupByDate(contactList);
            getView().showGroupedContacts(contactsByDate);
        } catch (Exception e) {
            e.printStackTrace();
            getView().showError("");
        }
    }
}
