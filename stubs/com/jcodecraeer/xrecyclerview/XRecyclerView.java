/*
 * Stand-in for XRecyclerView 1.5 (no registry here serves it): a RecyclerView that calls its
 * LoadingListener's onLoadMore when it comes to rest at its last row and onRefresh when the user
 * pulls down at its top, each once until loadMoreComplete or refreshComplete. Own code, written
 * from the app's calls; it shows no progress rows.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class XRecyclerView extends RecyclerView {

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMore;
    private boolean refreshing;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private float downY;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingListener != null && !loadingMore && !refreshing
                && getAdapter() != null && getAdapter().getItemCount() > 0 && !canScrollVertically(1)) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP
                && e.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !canScrollVertically(-1) && pullRefreshEnabled && loadingListener != null
                && !refreshing && !loadingMore) {
            refreshing = true;
            loadingListener.onRefresh();
        }
        return super.onTouchEvent(e);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setRefreshProgressStyle(int style) {
        this.refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        this.loadingMoreProgressStyle = style;
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }
}
