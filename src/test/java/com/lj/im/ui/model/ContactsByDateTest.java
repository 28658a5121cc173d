/*
 * Stores contacts with chosen creation dates and reads them through
 * ChatContactOrderByDateRepository.getLocalContacts. Its callback receives a list of years, each
 * holding its months and their contacts.
 */
package com.lj.im.ui.model;

import com.lj.business.zhongkong.dto.clientBean.WxContactInfo;
import com.lj.im.greendao.ImDatabaseTest;
import com.lj.im.greendao.manager.ChatContactDaoManager;
import com.lj.im.ui.entity.ContactsGroupByMonthEntity;
import com.lj.im.ui.entity.ContactsGroupByYearEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The contact list by date groups the guide's contacts by year, then month, newest first.
 */
public class ContactsByDateTest extends ImDatabaseTest {

    private static void add(String memberNo, String guide, int year, int month) {
        WxContactInfo info = contact(guide, memberNo, "wx_" + memberNo, 1);
        Calendar calendar = Calendar.getInstance();
        // Day 15 at noon keeps each date away from the edges of its month. The month is given
        // 1-based, so 12 is December.
        calendar.set(year, month - 1, 15, 12, 0);
        info.setCreateTime(calendar.getTimeInMillis());
        ChatContactDaoManager.getWriteDao().insertOrReplace(info);
    }

    @Test
    public void contactsAreGroupedByYearAndMonthNewestFirst() {
        add("M1", GUIDE, 2023, 12);
        add("M2", GUIDE, 2024, 1);
        add("M3", GUIDE, 2024, 5);
        add("M4", GUIDE, 2024, 5);
        // X1 belongs to guide GM999, so its 2025 date must not form a year; only 2024 and 2023 are
        // expected.
        add("X1", "GM999", 2025, 2);

        // The callback fills this list, and the asserts read it straight after getLocalContacts,
        // so the result has to arrive before that call returns.
        final List<ContactsGroupByYearEntity> result = new ArrayList<>();
        new ChatContactOrderByDateRepository(new ChatContactOrderByDateModel.Callback() {
            @Override
            public void onSuccess(List<ContactsGroupByYearEntity> years) {
                result.addAll(years);
            }

            @Override
            public void onFailed(String message) {
            }
        }).getLocalContacts(GUIDE);

        // 2024 holds M2, M3 and M4, a count of 3. Its months come newest first, May with two
        // contacts before January. Years and months are compared as unpadded strings such as "5".
        assertEquals(2, result.size());
        assertEquals("2024", result.get(0).getYear());
        assertEquals(3, result.get(0).getCount());
        List<ContactsGroupByMonthEntity> months = result.get(0).getMonthList();
        assertEquals("5", months.get(0).getMonth());
        assertEquals(2, months.get(0).getContentList().size());
        assertEquals("1", months.get(1).getMonth());
        assertEquals("2023", result.get(1).getYear());
        assertEquals("12", result.get(1).getMonthList().get(0).getMonth());
    }
}
