/*
 * Stand-in for SmartRefreshLayout 1.0 (no registry here serves it): a FrameLayout around one
 * scrolling content view. When the content is at its end and the user pulls up (or a RecyclerView
 * content scrolls to its end), it shows a "loading" line at the bottom and calls its
 * OnLoadmoreListener, until finishLoadmore is called. Own code, written from the app's calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loading;
    private OnLoadmoreListener loadmoreListener;
    private TextView footer;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadmore();
                    }
                }
            });
        }
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setText("正在加载...");
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            View content = getChildAt(0);
            boolean pulledUp = downY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (pulledUp && content != null && !content.canScrollVertically(1)) {
                startLoadmore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startLoadmore() {
        if (!enableLoadmore || loading || loadmoreListener == null) {
            return;
        }
        loading = true;
        if (footer != null) {
            footer.setVisibility(VISIBLE);
        }
        loadmoreListener.onLoadmore(this);
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        // Only kept. This stub has no pull-down refresh at all, unlike SmartRefreshLayout, where
        // this switches that gesture on or off.
        this.enableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        // The success argument is ignored here and the footer is hidden at once.
        // SmartRefreshLayout instead passes success on to its footer as the outcome of the load.
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
