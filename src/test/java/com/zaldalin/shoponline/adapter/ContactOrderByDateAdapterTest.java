/*
 * Builds a ContactOrderByDateAdapter over two years with one month each, clicks a year row, and
 * picks an entry of the dialog that the click opens. The month labels passed to
 * MonthSelectListener are collected into a list that the assertion reads. The adapter gets a
 * RecyclerView before the click.
 */
package com.zaldalin.shoponline.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lj.im.ui.entity.ContactsGroupByMonthEntity;
import com.lj.im.ui.entity.ContactsGroupByYearEntity;
import com.lj.im.ui.entity.ContactsGroupContentEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's contact list by date: tapping the year row lists the years, and the one picked is
 * shown with its months.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactOrderByDateAdapterTest {

    /**
     * Builds a year whose single month has an empty contact list, which is enough for the adapter
     * to list that month.
     */
    private static ContactsGroupByYearEntity year(String label, String monthLabel) {
        ContactsGroupByMonthEntity month = new ContactsGroupByMonthEntity();
        month.setMonth(monthLabel);
        month.setContentList(new ArrayList<ContactsGroupContentEntity>());
        ContactsGroupByYearEntity year = new ContactsGroupByYearEntity();
        year.setYear(label);
        year.setMonthList(Collections.singletonList(month));
        return year;
    }

    @Test
    public void pickingAnotherYearShowsItsMonths() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ContactOrderByDateAdapter adapter = new ContactOrderByDateAdapter(activity,
                Arrays.asList(year("2024", "5"), year("2023", "11")));
        // A bare RecyclerView is set, because the adapter is used here without being attached to a
        // shown list.
        adapter.setRecyclerView(new RecyclerView(activity));
        final List<String> shown = new ArrayList<>();
        adapter.setMonthListener(new ContactOrderByDateAdapter.MonthSelectListener() {
            @Override
            public void onMonthsLoaded(String[] months) {
                shown.addAll(Arrays.asList(months));
            }
        });

        View yearRow = new View(activity);
        // A plain view tagged 1 is passed to onClick in place of a row that the adapter made.
        yearRow.setTag(1);
        adapter.onClick(yearRow);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the picker is the second year given, 2023, whose only month is 11.
        shadowOf(picker).clickOnItem(1);

        // Only the picked year's month is passed, with 月 appended to its label.
        assertEquals(Collections.singletonList("11月"), shown);
    }
}
