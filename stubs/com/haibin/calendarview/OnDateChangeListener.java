/*
 * Stand-in for the haibin CalendarView 1.x (no registry here serves it): told when the calendar
 * turns to another day or month (month 1 to 12), and when it turns to another year.
 */
package com.haibin.calendarview;

public interface OnDateChangeListener {

    void onDateChange(int year, int month, int day, String lunar, String scheme);

    void onYearChange(int year);
}
