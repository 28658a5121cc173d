/*
 * Lays out visibleItems equal-height rows around currentItem; rows before the first item or past
 * the last are filled with blank Views. setViewAdapter, setVisibleItems and setCurrentItem each
 * rebuild the rows through fill, which reuses the views kept per row slot. Touch handling turns
 * vertical drag distance into whole-row steps and passes them to setCurrentItem, which clamps the
 * index and notifies the listeners.
 */
package com.lj.common.widget.wheel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lj.common.widget.wheel.adapters.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker: it shows the current item in the middle of visibleItems rows and moves
 * by one item per row height dragged. Each change of the current item is reported to the changing
 * listeners, and each drag to the scrolling listeners.
 */
public class CustomWheelView extends LinearLayout {

    /**
     * Null until setViewAdapter is called; until then fill only clears the rows, and
     * setCurrentItem does nothing.
     */
    private AbstractWheelAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    /**
     * One reusable item view per row slot, passed back to the adapter as convertView; it is
     * replaced whenever the row count or the adapter changes.
     */
    private View[] rows = new View[0];
    /**
     * The y position where the last whole-row step was counted; a partial row left over carries
     * into the next move.
     */
    private float lastY;

    public CustomWheelView(Context context) {
        this(context, null);
    }

    public CustomWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        this.adapter = adapter;
        // A fresh slot array keeps views made by an earlier adapter from being reused.
        rows = new View[visibleItems];
        // Clamps into the new adapter's range; with zero items, min gives −1 and max makes it 0.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        fill();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // Calling this before setViewAdapter only resizes the slots, and fill then returns with no
        // rows.
        rows = new View[count];
        fill();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item, kept within the adapter's items, and tells the changing listeners.
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // For 10 items, an index of 12 becomes 9 and −3 becomes 0.
        int item = Math.max(0, Math.min(index, count - 1));
        // No listener is called when there are no items or the clamped index is unchanged.
        if (count == 0 || item == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = item;
        // Rows are rebuilt before listeners run, so they see the new item in the middle.
        fill();
        // Iterates over a copy, so a listener may add listeners during the callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, item);
            listener.onWheelChanged(this, old, item);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        addChangingListener(listener);
    }

    public void addOnWheelChangedListener(OnWheelChangedListener listener) {
        addChangingListener(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // Centres the current item: with 5 rows and item 0, first is −2, so rows 0 and 1 are blank
        // and item 0 sits in row 2.
        int first = currentItem - visibleItems / 2;
        for (int row = 0; row < visibleItems; row++) {
            int index = first + row;
            // Only in-range rows store their view back into rows; blank placeholders are new each
            // time and never reused.
            View view = index >= 0 && index < adapter.getItemsCount()
                    ? rows[row] = adapter.getItem(index, rows[row], this) : new View(getContext());
            // Height 0 with weight 1 gives every row an equal share of the wheel's height.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes every touch from its children, so item views never receive clicks; all dragging
        // comes to onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Guards against division by zero before layout, when getHeight is 0.
        int rowHeight = Math.max(1, getHeight() / Math.max(1, visibleItems));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up moves forward in the items. With rowHeight 40, a 90px upward drag
                // gives 2 steps; lastY moves 80px, and the remaining 10px count toward the next
                // step.
                int steps = (int) ((lastY - event.getY()) / rowHeight);
                if (steps != 0) {
                    lastY -= steps * rowHeight;
                    // setCurrentItem clamps at either end, so dragging past the last item keeps it
                    // current without more change events.
                    setCurrentItem(currentItem + steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture also ends scrolling, so listeners always get a finish after a
            // start.
            case MotionEvent.ACTION_CANCEL:
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
