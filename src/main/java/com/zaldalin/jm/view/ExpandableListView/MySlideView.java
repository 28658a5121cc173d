/*
 * Row view that slides sideways to reveal an action area. It lays out the inflated content and
 * slide area horizontally and moves them by scrolling itself between 0 and slideWidth pixels.
 * MyExpandableListView feeds it move events, and onTouchEvent turns these into direct scrolls. On
 * release, settle picks open or closed and animates there through the Scroller, which
 * computeScroll advances on each redraw. smoothClose returns the row to 0 with animation and
 * resetScroll does so at once.
 */
package com.zaldalin.jm.view.ExpandableListView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.zaldalin.jm.R;

/**
 * 描述：侧滑控件
 */
public class MySlideView extends LinearLayout {
    /**
     * Starts as a dp value and is turned into pixels in initView. At a display density of 2, for
     * example, 100 becomes 200 px, which is the scrollX of a fully open row.
     */
    private int slideWidth = 100;
    private Scroller scroller;
    private OnSlideListener slideListener;
    private Context context;
    private LinearLayout contentLayout;


    private TextView urgentText;
    private Runnable longPressRunnable;
    private float lastX = 0;
    private float lastY = 0;
    int counter = 0;
    boolean isMoved;
    boolean isReleased;

    public MySlideView(Context context) {
        super(context);
        initView();
    }

    public MySlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    private void initView() {
        setOrientation(HORIZONTAL);
        this.context = getContext();
        scroller = new Scroller(context);

        View.inflate(context, R.layout.item_client_manager_slide, this);
        contentLayout = (LinearLayout) findViewById(R.id.ll_item_client_manager_slide_content);
        urgentText =(TextView)findViewById(R.id.ll_slide_urgent);
        slideWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, slideWidth, getResources().getDisplayMetrics()));
        //长按处理
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                System.out.println("mCounter--->>>"+counter);
                System.out.println("isReleased--->>>"+isReleased);
                System.out.println("isMoved--->>>" + isMoved);
                --counter;
                if (counter <= 0 && !isReleased && !isMoved) {
                    Log.i("SlideView", "mLongPressRunnable excuted");
                    if (slideListener != null) {
                    }
                }
            }
        };
    }
    public void setSlideListener(OnSlideListener listener) {
        slideListener = listener;
    }

    /**
     * 设置滑动中显示值。
     *
     * @param text
     */
    public void setSlideText(String text) {
        if (urgentText != null) {
            // Concatenating with an empty string turns a null argument into the text "null".
            urgentText.setText("" + text);
        }
    }
    /**
     *
     * @param contentView 设置滑动中要展示的 布局
     */
    public void setContentView(View contentView) {
        // The view is added after any views already in the content layout.
        contentLayout.addView(contentView);
    }

    /**
     * 重置位置
     */
    public void resetScroll() {
        // Jumps to closed at once, unlike smoothClose which animates there.
        if (getScrollX() != 0) {
            scrollTo(0, 0);
        }
    }
    /**
     * 取消展开
     */
    public void smoothClose() {
        if (getScrollX() != 0) {
            smoothScrollTo(0, 0);
        }
    }

    /**
     * Chooses the resting place from the current scrollX: within 20 px of closed it closes, within
     * 20 px of fully open it opens, and between the two it follows the drag direction. With
     * slideWidth 200, x 10 closes, x 190 opens, and x 100 opens only if toRight is true. At x 0 it
     * does nothing.
     */
    public void settle(boolean toRight) {
        int x = getScrollX();
        if (x != 0) {
            if (x < 20) {
                smoothScrollTo(0, 0);
            } else if (x < slideWidth - 20) {
                if (toRight) {
                    smoothScrollTo(slideWidth, 0);
                } else {
                    smoothScrollTo(0, 0);
                }
            } else {
                smoothScrollTo(slideWidth, 0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean res = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                lastX = x;
                lastY = y;
                //以竖直方向为主的滑动不处理
                if (Math.abs(deltaX) < Math.abs(deltaY) * 2) {
                    return true;
                }
                if (deltaX == 0) {
                    return true;
                }

                // A leftward finger move (negative deltaX) raises scrollX to reveal the right side.
                // The value is clamped to 0..slideWidth.
                float newScrollX = getScrollX() - deltaX;
                if (newScrollX < 0) {
                    newScrollX = 0;
                } else if (newScrollX > slideWidth) {
                    newScrollX = slideWidth;
                }
                scrollTo((int) newScrollX, 0);
                // Every horizontal move is consumed here, so the LinearLayout's own handling never
                // sees it.
                return true;
            case MotionEvent.ACTION_DOWN:
                // Records the start point for the first move delta; the down event still goes to
                // the default handling.
                lastX = ev.getX();
                lastY = ev.getY();
                res = super.onTouchEvent(ev);
                break;
            default:
                res = super.onTouchEvent(ev);
        }
        return res;
    }

    private void smoothScrollTo(int desX, int desY) {
        int currentX = getScrollX();
        int dx = desX - currentX;
        // The duration is three milliseconds per pixel, so closing from 150 takes 450 ms.
        // invalidate triggers the redraw that calls computeScroll.
        scroller.startScroll(currentX, 0, dx, 0, Math.abs(dx) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs on each redraw. While the Scroller has not finished, it applies the next offset and
        // posts another redraw, which keeps the animation going.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    public interface OnSlideListener {
    }
}
