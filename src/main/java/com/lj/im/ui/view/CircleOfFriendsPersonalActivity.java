/*
 * Shows one person's feed list, or one circle entry with a shop header. launch packs a name, a
 * client number and a shop entity into the intent, and onCreate reads them together with the
 * optional circle code before it builds the title bar, list, refresh and comment input.
 * setupRecyclerView asks the presenter for feeds. showFeeds then creates or refills the adapter
 * and calls loadCircleData, which fetches either the circle's detail (circle code set) or the
 * person's list, and the presenter reports back through setLoadState. Tapping a comment stores a
 * CommentConfig, and a global layout listener uses it to scroll the tapped feed above the keyboard
 * once the keyboard opens.
 */
package com.lj.im.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.adapter.CircleOfFriendsAdapter;
import com.lj.im.ui.contract.CircleOfFriendsContract;
import com.lj.im.ui.contract.CircleOfFriendsSearchContract;
import com.lj.im.ui.entity.CircleOfFriendsEntity;
import com.lj.im.ui.entity.CircleOfFriendsPersonalEntity;
import com.lj.im.ui.entity.CircleOfFriendsShopEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.entity.ImCommentInfoDto;
import com.lj.im.ui.entity.ImLikeInfoDto;
import com.lj.im.ui.presenter.CircleOfFriendsPersonalPresenter;
import com.lj.im.ui.utils.ActivityTracker;
import com.lj.im.ui.utils.CircleNameUtils;
import com.lj.im.ui.utils.CommentConfig;
import com.lj.im.ui.widget.CommentInputView;
import com.lj.im.ui.widget.IMTitleBar;
import com.lj.im.ui.widget.autolink.AutoLinkTextView;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;
import com.zaldalin.jm.R;

import java.util.List;

public class CircleOfFriendsPersonalActivity extends BaseAppCompatActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, CircleOfFriendsSearchContract.View2 {
    protected static final String logTag = CircleOfFriendsPersonalActivity.class.getSimpleName();

    /**
     * Intent extra keys shared by launch and onCreate. The parcelable entity and the circle code
     * travel as separate extras.
     */
    public static String personalKey = "key_bundle_circle_personal";
    public static String circleCodeKey = "key_bundle_circle_code";

    @BindView(R.id.bodyLayout)
    LinearLayout bodyLayout;
    @BindView(R.id.ctb_fcof_title)
    IMTitleBar mTitleBar;
    @BindView(R.id.rv_fcof_circle)
    RecyclerView mCircleRv;
    @BindView(R.id.wrl_fcof_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.civ_cof_comment)
    CommentInputView mChatInputView;

    /**
     * 朋友圈到当前页,顶部列表
     */
    private ViewGroup headerContainer;
    private ImageView avatarView;
    private TextView nameView, wxInfoView, shopInfoView;
    private ImageView sexIconView;
    /**
     * 用户朋友圈到当前页,顶部列表数据
     */
    private CircleOfFriendsPersonalEntity personalEntity;
    /**
     * Empty or null selects personal-list mode; any other value selects circle-detail mode, as
     * tested by hasCircleCode. Detail mode also decides the header, the dividers, paging and
     * pull-to-refresh.
     */
    private String circleCode;
    /**
     * Set when a request starts in loadCircleData and read by setLoadState to decide how long the
     * refresh spinner stays.
     */
    private long lastRequestTime;
    private LinearLayoutManager layoutManager;

    /**
     * These measurements are cached by the keyboard listener and scrollToComment, then combined in
     * calculateCommentOffset. keyboardHeight also holds the last seen value, so the listener only
     * reacts when it changes.
     */
    private int screenHeight;            //屏幕高度
    private int inputViewHeight;         //输入框高度
    private int keyboardHeight;          //键盘高度
    private int commentItemHeight;       //评论条目高度
    /**
     * Recomputed only when the replied-to comment view is found on screen; otherwise it keeps its
     * previous value.
     */
    private int replyOffset; // 点击评论回复的子项item偏移量
    /**
     * Set by showCommentInput, including for self-replies that return early, and read by the
     * keyboard listener to choose the feed to scroll to.
     */
    private CommentConfig commentConfig; // 评论配置

    /**
     * Null until the first showFeeds call; refreshItem checks for that.
     */
    private CircleOfFriendsAdapter adapter;//朋友圈适配器
    /**
     * Inflated in setupRecyclerView and attached only when a load finishes with no data.
     */
    private View emptyView;//空数据

    @Override
    public MvpView getMvpView() {
        return getCircleView();
    }

    @Override
    public MvpPresenter createMvpPresenter() {
        return createPresenter();
    }

    /**
     * 构造群体跳转
     *
     * @param context
     */
    public static void launch(Context context, String clientNoWx, String name, String circleCode, CircleOfFriendsShopEntity circleOfFriendsShopEntity) {
        // Only the name, client number and shop entity are set on the entity. The circle code goes
        // in its own extra, and an empty code opens personal-list mode, as openPersonalPage does.
        Bundle bundle = new Bundle();
        CircleOfFriendsPersonalEntity personalEntity = new CircleOfFriendsPersonalEntity();
        personalEntity.setName(name);
        personalEntity.setClientNoWx(clientNoWx);
        personalEntity.setShopEntity(circleOfFriendsShopEntity);
        bundle.putParcelable(personalKey, personalEntity);
        bundle.putString(circleCodeKey,circleCode);
        ActivityNavigator.startActivity(context, CircleOfFriendsPersonalActivity.class, bundle);
    }

    /**
     * getPresenter() is later cast both to the search contract's Presenter and, in showFeeds, to
     * CircleOfFriendsContract.Presenter, so the object returned here must implement both or the
     * cast throws.
     */
    public CircleOfFriendsSearchContract.Presenter createPresenter() {
        return new CircleOfFriendsPersonalPresenter();
    }

    public CircleOfFriendsSearchContract.View2 getCircleView() {
        return this;
    }

    /**
     * 创建数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置主题背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //设置页面资源
        setContentView(R.layout.layout_circle_of_friends);
        //注册堆栈管理
        ActivityTracker.register(this, getClass());
        // 获取用户朋友圈到当前页,顶部列表数据
        Intent intent = getIntent();
        // The extras must be read before setupTitleBar, which reads the entity's name, and before
        // setupRecyclerView, which checks circleCode and starts the first load.
        personalEntity = (CircleOfFriendsPersonalEntity) intent.getParcelableExtra(personalKey);
        circleCode = intent.getStringExtra(circleCodeKey);
        //绑定视图
        ButterKnife.bind(this);
        //初始化标题栏
        setupTitleBar();
        //设置列表
        setupRecyclerView();
        //设置刷新
        setupRefreshLayout();
        //设置输入框
        setupInputView();
        //设置输入框键盘显示，隐藏状态监测
        setupKeyboardListener();
    }

    /**
     * 有查询条件时添加顶部头部并绑定用户信息
     */
    private void addHeaderIfNeeded() {
        // Runs after every completed load, from setLoadState. The header needs both a circle code
        // and the entity, and the adapter must already exist because inflateHeader adds to it.
        if (hasCircleCode() && personalEntity != null) {
            inflateHeader();
            bindHeader(personalEntity.getShopEntity());
        }
    }

    /**
     * 检查是否含有查询条件
     */
    private boolean hasCircleCode() {
        return !TextUtils.isEmpty(circleCode);
    }

    /**
     * 顶部列表
     */
    private void inflateHeader() {
        // Inflated against the list's parent with attachToRoot false, so layout params resolve
        // without attaching the view; it is then inserted as the adapter's first header.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.item_circle_header,
                (ViewGroup) mCircleRv.getParent(), false);
        headerContainer = (ViewGroup) header.findViewById(R.id.rlyt_ich_container);
        avatarView = (ImageView) header.findViewById(R.id.iv_ich_avatar);
        nameView = (TextView) header.findViewById(R.id.tv_ich_name);
        wxInfoView = (TextView) header.findViewById(R.id.tv_ich_wx_info);
        shopInfoView = (TextView) header.findViewById(R.id.tv_ich_shop_info);
        sexIconView = (ImageView) header.findViewById(R.id.iv_ich_sex_icon);
        adapter.addHeaderView(header, 0);
    }

    /**
     * 绑定顶部头部列表
     *
     * @param shopEntity
     */
    private void bindHeader(CircleOfFriendsShopEntity shopEntity) {
        // shopEntity is dereferenced directly, so it must be non-null. The avatar loads as a
        // bitmap, caches the source on disk, and uses the default avatar as both placeholder and
        // error image.
        Glide.with(getContext()).load(ImUiManager.resolveUrl(shopEntity.getHeadAddress())).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(false)
                .error(R.drawable.default_avatar).fitCenter().placeholder(R.drawable.default_avatar).dontAnimate()
                .into(avatarView);
        nameView.setText(shopEntity.getWxNickname());
        String wxInfo = String.format(getString(R.string.wx_tip), shopEntity.getNoWx());
        wxInfoView.setText(wxInfo);
        String shopInfo = String.format(getString(R.string.shop_tip), shopEntity.getShopName());
        shopInfoView.setText(shopInfo);
        String sex = shopEntity.getSex();
        // An empty or "UNKNOWN" sex (any case) hides the icon. Any other value shows it, with
        // "MALE" (any case) mapped to the man icon and everything else to the woman icon; for
        // example, "male" gives man and "F" gives woman.
        int sexVisible = (TextUtils.isEmpty(sex) || "UNKNOWN".equalsIgnoreCase(sex)) ? View.GONE : View.VISIBLE;
        sexIconView.setVisibility(sexVisible);

        if (View.VISIBLE == sexIconView.getVisibility()) {
            int sexIconRes = "MALE".equalsIgnoreCase(sex) ? R.drawable.man : R.drawable.woman;
            sexIconView.setImageResource(sexIconRes);
        }
    }

    /**
     * 设置键盘显示，隐藏状态监测
     */
    private void setupKeyboardListener() {
        //布局变化时检测键盘高度
        bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                bodyLayout.getWindowVisibleDisplayFrame(r);
                //获取状态栏高度
                int statusBarHeight = AndroidUtils.getStatusBarHeight(CircleOfFriendsPersonalActivity.this);
                //获取屏幕的高度
                int screenHeight = bodyLayout.getRootView().getHeight();
                // Pinning the top to the status bar height makes the result depend only on the
                // frame bottom. For example, screen 1920, status bar 60 and frame bottom 1100 give
                // a keyboard of 1920 - 1040 = 880; with the keyboard closed and bottom 1920 the
                // result is just 60.
                if (r.top != statusBarHeight) {
                    // 以状态栏高度作为可见区域顶部
                    r.top = statusBarHeight;
                }

                //减掉可见区域高度，得到键盘高度
                int keyboardHeight = screenHeight - (r.bottom - r.top);
                //键盘高度变化回调
                if (keyboardHeight != CircleOfFriendsPersonalActivity.this.keyboardHeight) {
                    CircleOfFriendsPersonalActivity.this.keyboardHeight = keyboardHeight;
                    CircleOfFriendsPersonalActivity.this.screenHeight = screenHeight;

                    // The input height is taken at each change. The 150 px threshold then
                    // separates an open keyboard from the small leftover seen when it is closed,
                    // and both layoutManager and commentConfig must exist, so the first layout
                    // pass and plain list use do not scroll.
                    inputViewHeight = mChatInputView.getHeight();

                    //非初始化调用
                    if (keyboardHeight >= 150 && null != layoutManager && null != commentConfig) {
                        //说明是Show输入框事件
                        int commentViewOffset = calculateCommentOffset(commentConfig);
                        //点击评论置顶显示
                        layoutManager.scrollToPositionWithOffset(commentConfig.feedPosition, commentViewOffset);
                    }
                }
            }
        });
    }

    /**
     * 计算评论第一条偏移距离
     */
    private int calculateCommentOffset(CommentConfig config) {
        // The offset is measured from the list top and puts the feed's bottom just above the input
        // bar. For example, screen 1920, item 400, keyboard 880, input 120 and title 140 give 380.
        // A reply adds replyOffset, so the chosen comment lands there instead of the feed's
        // bottom.
        int result;
        if (config == null) {
            result = 0;
        } else {
            result = (screenHeight - commentItemHeight - keyboardHeight - inputViewHeight - mTitleBar.getHeight());
            if (config.type == CommentConfig.Type.REPLY) {
                result += replyOffset;
            }
        }
        return result;
    }

    @Override
    public void showCommentInput(int visibility, CommentConfig commentConfig) {
        // The config is stored before the self-reply check, so the keyboard listener still sees it
        // even when this method returns early.
        this.commentConfig = commentConfig;
        Logger.debug(logTag, "updateEditTextBodyVisible visibility: " + visibility + ",commentConfig = " + commentConfig + ",circleOfFriendsShopEntity = " + personalEntity.getShopEntity());

        if (commentConfig != null && commentConfig.type == CommentConfig.Type.REPLY
                && commentConfig.replyTo != null) {
            // A reply to a comment whose username equals the shop entity's noWx is ignored, and no
            // input is shown.
            String username = commentConfig.replyTo.getUsername();
            String noWx = this.personalEntity.getShopEntity().getNoWx();
            if (username != null && username.equals(noWx)) {
                //自己回复自己
                return;
            }
        }

        // A null config skips setting the input's config and scrolling, and only toggles
        // visibility.
        if (null != commentConfig) {
            mChatInputView.setCommentConfig(commentConfig);
        }
        //定位上去
        scrollToComment(commentConfig);
        // Measuring runs before the input is shown, so commentItemHeight and replyOffset are ready
        // when the opening keyboard triggers the layout listener. Only VISIBLE and GONE are
        // handled; other values leave the input as it is.
        if (View.VISIBLE == visibility) {
            //显示
            mChatInputView.showInput();
        } else if (View.GONE == visibility) {
            mChatInputView.setInputVisibility(View.GONE);
        }
    }

    /**
     * 交给presenter处理该条朋友圈
     * @param position
     * @param circleOfFriendsEntity
     */
    @Override
    public void requestLike(int position, CircleOfFriendsEntity circleOfFriendsEntity) {
        ((CircleOfFriendsSearchContract.Presenter) getPresenter()).addLike(position,circleOfFriendsEntity,personalEntity.getShopEntity().getWxNickname());
    }

    /**
     * 打开该条动态发布者的朋友圈
     * @param item
     */
    @Override
    public void openPersonalPage(CircleOfFriendsEntity item) {
        // clientNoWx is passed only when optFlag is 2 and the item has a noWx, otherwise it is
        // empty. The empty circle code opens the new page in personal-list mode, reusing this
        // page's shop entity.
        String clientNoWx = item.getOptFlag().intValue() == 2 && !TextUtils.isEmpty(item.getNoWx()) ? item.getNoWx() : "";
        //跳转下层界面
        launch(this,clientNoWx,CircleNameUtils.getDisplayName(item),"",personalEntity.getShopEntity());
    }

    @Override
    public void showEmojiPackages(List<ExpressionPackageEntity> expressionPackages) {
        mChatInputView.setExpressionPackages(expressionPackages,null);
    }

    /**
     * 定位到评论
     *
     * @param config
     */
    private void scrollToComment(CommentConfig config) {
        if (null == config) {
            return;
        }

        // getChildAt takes an index among laid-out children, so the first visible position is
        // subtracted; for example, feed 7 with first visible 5 reads child 2. An off-screen feed
        // gives null, and the previous commentItemHeight stays.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View selectCircleItem = layoutManager.getChildAt(config.feedPosition - firstPosition);
        if (null != selectCircleItem) {
            AutoLinkTextView contentTv = (AutoLinkTextView) selectCircleItem.findViewById(R.id.tv_icct_content);
            commentItemHeight = selectCircleItem.getHeight();
        }

        if (config.type == CommentConfig.Type.REPLY && null != selectCircleItem) {
            //回复评论 item高度为所选评论的顶部
            RecyclerView rcvComments = (RecyclerView) selectCircleItem.findViewById(R.id.rcv_comments);
            if (null != rcvComments) {
                // commentPosition is used directly as a child index of the feed's comment list.
                View commentItem = rcvComments.getChildAt(config.commentPosition);
                if (null != commentItem) {
                    //找到要回复的评论view,计算出该view距离所属动态底部的距离
                    replyOffset = 0;
                    View parentView = commentItem;
                    // Walks up from the comment view to the feed view. At each level it adds the
                    // gap between the child's bottom and its parent's height, which sums to the
                    // distance from the comment's bottom to the feed's bottom; for example, gaps
                    // of 30 and 50 give 80. The walk also stops at a null parent.
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (null != parentView) {
                            replyOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (null != parentView && parentView != selectCircleItem);
                }
            }
        }
    }

    /**
     * 设置输入框
     *
     * @see CommentInputView 输入框
     */
    private void setupInputView() {
        // 输入框初始
        mChatInputView.attach(this, mRefreshLayout);
        //设置输入框监听
        mChatInputView.setInputViewListener(new CommentSubmitListener());
        //列表触发监听
        mCircleRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触摸列表时收起输入框和键盘
                mChatInputView.setInputVisibility(View.GONE);
                mChatInputView.hideKeyboard();
                // Returning false leaves the touch to the list, so scrolling still works while any
                // touch collapses the input and keyboard.
                return false;
            }
        });
    }

    /**
     * 设置标题栏属性
     *
     * @see IMTitleBar
     */
    private void setupTitleBar() {
        mTitleBar.setTextLeft(getString(R.string.back));//返回界面
        mTitleBar.setTextLeftColor(getResources().getColor(R.color.color_333333));
        mTitleBar.setLeftImageResource(R.drawable.ic_header_back);//返回按钮
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // personalEntity is read without a null check here. The centre title is set only for a
        // non-empty name.
        String circleName = personalEntity.getName();
        if (!TextUtils.isEmpty(circleName)) {
            mTitleBar.setTextCenter(circleName);
        }
    }

    /**
     * 设置列表
     *
     * @see RecyclerView
     */
    private void setupRecyclerView() {
        // The null check makes this setup run once. The loadFeeds call is what eventually creates
        // the adapter through showFeeds.
        if (layoutManager == null) {
            //设置管理器
            layoutManager = new LinearLayoutManager(this);
            //设置分割线属性
            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_horizontal));
            // Dividers are added only in personal-list mode.
            if (TextUtils.isEmpty(circleCode)) {
                mCircleRv.addItemDecoration(itemDecoration);
            }
            //设置列表管理器
            mCircleRv.setLayoutManager(layoutManager);
            //加载空布局视图
            emptyView = getLayoutInflater().inflate(R.layout.include_im_empty_layout, (ViewGroup) mCircleRv.getParent(), false);
            //加载数据
            ((CircleOfFriendsSearchContract.Presenter) getPresenter()).loadFeeds();
        }
    }

    /**
     * 设定刷新
     *
     * @see SwipeRefreshLayout
     */
    private void setupRefreshLayout() {
        //设定刷新监听(刷新朋友圈)
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 加载数据
                ((CircleOfFriendsSearchContract.Presenter) getPresenter()).loadFeeds();
            }
        });
        //设定刷新属性
        mRefreshLayout.setColorSchemeResources(R.color.name_color, R.color.color_325fe6);
    }


    /**
     * 显示朋友圈列表
     *
     * @param feedsData 朋友圈信息
     */
    @Override
    public void showFeeds(List<CircleOfFriendsEntity> feedsData) {
        //加载数据至适配器
        if (null == adapter) {
            //创建适配器
            adapter = new CircleOfFriendsAdapter(feedsData, this, !hasCircleCode(), (CircleOfFriendsContract.Presenter) getPresenter());
            //设置加载更多监听及所在列表
            adapter.setOnLoadMoreListener(this, mCircleRv);
            //绑定列表适配器
            if (mCircleRv.getAdapter() == null) {
                mCircleRv.setAdapter(adapter);
            }
        } else {
            //更新数据: the repository hands over the list that the adapter already holds
            adapter.setNewData(feedsData);
        }
        // loadCircleData, called next, turns load-more off again while its request runs.
        // setLoadState re-enables it only when the result says more pages exist.
        adapter.setEnableLoadMore(TextUtils.isEmpty(circleCode));
        //请求朋友圈数据
        loadCircleData();
    }

    /**
     * 执行请求
     * 1.请求查询朋友圈
     * 2.更新刷新状态
     */
    private void loadCircleData() {
        // Paging is disabled and the spinner shown before the request starts. The recorded start
        // time feeds the spinner delay in setLoadState.
        adapter.setEnableLoadMore(false);
        mRefreshLayout.setRefreshing(true);
        lastRequestTime = System.currentTimeMillis();

        // Circle-code mode fetches that circle's detail; otherwise the person's list is refreshed
        // by client number.
        if (hasCircleCode()) {
            ((CircleOfFriendsSearchContract.Presenter) getPresenter()).loadCircleDetail(circleCode);
        } else {
            //查询朋友圈
            ((CircleOfFriendsSearchContract.Presenter) getPresenter()).refreshCircleList(personalEntity.getClientNoWx());
        }
    }

    /**
     * 加载状态变更
     *
     * @param hasMore      是否有下一页
     * @param success      whether the request succeeded
     */
    @Override
    public void setLoadState(boolean hasMore, boolean success) {
        // A fast response keeps the spinner a flat 600 ms, not the remainder. For example, a 200
        // ms request waits 600 ms, while a 700 ms request waits 0 and stops on the next posted
        // run.
        long requestCostTime = System.currentTimeMillis() - lastRequestTime;//本次请求耗时
        long delay = 0;
        if (requestCostTime < 600) {
            delay = 600;//耗时不足600毫秒时延迟600毫秒结束刷新
        }
        // Success with more pages re-enables paging. Success without more ends paging, with the
        // true argument asking the adapter to hide its end footer. Failure puts the adapter's
        // load-more footer into its failed state.
        if (success) {
            if (hasMore) {
                //设定允许加载
                adapter.setEnableLoadMore(true);
                // 刷新完成
                adapter.loadMoreComplete();
            } else {
                //加载完成
                adapter.loadMoreEnd(true);
            }
        } else {
            adapter.loadMoreFail();
        }
        //空数据处理
        if (adapter.getData().size() == 0 && emptyView != null) {
            //存在空条目
            adapter.setEmptyView(emptyView);
        }
        // Called on every completed load, so the header appears with the first result rather than
        // in onCreate.
        addHeaderIfNeeded();

        mCircleRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Pull-to-refresh stays usable only in personal-list mode.
                mRefreshLayout.setRefreshing(false);
                //用户加载布局可用
                mRefreshLayout.setEnabled(!hasCircleCode());
            }
        }, delay);
        // Rebinds the whole list after the state changes and any header insertion.
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取上下文
     * @return 当前上下文
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 销毁时
     */
    @Override
    protected void onDestroy() {
        // Undoes the ActivityTracker.register call made in onCreate.
        super.onDestroy();
        //注销堆栈拦截
        ActivityTracker.unregister(this);
    }

    /**
     * Called by the adapter when paging is enabled and the end of the list is reached. It always
     * pages the person's list by client number.
     */
    @Override
    public void onLoadMoreRequested() {
        ((CircleOfFriendsSearchContract.Presenter) getPresenter()).loadMoreCircleList(personalEntity.getClientNoWx());
    }

    @Override
    public void showLoadError(String msg) {
        // An empty or null message falls back to the generic request-failure text; the like and
        // comment error handlers below use the same rule.
        ToastUtil.showShortAppToast(TextUtils.isEmpty(msg) ? getString(R.string.request_fail) : msg);
    }

    /**
     * Refreshes the feed at position, counted after the adapter's headers.
     * @param position feed position
     */
    @Override
    public void refreshItem(int position) {
        // The header count is added to position. It is dropped if no result has arrived yet.
        if (adapter != null) {
            // For example, one header and position 2 update adapter row 3.
            int curCount = adapter.getHeaderLayoutCount() + position;
            adapter.notifyItemChanged(curCount);
        }
    }

    /**
     * 添加点赞
     * @param feedPosition 当前位置
     * @param likeInfoDto 点赞字段
     */
    @Override
    public void addLike(int feedPosition, ImLikeInfoDto likeInfoDto) {
        // In circle-code mode the position is shifted down by one before indexing the data, so 3
        // reads item 2; otherwise the position is the data index. The like is appended to the
        // entity's list, and the whole list rebinds.
        CircleOfFriendsEntity circleOfFriendsEntity = adapter.getData().get(hasCircleCode() ? feedPosition - 1 : feedPosition);
        circleOfFriendsEntity.getLikes().add(likeInfoDto);
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示错误提示
     * @param feedPosition 当前位置
     * @param errMsg 错误字段
     */
    @Override
    public void showLikeError(int feedPosition, String errMsg) {
        ToastUtil.showShortAppToast(TextUtils.isEmpty(errMsg) ? getString(R.string.request_fail) : errMsg);
    }

    /**
     * 添加评论
     * @param feedPosition 当前位置
     * @param commentInfoDto 评论字段
     */
    @Override
    public void addComment(int feedPosition, ImCommentInfoDto commentInfoDto) {
        // Uses the same index rule as addLike: minus one only in circle-code mode.
        CircleOfFriendsEntity circleOfFriendsEntity = adapter.getData().get(hasCircleCode() ? feedPosition - 1 : feedPosition);
        circleOfFriendsEntity.getComments().add(commentInfoDto);
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示错误提示
     * @param feedPosition 当前位置
     * @param errMsg 错误字段
     */
    @Override
    public void showCommentError(int feedPosition, String errMsg) {
        ToastUtil.showShortAppToast(TextUtils.isEmpty(errMsg) ? getString(R.string.request_fail) : errMsg);
    }

	/**
     * 评论提交监听事件
     */
    private class CommentSubmitListener implements CommentInputView.OnCommentSubmitListener {
        @Override
        public void submitComment(CommentConfig commentConfig, String commentContent) {
            // Text that is empty after trimming is rejected with a toast, and nothing is sent.
            if (!TextUtils.isEmpty(commentContent.trim())) {
                ImCommentInfoDto imCommentInfoDto = null;
                // For a reply, the comment at commentPosition in the feed's comment list becomes
                // the replied-to item. When that list is null or empty, null is passed instead.
                if (commentConfig.type == CommentConfig.Type.REPLY) {
                    List<ImCommentInfoDto> comments = commentConfig.feed.getComments();
                    if (null != comments && comments.size() > 0) {
                        imCommentInfoDto = comments.get(commentConfig.commentPosition);
                    }
                }
                ((CircleOfFriendsSearchContract.Presenter) getPresenter()).replyComment(commentConfig.feedPosition, commentConfig, commentContent, imCommentInfoDto, personalEntity.getShopEntity().getWxNickname());
            } else {
                ToastUtil.showShortAppToast(getString(R.string.chat_content_is_null));
            }
        }
    }
}
