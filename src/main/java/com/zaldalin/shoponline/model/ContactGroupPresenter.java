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

/**
 * Loads contacts through ImCaller and hands them to the view either as they are or grouped by
 * creation year and month.
 */
public class ContactGroupPresenter implements ContactGroupContract{

    private ContactGroupView view;

    public ContactGroupPresenter(ContactGroupView view) {
        this.view = view;
    }

    @Override
    public void loadContactList() {
        // getUser() is dereferenced directly, so a user must be in the session before either load
        // is called.
        String merchantNo = UserSession.getUser().getMemberNoGuid();
        loadContactList(merchantNo);
    }

    @Override
    public void loadGroupedContacts() {
        String merchantNo = UserSession.getUser().getMemberNoGuid();
        loadGroupedContacts(merchantNo);
    }

    /**
     * 加载联系人
     */
    private void loadGroupedContacts(String merchantNo) {
        // The number only gates the load; ImCaller.getWxContacts takes no argument.
        if (TextUtils.isEmpty(merchantNo)) {
            view.showError("加载联系人信息失败:导购编号为空");
            return;
        }
        Observable.just(merchantNo)
                .map(new Function<String, List<WxContactInfo>>() {
                    @Override
                    public List<WxContactInfo> apply(String merchantNo) {
                        return ImCaller.getWxContacts();
                    }
                })
                .map(new Function<List<WxContactInfo>, List<ContactsGroupByYearEntity>>() {
                    @Override
                    public List<ContactsGroupByYearEntity> apply(List<WxContactInfo> contactEntities) {
                        List<ContactsGroupByYearEntity> yearList = groupContactsByYear(contactEntities);
                        return yearList;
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
                        // A null throwable yields the prefix alone, with nothing after it.
                        view.showError("加载联系人失败:" + (throwable == null ? "" : throwable.getMessage()));
                    }
                });
    }

    /**
     * 联系人分组
     */
    private List<ContactsGroupByYearEntity> groupContactsByYear(List<WxContactInfo> contactEntities) {
        // Returns null for a null list and an empty list for an empty one.
        List<ContactsGroupByYearEntity> groupList = null;
        if (null != contactEntities) {
            // LinkedHashMap keeps years in the order first met in the input, not sorted. Months
            // below follow the same rule within each year.
            Map<Integer, List<WxContactInfo>> map = new LinkedHashMap<>();
            List<WxContactInfo> tmp;
            for (WxContactInfo entity : contactEntities) {
                // 分组的属性
                long createTime = entity.getCreateTime();
                // Calendar.getInstance uses the device's default time zone. A contact created near
                // midnight on 31 December can therefore land in either year, depending on the
                // zone.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(createTime);
                Integer year = cal.get(Calendar.YEAR);
                if (map.containsKey(year)) {
                    tmp = map.get(year);
                    tmp.add(entity);
                } else {
                    tmp = new ArrayList<>();
                    tmp.add(entity);
                    map.put(year, tmp);
                }
            }
            Set<Integer> yearKeys = map.keySet();
            groupList = new ArrayList<>();
            // Reused across years and cleared at the top of each pass. Clearing does not touch
            // earlier years, whose month groups already hold their own content lists.
            Map<Integer, List<WxContactInfo>> monthMap = new LinkedHashMap<>();
            List<WxContactInfo> monthTmp;
            ContactsGroupByYearEntity yearEntity;
            ContactsGroupContentEntity contentEntity;
            for (Integer key : yearKeys) {
                monthMap.clear();
                yearEntity = new ContactsGroupByYearEntity();
                yearEntity.setYear(key + "");
                tmp = map.get(key);
                // Every year list holds at least one contact, so this branch always runs for keys
                // taken from the map.
                if (tmp != null && tmp.size() > 0) {
                    yearEntity.setCount(tmp.size());
                    // 遍历月份
                    for (WxContactInfo entity : tmp) {
                        long createTime = entity.getCreateTime();
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(createTime);
                        // Calendar.MONTH counts from 0, so January is stored as "1" and December
                        // as "12".
                        Integer month = cal.get(Calendar.MONTH) + 1;
                        if (monthMap.containsKey(month)) {
                            monthTmp = monthMap.get(month);
                            monthTmp.add(entity);
                        } else {
                            monthTmp = new ArrayList<>();
                            monthTmp.add(entity);
                            monthMap.put(month, monthTmp);
                        }
                    }
                    List<ContactsGroupByMonthEntity> monthList = new ArrayList<>();
                    ContactsGroupByMonthEntity monthEntity;
                    Set<Integer> monthKeys = monthMap.keySet();
                    List<ContactsGroupContentEntity> contentEntities;
                    for (Integer mK : monthKeys) {
                        monthEntity = new ContactsGroupByMonthEntity();
                        monthEntity.setMonth(mK + "");
                        monthTmp = monthMap.get(mK);
                        contentEntities = new ArrayList<>();
                        for (WxContactInfo ti : monthTmp) {
                            contentEntity = new ContactsGroupContentEntity(ti);
                            contentEntities.add(contentEntity);
                        }
                        // add
                        monthEntity.setContentList(contentEntities);
                        // Every month group, and each year below, starts expanded.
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
    private void loadContactList(String merchantNo) {
        if (TextUtils.isEmpty(merchantNo)) {
            view.showError("加载联系人信息失败:导购编号为空");
            return;
        }
        Observable.just(merchantNo)
                .map(new Function<String, List<WxContactInfo>>() {
                    @Override
                    public List<WxContactInfo> apply(String merchantNo) {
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
