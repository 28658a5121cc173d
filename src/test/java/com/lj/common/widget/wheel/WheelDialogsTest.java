/*
 * Shows the birth, date and time dialogs on a Robolectric activity, turns wheels by index, presses
 * a button and checks what the listener got. Helpers find views through BaseDialog.getDialog(),
 * and every listener writes the shared chosen field. Indexes past a wheel's end are expected to
 * stop on its last item.
 */
package com.lj.common.widget.wheel;

import android.app.Activity;
import android.app.Dialog;

import com.lj.common.R;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.wheel.views.CustomWheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WheelDialogsTest {

    private Activity activity;
    private String[] chosen;
    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static CustomWheelView wheel(int id) {
        return (CustomWheelView) BaseDialog.getDialog().findViewById(id);
    }

    private static void click(int id) {
        BaseDialog.getDialog().findViewById(id).performClick();
    }

    @Test
    public void birthDialogKeepsDaysWithinTheChosenMonth() {
        new BirthDialog(activity, new BirthDialog.BirthChosenListener() {
            @Override
            public void onBirthChosen(String y, String m, String d) {
                chosen = new String[]{y, m, d};
            }
        }).show();
        // Years run from this year down to 1951, so 2000 sits at index year - 2000.
        wheel(R.id.wv_birth_year).setCurrentItem(year - 2000);
        // Index 1 is February, reported unpadded as "2"; day index 40 overshoots, and in the leap
        // year 2000 the last day is 29.
        wheel(R.id.wv_birth_month).setCurrentItem(1);
        wheel(R.id.wv_birth_day).setCurrentItem(40);
        click(R.id.btn_sure);
        assertArrayEquals(new String[]{"2000", "2", "29"}, chosen);

        new BirthDialog(activity, new BirthDialog.BirthChosenListener() {
            @Override
            public void onBirthChosen(String y, String m, String d) {
                chosen = new String[]{y, m, d};
            }
        });
        // year - 1900 lies past the oldest year, so the wheel stops on 1951, where February has 28
        // days.
        wheel(R.id.wv_birth_year).setCurrentItem(year - 1900);
        wheel(R.id.wv_birth_month).setCurrentItem(1);
        wheel(R.id.wv_birth_day).setCurrentItem(40);
        click(R.id.btn_sure);
        assertArrayEquals(new String[]{"1951", "2", "28"}, chosen);
    }

    @Test
    public void dateDialogOffersThreeYearsAndPadsMonthAndDay() {
        new DateDialog(activity, new DateDialog.DateChosenListener() {
            @Override
            public void onDateChosen(String y, String m, String d) {
                chosen = new String[]{y, m, d};
            }
        }).show();
        // Index 5 overshoots a three-year wheel that ends at next year; April, index 3, comes back
        // padded as "04", and day index 30 stops on its last day, 30.
        wheel(R.id.wv_year).setCurrentItem(5);
        wheel(R.id.wv_month).setCurrentItem(3);
        wheel(R.id.wv_day).setCurrentItem(30);
        click(R.id.txt_complete);
        assertArrayEquals(new String[]{String.valueOf(year + 1), "04", "30"}, chosen);
        // The date dialog closes itself after completing.
        assertFalse(BaseDialog.getDialog().isShowing());
    }

    @Test
    public void dateDialogKeepsTheDayWithinAShorterMonth() {
        new DateDialog(activity, new DateDialog.DateChosenListener() {
            @Override
            public void onDateChosen(String y, String m, String d) {
                chosen = new String[]{y, m, d};
            }
        }).show();
        // Day 31 is set in January first; moving to April must pull the day back to 30. The year
        // wheel is untouched, so its default gives this year.
        wheel(R.id.wv_month).setCurrentItem(0);
        wheel(R.id.wv_day).setCurrentItem(30);
        wheel(R.id.wv_month).setCurrentItem(3);
        click(R.id.txt_complete);
        assertArrayEquals(new String[]{String.valueOf(year), "04", "30"}, chosen);
    }

    @Test
    public void timeDialogPadsEachFieldAndCanStayOpen() {
        new TimeDialog(activity, new TimeDialog.TimeChosenListener() {
            @Override
            public void onTimeChosen(String y, String m, String d, String h, String min) {
                chosen = new String[]{y, m, d, h, min};
            }
        }, false).show();
        // With false passed, the dialog is expected to stay open after completing, so it is kept
        // for the later checks.
        Dialog dialog = BaseDialog.getDialog();
        // Year index 0 is last year; month 8 and day 0 come back as "09" and "01", hour 7 as "07",
        // and minute index 70 stops on 59.
        wheel(R.id.wv_year).setCurrentItem(0);
        wheel(R.id.wv_month).setCurrentItem(8);
        wheel(R.id.wv_day).setCurrentItem(0);
        wheel(R.id.wv_hour).setCurrentItem(7);
        wheel(R.id.wv_minute).setCurrentItem(70);
        click(R.id.txt_complete);
        assertArrayEquals(new String[]{String.valueOf(year - 1), "09", "01", "07", "59"}, chosen);
        assertTrue(dialog.isShowing());
        // txt_think is the button that closes it.
        click(R.id.txt_think);
        assertFalse(dialog.isShowing());
    }
}
