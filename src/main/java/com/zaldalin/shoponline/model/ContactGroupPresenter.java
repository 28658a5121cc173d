/*
 * Loads the session user's WeChat contacts and hands them to a view, either as a flat list or as
 * year entries that each hold month entries of contacts. Both loads first check the guide member
 * number from UserSession. They then fetch through ImCaller on an IO thread and deliver either the
 * result or an error text on the Android main thread. Grouping also runs on the IO thread, before
 * the switch to the main thread. The single view passed to the constructor receives every
 * callback.
 */
package com.zaldalin.shoponline.model;

import android.text.TextUtils;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.caller.ImCaller;
import com.lj.im.ui.entity.ContactsGroupByMonthEntity;
import com.lj.im.ui.entity.ContactsGroupByYearEntity;
import com.lj.im.ui.entity.ContactsGroupContentEntity;
import com.zaldalin.jm.config2.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactGroupPresenter implements ContactGroupContract{

    private ContactGroupView view;

    public ContactGroupPresenter(ContactGroupView view) {
        this.view = view;
    }

    @Override
    public void loadContactList() {
        String guideMemberNo = UserSession.getUser().getMemberNoGuid();
        loadContactList(guideMemberNo);
    }

    @Override
    public void loadGroupedContacts() {
        String guideMemberNo = UserSession.getUser().getMemberNoGuid();
        loadGroupedContacts(guideMemberNo);
    }

    /**
     * 加载联系人
     */
    private void loadGroupedContacts(String guideMemberNo) {
        // An empty or null member number reports an error at once and starts no background work.
        if (TextUtils.isEmpty(guideMemberNo)) {
            view.showError("加载联系人信息失败:导购编号为空");
            return;
        }
        // The member number only starts the chain; the fetch itself does not use it.
        Observable.just(guideMemberNo)
                .map(new Function<String, List<WxContactInfo>>() {
                    @Override
                    public List<WxContactInfo> apply(String guideMemberNo) {
                        // This runs on the IO scheduler set below; in RxJava 2 a null result here
                        // becomes an error and goes to the error consumer.
                        return ImCaller.getWxContacts();
                    }
                })
                .map(new Function<List<WxContactInfo>, List<ContactsGroupByYearEntity>>() {
                    @Override
                    public List<ContactsGroupByYearEntity> apply(List<WxContactInfo> contactEntities) {
                        return groupContactsByYear(contactEntities);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 更新界面 显示
                .subscribe(new Consumer<List<ContactsGroupByYearEntity>>() {
                    @Override
                    public void accept(List<ContactsGroupByYearEntity> contactEntities) {
                        view.showGroupedContacts(contactEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure in either step, including grouping, ends here on the main
                        // thread with the throwable's message appended.
                        view.showError("加载联系人失败:" + (throwable == null ? "" : throwable.getMessage()));
                    }
                });
    }

    /**
     * 联系人分组
     */
    private List<ContactsGroupByYearEntity> groupContactsByYear(List<WxContactInfo> contactEntities) {
        // The result stays null when the input is null, and RxJava 2 then turns that null into an
        // error.
        List<ContactsGroupByYearEntity> groupList = null;
        if (null != contactEntities) {
            // LinkedHashMap keeps years in the order they first appear in the input, not sorted;
            // for example, if the first contact's year is later than the second's, the later year
            // comes first.
            Map<Integer, List<WxContactInfo>> map = new LinkedHashMap<>();
            List<WxContactInfo> yearContacts;
            for (WxContactInfo entity : contactEntities) {
                // 分组的属性
                long createTime = entity.getCreateTime();
                // Calendar.getInstance uses the device's default time zone, so a contact created
                // near midnight at the end of a year can land in either year depending on that
                // zone.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(createTime);
                Integer year = cal.get(Calendar.YEAR);
                if (map.containsKey(year)) {
                    yearContacts = map.get(year);
                    yearContacts.add(entity);
                } else {
                    yearContacts = new ArrayList<>();
                    yearContacts.add(entity);
                    map.put(year, yearContacts);
                }
            }
            Set<Integer> yearKeys = map.keySet();
            groupList = new ArrayList<>();
            // This map is reused for each year and cleared at the top of the loop, so months from
            // one year never carry over into the next.
            Map<Integer, List<WxContactInfo>> monthMap = new LinkedHashMap<>();
            List<WxContactInfo> monthContacts;
            ContactsGroupByYearEntity yearEntity;
            ContactsGroupContentEntity contentEntity;
            for (Integer key : yearKeys) {
                monthMap.clear();
                yearEntity = new ContactsGroupByYearEntity();
                yearEntity.setYear(key + "");
                yearContacts = map.get(key);
                // Every stored list holds at least one contact, so each year entry gets its count
                // and months.
                if (yearContacts != null && yearContacts.size() > 0) {
                    // The count is the number of contacts in the year, across all its months.
                    yearEntity.setCount(yearContacts.size());
                    // 遍历月份
                    for (WxContactInfo entity : yearContacts) {
                        long createTime = entity.getCreateTime();
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(createTime);
                        // Calendar.MONTH is zero-based, so January gives 0 and becomes "1"; months
                        // also keep first-seen order, not calendar order.
                        Integer month = cal.get(Calendar.MONTH) + 1;
                        if (monthMap.containsKey(month)) {
                            monthContacts = monthMap.get(month);
                            monthContacts.add(entity);
                        } else {
                            monthContacts = new ArrayList<>();
                            monthContacts.add(entity);
                            monthMap.put(month, monthContacts);
                        }
                    }
                    List<ContactsGroupByMonthEntity> monthList = new ArrayList<>();
                    ContactsGroupByMonthEntity monthEntity;
                    Set<Integer> monthKeys = monthMap.keySet();
                    List<ContactsGroupContentEntity> contentEntities;
                    for (Integer month : monthKeys) {
                        monthEntity = new ContactsGroupByMonthEntity();
                        monthEntity.setMonth(month + "");
                        monthContacts = monthMap.get(month);
                        contentEntities = new ArrayList<>();
                        // Contacts keep their input order within each month.
                        for (WxContactInfo contact : monthContacts) {
                            contentEntity = new ContactsGroupContentEntity(contact);
                            contentEntities.add(contentEntity);
                        }
                        // add
                        monthEntity.setContentList(contentEntities);
                        // Every month entry, and every year entry below, starts expanded.
                        monthEntity.setExpanded(true);
                        monthList.add(monthEntity);
                    }

                    // add monthList
                    yearEntity.setExpanded(true);
                    yearEntity.setMonthList(monthList);
                }
                groupList.add(yearEntity);
            }
        }
        return groupList;
    }

    /**
     * 加载联系人
     */
    private void loadContactList(String guideMemberNo) {
        // Same guard as in the grouped load.
        if (TextUtils.isEmpty(guideMemberNo)) {
            view.showError("加载联系人信息失败:导购编号为空");
            return;
        }
        Observable.just(guideMemberNo)
                .map(new Function<String, List<WxContactInfo>>() {
                    @Override
                    public List<WxContactInfo> apply(String guideMemberNo) {
                        // The flat load skips grouping and passes the fetched list unchanged to
                        // showContacts on the main thread.
                        return ImCaller.getWxContacts();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 更新界面 显示
                .subscribe(new Consumer<List<WxContactInfo>>() {
                    @Override
                    public void accept(List<WxContactInfo> contactEntities) {
                        view.showContacts(contactEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showError("加载联系人失败:" + (throwable == null ? "" : throwable.getMessage()));
                    }
                });
    }
}
