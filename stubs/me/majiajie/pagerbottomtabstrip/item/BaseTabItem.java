/*
 * Stand-in for PagerBottomTabStrip 2 (no registry here serves it): one tab of the bottom bar,
 * which shows whether it is picked and a message count or dot.
 */
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);

    /** Shows number on the tab; 0 hides it. */
    public abstract void setMessageNumber(int number);

    /** Shows or hides the dot that tells of a new message. */
    public abstract void setHasMessage(boolean hasMessage);
}
