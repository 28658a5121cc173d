/*
 * Shows a pageable list of public account cards with pull-to-refresh and a search header, and
 * returns the picked card as "selected_public_card_item" with result 1002. initRecyclerView asks
 * the presenter for data. The presenter hands pages to showList, which builds the adapter on the
 * first page and appends later ones, then starts refreshData. The presenter reports the outcome
 * through showResult, which sets the load-more state and stops the spinner. Picks made in
 * PublicCardSearchActivity (request 100) are relayed the same way. A global layout listener tracks
 * keyboard and screen height for computeCommentOffset.
 */
package com.lj.im.ui.view.card;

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
import com.lj.im.R;
import com.lj.im.R2;
import com.lj.im.ui.entity.PublicCardEntity;
import com.lj.im.ui.utils.ActivityTracker;
import com.lj.im.ui.utils.CommentConfig;
import com.lj.im.ui.view.card.adapter.PublicCardAdapter;
import com.lj.im.ui.view.card.contract.PublicCardSubContract;
import com.lj.im.ui.view.card.presenter.PublicCardPresenter;
import com.lj.im.ui.widget.IMTitleBar;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;

import java.util.List;

public class PublicCardActivity extends BaseAppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener, PublicCardSubContract.View {

    @BindView(R2.id.itb_card_public)
    IMTitleBar mTitleBar;

    @BindView(R2.id.rv_card_public)
    RecyclerView mCircleRv;

    @BindView(R2.id.srl_card_public)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Set in refreshData and read in showResult to keep the refresh spinner visible for a minimum
     * time.
     */
    private long lastRequestTime;//最后一次刷新或者加载更多的时间

    /**
     * Stays null until the first showList, and showResult and refreshData both assume it exists.
     */
    private PublicCardAdapter adapter;


    @BindView(R2.id.bodyLayout)
    LinearLayout bodyLayout;

    /**
     * Keyboard and screen heights are updated by the layout listener. The padding, reply and inset
     * values below are further inputs to computeCommentOffset.
     */
    private int keyboardHeight;

    private int screenHeight;

    private int listPaddingTop;

    private int replyOffset;
    private int bottomInset;

    //记录评论信息的属性
    private CommentConfig commentConfig;

    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_public);
        ButterKnife.bind(this);
        ActivityTracker.track(this,this.getClass());
        initTitleBar();
        initRecyclerView();
        initRefreshLayout();
        listenKeyboardChanges();
    }

    private void initRecyclerView(){
        // A null layoutManager marks the first call, which installs the decoration and manager and
        // loads data. The adapter is attached later, in showList. Any later call reloads only when
        // an adapter exists but holds no items.
        if(layoutManager==null){
            layoutManager = new LinearLayoutManager(this);
            DividerItemDecoration decoration =new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
            decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_horizontal));
            mCircleRv.addItemDecoration(decoration);
            mCircleRv.setLayoutManager(layoutManager);
            ((PublicCardSubContract.Presenter) getAttachedPresenter()).loadData();
        }else{
            if(adapter!=null&&adapter.getData().size()==0){
                ((PublicCardSubContract.Presenter) getAttachedPresenter()).loadData();
            }
        }
    }

    private void initTitleBar(){
        mTitleBar.setTextLeft(getString(R.string.back));
        mTitleBar.setTextLeftColor(getResources().getColor(R.color.color_333333));
        mTitleBar.setLeftImageResource(R.drawable.ic_header_back);
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setTextCenter("选择公众号");
    }


    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Logger.log("PublicCardActivity","onRefresh  119---->");
                ((PublicCardSubContract.Presenter) getAttachedPresenter()).loadData();
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.name_color,R.color.color_325fe6 );
    }



    @Override
    public void showResult(boolean refresh, boolean success) {
        // The spinner stays for the full 600 ms whenever the request was faster, not just for the
        // remainder. If cost is 250 ms, it stops 600 ms later; if cost is 800 ms, it stops at
        // once.
        long delayTime = 600;
        long cost = System.currentTimeMillis() - lastRequestTime;
        // On failure, load-more shows its failed state. A successful refresh turns load-more back
        // on, since refreshData turned it off. A successful load-more marks the end, with no
        // further pages requested.
        if (!success) {
            adapter.loadMoreFail();
        } else {
            if (refresh) {//加载最新数据
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
            } else {//加载更多加载
                adapter.loadMoreEnd(true);//将加载更多状态置为结束
            }
        }
        //	防止刷新消失的太快
        delayTime = cost >= delayTime ? 0 : delayTime;
        mCircleRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check covers a delayed run that fires after the views were unbound.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        }, delayTime);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showList(List<PublicCardEntity> publicList) {
        Logger.log("PublicCardActivity","initPublicCardRvAdapter  110---->"+publicList);
        // The first page builds the adapter with the list, hooks load-more to mCircleRv, adds the
        // search header and attaches the adapter once. Later pages are appended with addData.
        if(adapter==null){
            adapter = new PublicCardAdapter(publicList);
            adapter.setOnLoadMoreListener(this,mCircleRv);
            adapter.setOnItemClickListener(new PublicCardAdapter.OnCardClickListener() {
                @Override
                public void onItemClick(PublicCardEntity entity) {
                    Logger.log("PublicCardActivity","item  163---->"+entity);
                    Intent intent = new Intent();
                    intent.putExtra("selected_public_card_item",entity);
                    PublicCardActivity.this.setResult(1002,intent);
                    PublicCardActivity.this.finish();
                }
            });
            addSearchHeader();
            if(mCircleRv.getAdapter()==null){
                mCircleRv.setAdapter(adapter);
            }
        }else{
            adapter.addData(publicList);
        }
        refreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays a pick from PublicCardSearchActivity, started with request 100, with the same key
        // and result code.
        if(requestCode==100&&resultCode==1002){
            Bundle extras = data.getExtras();
            if(extras!=null){
                PublicCardEntity selected_public_card_item = (PublicCardEntity)extras.getSerializable("selected_public_card_item");
                Intent intent = new Intent();
                intent.putExtra("selected_public_card_item",selected_public_card_item);
                PublicCardActivity.this.setResult(1002,intent);
                PublicCardActivity.this.finish();
            }
        }
    }

    /**
     * Load-more is switched off while a refresh runs, so the two requests do not overlap.
     * showResult turns it back on after a successful refresh.
     */
    private void refreshData(){
        adapter.setEnableLoadMore(false);
        mRefreshLayout.setRefreshing(true);
        // Stamped before refresh, so the cost computed in showResult covers this request.
        lastRequestTime = System.currentTimeMillis();
        ((PublicCardSubContract.Presenter) getAttachedPresenter()).refresh();
    }


    /**
     * 添加搜索头
     */
    private void addSearchHeader() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        // The RecyclerView's parent supplies layout params, but attachToRoot is false because the
        // adapter takes ownership of the header.
        View headView = mInflater.inflate(R.layout.include_layout_contact_search, (ViewGroup) mCircleRv.getParent(), false);
        FrameLayout rlMsgSearch = (FrameLayout) headView.findViewById(R.id.rl_msg_search);
        rlMsgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("PublicCardActivity","come 151=================================");
                ActivityNavigator.startActivityForResult(PublicCardActivity.this,PublicCardSearchActivity.class,100);
            }
        });
        // Index 0 puts the search box above the cards.
        adapter.addHeaderView(headView,0);
    }


    @Override
    public MvpPresenter getPresenter() {
        return this.createPresenter();
    }

    @Override
    public MvpView getMvpView() {
        return this.getMvpView2();
    }

    public PublicCardSubContract.Presenter createPresenter() {
        return new PublicCardPresenter();
    }

    public PublicCardSubContract.View getMvpView2() {
        return this;
    }

    /**
     * Returns the activity itself, which the keyboard listener passes to getStatusBarHeight.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Called by the adapter when the list nears its end. The presenter answers through showList
     * and showResult.
     */
    @Override
    public void onLoadMoreRequested() {
        ((PublicCardSubContract.Presenter) getAttachedPresenter()).loadMore();
    }

    /**
     * 监听键盘的变化
     */
    private void listenKeyboardChanges() {
        bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
           .OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The top of the visible frame is forced to the status bar height, so the computed
                // gap includes the status bar. On a 1920 px screen with a 60 px status bar, the
                // hidden keyboard gives 1920 - (1920 - 60) = 60. With the visible bottom at 1120,
                // it gives 1920 - 1060 = 860.
                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);
                int statusBarH =  AndroidUtils.getStatusBarHeight(getContext());//状态栏高度
                int screenH = bodyLayout.getRootView().getHeight();
                if (r.top != statusBarH) {
                    r.top = statusBarH;
                }
                int keyboardH = screenH - (r.bottom - r.top);//计算键盘高度
                // Layout passes that leave the height unchanged return early, so the list is not
                // scrolled again and again.
                if (keyboardH == keyboardHeight) {
                    return;
                }
                keyboardHeight = keyboardH;
                screenHeight = screenH;//应用屏幕的高度

                // Heights are stored before this check, so the next time the keyboard opens it
                // counts as a change. A result under 150 px, like the 60 above, is treated as a
                // hidden keyboard.
                if (keyboardHeight < 150) {//说明是隐藏键盘的情况
                    return;
                }
                //偏移listview
                if (layoutManager != null && commentConfig != null) {
                    Log.d("PublicCardActivity", "commentConfig.circlePosition＝ " + commentConfig.circlePosition);
                    layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, computeCommentOffset
                       (commentConfig));
                }
            }
        });
    }

    /**
     * 计算需要向上滚动的距离
     */
    private int computeCommentOffset(CommentConfig config) {
        // A null config gives 0. For example, a screenHeight of 1920, a keyboard of 860, padding
        // and inset of 0 and a 144 px title give 916; a REPLY comment then adds replyOffset.
        int offset = 0;
        if (config == null) {
            return offset;
        }
        offset = screenHeight - listPaddingTop - keyboardHeight - bottomInset -
           mTitleBar.getHeight();
        if (config.commentType == CommentConfig.Type.REPLY) {
            offset += replyOffset;
        }
        return offset;
    }
}
