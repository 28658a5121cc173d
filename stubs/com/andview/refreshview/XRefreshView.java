/*
 * Stand-in for XRefreshView 3.6 (no registry here serves it): a LinearLayout around one scrolling
 * content view, with a status line above and below it. A pull down while the content is at its
 * top refreshes (XRefreshViewListener.onRefresh); a pull up while it is at its end, or, with auto
 * load more, a RecyclerView content scrolled to its end, loads more (onLoadMore), until stopRefresh,
 * stopLoadMore or setLoadComplete is called. Own code, written from the app's calls.
 */
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XRefreshView extends LinearLayout {

    private XRefreshViewListener listener;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean silenceLoadMore;
    private boolean hideFooterWhenComplete = true;
    private boolean refreshing;
    private boolean loading;
    private boolean loadComplete;
    private TextView header;
    private TextView footer;
    private View content;
    private float downY;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            LayoutParams params = (LayoutParams) content.getLayoutParams();
            params.height = 0;
            params.weight = 1;
        }
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore(silenceLoadMore);
                    }
                }
            });
        }
        header = statusLine("正在刷新...");
        addView(header, 0);
        footer = statusLine("正在加载...");
        addView(footer);
    }

    private TextView statusLine(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setText(text);
        view.setVisibility(GONE);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && content != null) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && !content.canScrollVertically(-1)) {
                startRefresh(true);
            } else if (-dy > slop && !content.canScrollVertically(1)) {
                startLoadMore(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh(boolean pullDown) {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        loadComplete = false;
        show(header, true);
        if (listener != null) {
            listener.onRefresh(pullDown);
        }
    }

    private void startLoadMore(boolean silence) {
        if (!pullLoadEnable || loadComplete || refreshing || loading) {
            return;
        }
        loading = true;
        if (footer != null) {
            footer.setText("正在加载...");
        }
        show(footer, !silence);
        if (listener != null) {
            listener.onLoadMore(silence);
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** Refreshes as if the user had pulled down. */
    public void startRefresh() {
        startRefresh(false);
    }

    public void stopRefresh() {
        refreshing = false;
        show(header, false);
    }

    public void stopLoadMore() {
        loading = false;
        show(footer, false);
    }

    /** With true, no further page is asked for until the next refresh. */
    public void setLoadComplete(boolean hasComplete) {
        loadComplete = hasComplete;
        loading = false;
        if (footer != null) {
            footer.setText("没有更多了");
        }
        show(footer, hasComplete && !hideFooterWhenComplete);
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setSilenceLoadMore(boolean silenceLoadMore) {
        this.silenceLoadMore = silenceLoadMore;
    }

    public void setHideFooterWhenComplete(boolean hide) {
        this.hideFooterWhenComplete = hide;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public interface XRefreshViewListener {

        /** isPullDown is true when the user pulled, false for startRefresh. */
        void onRefresh(boolean isPullDown);

        /** isSilence is true when the page is loaded without the footer line. */
        void onLoadMore(boolean isSilence);
    }

    /** A listener that ignores what it does not override. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}
