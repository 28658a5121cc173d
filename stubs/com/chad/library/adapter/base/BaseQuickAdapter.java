/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9 (no registry here serves it): a RecyclerView
 * adapter over a list of items. It inflates the item layout, binds each item through convert,
 * reports item clicks, long clicks and child clicks, keeps a header, a footer and an empty view,
 * asks for the next page when the list reaches its end (load more) and for older items when it
 * reaches its top (up fetch). Own code, written from the app's calls.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unlike the library's adapter, this stub has no item animations and sets no span size lookup, so
 * in a GridLayoutManager the header, footer, empty and load more rows each take one cell instead
 * of the full width.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = 0x00000111;
    private static final int LOADING_VIEW = 0x00000222;
    private static final int FOOTER_VIEW = 0x00000333;
    private static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_MORE_DEFAULT = 1;
    private static final int LOAD_MORE_LOADING = 2;
    private static final int LOAD_MORE_FAIL = 3;
    private static final int LOAD_MORE_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    private boolean mLoadMoreEndGone;
    private int mLoadMoreStatus = LOAD_MORE_DEFAULT;

    private UpFetchListener mUpFetchListener;
    private boolean mUpFetchEnable;
    private boolean mUpFetching;
    private int mStartUpFetchPosition = 1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Shows item in the row that helper holds. */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /** Replaces the list and starts load more afresh. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoadMoreEndGone = false;
        }
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        notifyDataSetChanged();
    }

    /**
     * The whole list is refreshed with notifyDataSetChanged here, where the library notifies only
     * the inserted range.
     */
    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
        notifyItemRangeChanged(position + getHeaderLayoutCount(), mData.size() - position);
    }

    // ---------------------------------------------------------------- header, footer, empty view

    public int addHeaderView(View header, int index) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int childCount = mHeaderLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        detach(header);
        mHeaderLayout.addView(header, index);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return index;
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            createFooterLayout(footer.getContext());
        }
        detach(footer);
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        return mFooterLayout.getChildCount() - 1;
    }

    public void removeFooterView(View footer) {
        if (mFooterLayout == null) {
            return;
        }
        mFooterLayout.removeView(footer);
        if (mFooterLayout.getChildCount() == 0) {
            notifyDataSetChanged();
        }
    }

    private void createFooterLayout(Context context) {
        mFooterLayout = new LinearLayout(context);
        mFooterLayout.setOrientation(LinearLayout.VERTICAL);
        mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 1 while a header is shown, else 0. */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** The view shown in place of the items while the list is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** The frame that holds the empty view; null before setEmptyView. */
    public View getEmptyView() {
        return mEmptyLayout;
    }

    private boolean isEmptyShown() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // ---------------------------------------------------------------- load more

    /** Turns load more on: when the list shows its last row, listener is asked for the next page. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = listener;
        this.mRecyclerView = recyclerView;
        this.mLoadMoreEnable = true;
        this.mLoadMoreStatus = LOAD_MORE_DEFAULT;
        this.mLoadMoreEndGone = false;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (oldCount == 0 && newCount == 1) {
            mLoadMoreStatus = LOAD_MORE_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /** The page came in: the next end of the list asks again. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** There is no further page; the end row says so. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** There is no further page; with gone the end row is removed as well. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreEndGone = gone;
        mLoadMoreStatus = LOAD_MORE_END;
        if (gone) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /** The page failed; a tap on the end row asks again. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoadMoreStatus = LOAD_MORE_FAIL;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        if (mLoadMoreStatus == LOAD_MORE_END && mLoadMoreEndGone) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1
                || mLoadMoreStatus != LOAD_MORE_DEFAULT) {
            return;
        }
        mLoadMoreStatus = LOAD_MORE_LOADING;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        };
        if (mRecyclerView != null) {
            mRecyclerView.post(request);
        } else {
            request.run();
        }
    }

    private void bindLoadMoreView(TextView view) {
        switch (mLoadMoreStatus) {
            case LOAD_MORE_LOADING:
                view.setText("正在加载中...");
                break;
            case LOAD_MORE_FAIL:
                view.setText("加载失败，请点我重试");
                break;
            case LOAD_MORE_END:
                view.setText("没有更多数据");
                break;
            default:
                view.setText("");
                break;
        }
    }

    // ---------------------------------------------------------------- up fetch

    public void setUpFetchListener(UpFetchListener upFetchListener) {
        this.mUpFetchListener = upFetchListener;
    }

    public void setUpFetchEnable(boolean upFetch) {
        this.mUpFetchEnable = upFetch;
    }

    /** True while older items are being fetched, so the top row asks only once. */
    public void setUpFetching(boolean upFetching) {
        this.mUpFetching = upFetching;
    }

    /** The up fetch starts once a row at or above this position is shown. */
    public void setStartUpFetchPosition(int startUpFetchPosition) {
        this.mStartUpFetchPosition = startUpFetchPosition;
    }

    private void autoUpFetch(int position) {
        if (mUpFetchEnable && !mUpFetching && mUpFetchListener != null
                && position <= mStartUpFetchPosition) {
            mUpFetchListener.onUpFetch();
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        int items = isEmptyShown() ? 1 : mData.size();
        return getHeaderLayoutCount() + items + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (isEmptyShown()) {
            if (index == 0) {
                return EMPTY_VIEW;
            }
            index--;
        } else if (index < mData.size()) {
            return getDefItemViewType(index);
        } else {
            index -= mData.size();
        }
        return index < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** The view type of the item at position in the data list. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                detach(mHeaderLayout);
                holder = createBaseViewHolder(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                detach(mFooterLayout);
                holder = createBaseViewHolder(mFooterLayout);
                break;
            case EMPTY_VIEW:
                detach(mEmptyLayout);
                holder = createBaseViewHolder(mEmptyLayout);
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(createLoadMoreView(parent));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    /**
     * The load more row is a plain 40dp TextView with no progress bar, unlike the library's
     * default load more view.
     */
    private View createLoadMoreView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreStatus == LOAD_MORE_FAIL) {
                    mLoadMoreStatus = LOAD_MORE_DEFAULT;
                    notifyItemChanged(getLoadMoreViewPosition());
                }
            }
        });
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // This always builds a plain BaseViewHolder, while the library builds the adapter's own K
        // class by reflection. An adapter whose K is a subclass of BaseViewHolder therefore gets a
        // ClassCastException wherever the holder is used as that subclass.
        return (K) new BaseViewHolder(view);
    }

    private void bindViewClickListener(final K holder) {
        View view = holder.itemView;
        // The click and long click handlers are set whether or not a listener is registered, so
        // every row is clickable, and a listener set after the rows exist still hears clicks. The
        // library sets each handler only if its listener is already registered when the holder is
        // made.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (mOnItemClickListener != null && position >= 0) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                return mOnItemLongClickListener != null && position >= 0
                        && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
            }
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoUpFetch(position);
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView((TextView) holder.itemView);
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    // ---------------------------------------------------------------- listener types

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface UpFetchListener {
        void onUpFetch();
    }
}
