/*
 * Shows a pull-to-refresh, load-more list of tiny app entries with a search header, and returns
 * the chosen entry to the caller as an Intent extra under "selected_tiny_app_item" with result
 * code 1003. onCreate binds views, then setupRecyclerView asks the presenter for data. The
 * presenter answers through showData, which builds or extends the adapter and then calls
 * startRefreshing, and later reports through showLoadResult, which settles the load-more footer
 * and hides the spinner. A pick made in TinyAppSearchActivity comes back through onActivityResult
 * and is forwarded unchanged. A global layout listener tracks the soft keyboard height and, when a
 * CommentConfig is set, scrolls the list so the targeted row sits above the keyboard.
 */
package com.lj.im.ui.view.tinyapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.im.ui.entity.TinyAppEntity;
import com.lj.im.ui.utils.ActivityTracker;
import com.lj.im.ui.utils.CommentConfig;
import com.lj.im.ui.view.tinyapp.adapter.TinyAppContactAdapter;
import com.lj.im.ui.view.tinyapp.contract.TinyAppListContract;
import com.lj.im.ui.view.tinyapp.presenter.TinyAppListController;
import com.lj.im.ui.widget.IMTitleBar;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;
import com.zaldalin.jm.R;

import java.util.List;

public class TinyAppActivity extends BaseAppCompatActivity implements
        BaseQuickAdapter.RequestLoadMoreListener,TinyAppListContract.TinyAppListView {

    /**
     * Created on the first showData call and reused after that; showLoadResult and startRefreshing
     * dereference it without a null check, so they expect showData to have run first.
     */
    private TinyAppContactAdapter tinyAppAdapter;
    /**
     * Also marks that setupRecyclerView has already configured the list.
     */
    private LinearLayoutManager linearLayoutManager;


    @BindView(R.id.itb_tiny_app)
    IMTitleBar mTitleBar;
    @BindView(R.id.rv_tiny_app)
    RecyclerView mCircleRv;
    @BindView(R.id.srl_tiny_app)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.bodyLayout)
    LinearLayout bodyLayout;

    /**
     * Stamped by startRefreshing; showLoadResult measures against it to keep the spinner visible
     * for a minimum time.
     */
    private long lastRefreshTime;
    /**
     * Last keyboard height the layout listener measured, in pixels; a new measurement only acts
     * when it differs from this value.
     */
    private int keyboardHeight;
    private int statusBarHeight;
    private int replyOffset;
    private int navigationBarHeight;
    private CommentConfig commentConfig;
    /**
     * Root view height captured when the keyboard height last changed; calculateOffset reads it.
     */
    private int rootHeight;

    @Override
    public MvpView getMvpView() {
        return getTinyAppView();
    }

    @Override
    public MvpPresenter getMvpPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiny_app);
        // Views must be bound before the setup calls below, since each of those calls dereferences
        // bound fields.
        ButterKnife.bind(this);
        ActivityTracker.track(this, getClass());
        setupTitleBar();
        setupRecyclerView();
        setupRefreshLayout();
        listenKeyboardHeight();
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Logger.d("TinyAppActivity", "onRefresh  127---->");
                ((TinyAppListContract.TinyAppListPresenter) getPresenter()).loadData();
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.name_color, R.color.color_325fe6);
    }

    private void setupTitleBar() {

        mTitleBar.setTextLeft(getString(R.string.back));
        mTitleBar.setTextLeftColor(getResources().getColor(R.color.color_333333));
        mTitleBar.setLeftImageResource(R.mipmap.ic_header_back);
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleBar.setTextCenter("选择小程序");
    }

    private void setupRecyclerView() {
        // The first call configures the layout manager and divider and requests data; a later call
        // only reloads when an adapter exists but holds no items.
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(this);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_horizontal));

            mCircleRv.addItemDecoration(itemDecoration);
            mCircleRv.setLayoutManager(linearLayoutManager);

            ((TinyAppListContract.TinyAppListPresenter) getPresenter()).loadData();
        } else if (tinyAppAdapter != null && tinyAppAdapter.getData().size() == 0) {
            // 列表为空时重新加载
            ((TinyAppListContract.TinyAppListPresenter) getPresenter()).loadData();
        }
    }

    // 加载更多
    @Override
    public void onLoadMoreRequested() {
        ((TinyAppListContract.TinyAppListPresenter) getPresenter()).loadMore();
    }

    /**
     * 显示加载结果
     */
    @Override
    public void showLoadResult(boolean refresh, boolean isLoadSuccess) {
        long oldTime = lastRefreshTime;
        long currentTime = System.currentTimeMillis();
        // A successful refresh re-enables the load-more that startRefreshing turned off; a
        // successful load-more marks the end of data with the footer hidden (argument true); any
        // failure shows the load-more failure footer.
        if (isLoadSuccess) {
            if (refresh) {
                tinyAppAdapter.setEnableLoadMore(true);
                tinyAppAdapter.loadMoreComplete();
            } else {
                tinyAppAdapter.loadMoreEnd(true);
            }
        } else {
            tinyAppAdapter.loadMoreFail();
        }

        // If the refresh started at least 600 ms ago, the spinner hides at once; otherwise it
        // waits a full 600 ms. For example, a refresh started at 1000 with the result at 1300
        // gives 300 < 600, so the delay stays 600 rather than the remaining 300.
        long delay = 600;
        if (currentTime - oldTime >= delay) {
            delay = 0;
        }

        mCircleRv.postDelayed(new Runnable() {
            public void run() {
                // Guarded because the posted runnable may run after unbind has set the bound
                // fields to null.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        }, delay);
        tinyAppAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the one the search header uses, and 1003 is the code
        // TinyAppSearchActivity sets when an entry is picked; the entry is re-wrapped under the
        // same key and code, so the caller sees the same result as from a direct tap.
        if (requestCode == 100 && resultCode == 1003) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                TinyAppEntity tinyAppEntity = (TinyAppEntity) bundle.getSerializable("selected_tiny_app_item");
                Intent i = new Intent();
                i.putExtra("selected_tiny_app_item", tinyAppEntity);
                setResult(1003, i);
                finish();
            }
        }
    }


    @Override
    public void showData(List<TinyAppEntity> list) {

        Logger.d("TinyAppActivity", "initTinyAppRvAdapter  195---->" + list);

        // The first delivery creates the adapter, wires load-more and item taps, and inserts the
        // search header before attaching the adapter; later deliveries append to the existing
        // data.
        if (tinyAppAdapter == null) {
            tinyAppAdapter = new TinyAppContactAdapter(list);
            tinyAppAdapter.setOnLoadMoreListener(this, mCircleRv);
            tinyAppAdapter.setListener(new TinyAppContactAdapter.OnContactClickListener() {
                @Override
                public void onItemClick(TinyAppEntity item) {
                    Logger.d("TinyAppActivity", "item  186---->" + item);
                    Intent i = new Intent();
                    i.putExtra("selected_tiny_app_item", item);
                    setResult(1003, i);
                    finish();
                }
            });

            addSearchHeader();
            // Attaching only when no adapter is set avoids replacing one already on the
            // RecyclerView.
            if (mCircleRv.getAdapter() == null) {
                mCircleRv.setAdapter(tinyAppAdapter);
            }

        } else {
            tinyAppAdapter.addData(list);
        }
        // Every delivery, first or appended, starts a refresh cycle, which shows the spinner and
        // disables load-more until showLoadResult runs.
        startRefreshing();
    }

    private void startRefreshing() {
        tinyAppAdapter.setEnableLoadMore(false);
        mRefreshLayout.setRefreshing(true);
        lastRefreshTime = System.currentTimeMillis();
        ((TinyAppListContract.TinyAppListPresenter) getPresenter()).refresh();
    }

    private void addSearchHeader() {

        // Inflated against the RecyclerView's parent to get layout params but not attached,
        // because the adapter decides where the header goes; index 0 keeps it above the list.
        View searchView = LayoutInflater.from(getContext()).inflate(R.layout.include_layout_contact_search, (ViewGroup) mCircleRv.getParent(), false);
        FrameLayout rlSearch = (FrameLayout) searchView.findViewById(R.id.rl_msg_search);
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("TinyAppActivity", "come 234=================================");
                // Request code 100 must match the check in onActivityResult, or the picked entry
                // is never forwarded.
                ActivityNavigator.startActivityForResult(TinyAppActivity.this, TinyAppSearchActivity.class, 100);
            }
        });
        tinyAppAdapter.addHeaderView(searchView, 0);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public TinyAppListContract.TinyAppListView getTinyAppView() {
        return this;
    }

    public TinyAppListContract.TinyAppListPresenter createPresenter() {
        return new TinyAppListController();
    }

    private void listenKeyboardHeight() {
        bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                bodyLayout.getWindowVisibleDisplayFrame(r);
                // These local variables shadow the statusBarHeight and rootHeight fields; only
                // rootHeight is copied to its field, through TinyAppActivity.this.
                int statusBarHeight = AndroidUtils.getStatusBarHeight(getContext());
                //获取整个布局高度
                int rootHeight = bodyLayout.getRootView().getHeight();

                if (r.top != statusBarHeight) {
                    //沉浸式状态栏时r.top为0，统一使用状态栏高度
                    r.top = statusBarHeight;
                }

                //键盘高度 = 布局高度 - 可见高度
                int keyHeight = rootHeight - (r.bottom - r.top);

                // With a root of 1920 px and r.top of 72, a closed keyboard leaves r.bottom at
                // 1920, so the height is 72, while an r.bottom of 1100 gives 1920 - 1028 = 892;
                // the code goes on only when the value differs from the stored one.
                if (keyHeight != keyboardHeight) {
                    //软键盘状态改变，通过高度判断软键盘是打开还是关闭
                    keyboardHeight = keyHeight;
                    TinyAppActivity.this.rootHeight = rootHeight;

                    // Heights of 150 px or more count as an open keyboard; smaller values, such as
                    // the closed-keyboard 72 above, do not scroll.
                    if (keyboardHeight >= 150) {

                        if (linearLayoutManager != null) {
                            // Scrolling needs a target row and a comment type, so nothing happens
                            // until commentConfig is set.
                            if (commentConfig != null) {
                                Log.d("TinyAppActivity", "commentConfig.circlePosition＝ " + commentConfig.circlePosition);
                                linearLayoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, calculateOffset(commentConfig));
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Returns the row's top offset from the top of the list so that the row lands just above the
     * keyboard. For example, root 1920, navigation bar 96, keyboard 892, status bar 72 and title
     * bar 144 give 716, and a REPLY adds replyOffset on top. Returns 0 for a null config.
     */
    private int calculateOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        //偏移距离 = 布局高度 - 导航栏高度 - 键盘高度 - 状态栏高度 - 标题栏高度
        int y = rootHeight - navigationBarHeight - keyboardHeight
                - statusBarHeight - mTitleBar.getHeight();
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            y += replyOffset;
        }
        return y;
    }
}
