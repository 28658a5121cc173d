/*
 * Extends the expandable list so that a mostly sideways drag on a row goes to that row's
 * MySlideView instead of scrolling the list. A touch-down records the start point and the row
 * under it. When a different row is touched, it also closes the row that was opened before. Moves
 * past the thresholds are forwarded to the row and mark the gesture as sliding. The release then
 * asks that row to settle open or closed, and every other event falls through to the normal list
 * handling.
 */
package com.zaldalin.jm.view.ExpandableListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

public class MyExpandableListView extends ExpandableListView {
    public MyExpandableListView(Context context) {
        super(context);
    }

    public MyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    float downX = 0;
    float downY = 0;
    /**
     * Adapter position under the last touch-down, or -1 when pointToPosition found no row there.
     */
    private int touchedPosition = -1;
    private MySlideView openedSlideView;
    boolean isSliding = false;
    /**
     * 判断水平滑动，进行子view的内部左右滚动
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isSliding = false;
                downX = x;
                downY = y;
                int currentPosition = pointToPosition((int) x, (int) y);
                if (touchedPosition != currentPosition) {
                    touchedPosition = currentPosition;
                    // 关闭已经打开的slideView
                    if (openedSlideView != null) {
                        openedSlideView.smoothClose();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //当竖直滑动超过30时不能进行左右的滑动,这就防止了，左右滑动的时候用户上下随意滑动导致不应该点亮的item被错误的点亮
                if (touchedPosition != -1 && Math.abs(downY - y) < 30 && Math.abs(downX - x) > 20) {
                    int first = getFirstVisiblePosition();
                    // getChildAt counts from the first visible row, so adapter position 7 with
                    // first visible position 5 is child 2.
                    if (getChildAt(touchedPosition - first) instanceof MySlideView) {
                        openedSlideView = ((MySlideView) getChildAt(touchedPosition - first));
                        //调用MySlideView的滑动函数处理滑动事件
                        openedSlideView.onTouchEvent(ev);
                        isSliding = true;
                    }
                    // The move is consumed even when the row is not a MySlideView, so the list
                    // does not scroll during a sideways drag.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isSliding) {
                    isSliding = false;
                    //松开手，使Item处于关闭或者展开状态
                    if (openedSlideView != null) {
                        // A finger that ended left of where it went down lets the row open. For
                        // example, down at 300 and up at 200 gives 100 > 0, so toRight is true.
                        openedSlideView.settle(downX - x > 0);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

}
