/*
 * Stand-in for the haibin CalendarView 1.x (no registry here serves it): told of the day the user
 * picked (month 1 to 12).
 */
package com.haibin.calendarview;

public interface OnDateSelectedListener {

    void onDateSelected(int year, int month, int day, String lunar, String scheme);
}
