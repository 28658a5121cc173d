/*
 * Stand-in for PagerBottomTabStrip 2 (no registry here serves it): told which tab the user
 * picked.
 */
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {

    /** The tab at index was picked; old was the tab picked before. */
    void onSelected(int index, int old);

    /** The tab at index, already picked, was tapped again. */
    void onRepeat(int index);
}
