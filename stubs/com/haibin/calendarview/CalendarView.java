/*
 * Stand-in for the haibin CalendarView 1.x (no registry here serves it): shows one month as a
 * row of weekday names over a grid of days, starting at today's month. A tap on a day picks it
 * (OnDateSelectedListener, OnDateChangeListener); scrollToNext, scrollToPre or a sideways swipe
 * turns the month (OnDateChangeListener, and onYearChange when the year turns). The days of a
 * given list of formatted dates are marked, and with single select on the picked day is too.
 * Own code, written from the app's calls.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarView extends LinearLayout {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.rgb(0x32, 0x5f, 0xe6);
    private static final int MARKED_COLOR = Color.rgb(0xff, 0x98, 0x00);

    private final Calendar today = Calendar.getInstance();
    /** The first day of the month shown. */
    private final Calendar month = Calendar.getInstance();
    private final List<TextView> cells = new ArrayList<>();
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private boolean singleSelect = true;
    private List<String> markedDates = new ArrayList<>();
    private SimpleDateFormat markFormat;
    private OnDateSelectedListener onDateSelectedListener;
    private OnDateChangeListener onDateChangeListener;
    private float downX;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        selectedYear = getCurYear();
        selectedMonth = getCurMonth();
        selectedDay = getCurDay();
        month.set(selectedYear, selectedMonth - 1, 1);

        LinearLayout header = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView view = cell(context);
            view.setText(name);
            view.setTextColor(Color.GRAY);
            header.addView(view);
        }
        addView(header);
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                final TextView view = cell(context);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked((Integer) v.getTag());
                    }
                });
                cells.add(view);
                line.addView(view);
            }
            addView(line);
        }
        showMonth();
    }

    private static TextView cell(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private void showMonth() {
        int year = month.get(Calendar.YEAR);
        int monthOfYear = month.get(Calendar.MONTH) + 1;
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar day = (Calendar) month.clone();
        for (int i = 0; i < cells.size(); i++) {
            TextView view = cells.get(i);
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > days) {
                view.setText("");
                view.setTag(null);
                view.setClickable(false);
                view.setBackground(null);
                continue;
            }
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            boolean isToday = year == getCurYear() && monthOfYear == getCurMonth() && dayOfMonth == getCurDay();
            boolean selected = singleSelect && year == selectedYear && monthOfYear == selectedMonth
                    && dayOfMonth == selectedDay;
            boolean marked = markFormat != null && markedDates.contains(markFormat.format(day.getTime()));
            view.setText(String.valueOf(dayOfMonth));
            view.setTag(dayOfMonth);
            view.setClickable(true);
            view.setTypeface(null, isToday ? Typeface.BOLD : Typeface.NORMAL);
            view.setTextColor(selected || marked ? Color.WHITE : (isToday ? SELECTED_COLOR : Color.DKGRAY));
            view.setBackground(selected ? circle(SELECTED_COLOR) : (marked ? circle(MARKED_COLOR) : null));
        }
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    private void onDayClicked(Integer dayOfMonth) {
        if (dayOfMonth == null || !isEnabled()) {
            return;
        }
        selectedYear = month.get(Calendar.YEAR);
        selectedMonth = month.get(Calendar.MONTH) + 1;
        selectedDay = dayOfMonth;
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(selectedYear, selectedMonth, selectedDay, "", "");
        }
        if (onDateChangeListener != null) {
            onDateChangeListener.onDateChange(selectedYear, selectedMonth, selectedDay, "", "");
        }
        showMonth();
    }

    private void turnMonth(int amount) {
        int oldYear = month.get(Calendar.YEAR);
        month.add(Calendar.MONTH, amount);
        showMonth();
        int year = month.get(Calendar.YEAR);
        if (onDateChangeListener != null) {
            onDateChangeListener.onDateChange(year, month.get(Calendar.MONTH) + 1, 1, "", "");
            if (year != oldYear) {
                onDateChangeListener.onYearChange(year);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && isEnabled()) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f && getWidth() > 0) {
                turnMonth(dx < 0 ? 1 : -1);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Today's year. */
    public int getCurYear() {
        return today.get(Calendar.YEAR);
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return today.get(Calendar.MONTH) + 1;
    }

    /** Today's day of the month. */
    public int getCurDay() {
        return today.get(Calendar.DAY_OF_MONTH);
    }

    public void scrollToNext() {
        turnMonth(1);
    }

    public void scrollToPre() {
        turnMonth(-1);
    }

    /**
     * Marks every day whose date, formatted with pattern, is in dates. The list is kept, not
     * copied: dates added to it or removed from it are marked or unmarked as the calendar is
     * shown again, for instance after the next tap.
     */
    public void setMarkedDates(List<String> dates, String pattern) {
        this.markedDates = dates;
        this.markFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        showMonth();
    }

    /** With true (the default) the picked day is marked; with false only the marked dates are. */
    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
        showMonth();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.onDateChangeListener = listener;
    }
}
