/*
 * Shows a feed of friend-circle posts with a shop profile header, pull-to-refresh, paging, likes
 * and an inline comment box, acting as the view for a presenter it creates and reaches through
 * getPresenter. onActivityCreated sets up the title bar, the list (which asks for feeds), refresh,
 * comment input and a keyboard observer. The presenter answers through the view callbacks:
 * showFeeds builds the adapter and header once and starts a circle-list refresh, setLoadState ends
 * the spinner and paging state, and addLike and addComment patch the adapter's data in place.
 * commentConfig and the measured heights are shared by the comment box, the keyboard observer and
 * getScrollOffset, so the tapped post can be scrolled above the keyboard.
 */
package com.lj.im.ui.view.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.im.dispatch.ContactDispatcher;
import com.lj.im.ui.ImUiManager;
import com.lj.im.ui.adapter.CircleOfFriendsAdapter;
import com.lj.im.ui.contract.CircleOfFriendsContract;
import com.lj.im.ui.contract.CircleOfFriendsShopContract;
import com.lj.im.ui.entity.CircleOfFriendsEntity;
import com.lj.im.ui.entity.CircleOfFriendsShopEntity;
import com.lj.im.ui.entity.ExpressionPackageEntity;
import com.lj.im.ui.entity.ImCommentInfoDto;
import com.lj.im.ui.entity.ImLikeInfoDto;
import com.lj.im.ui.presenter.CircleOfFriendsPresenter;
import com.lj.im.ui.utils.CircleNameUtils;
import com.lj.im.ui.utils.CommentConfig;
import com.lj.im.ui.utils.KeyboardHeightStore;
import com.lj.im.ui.view.ChatMainActivity;
import com.lj.im.ui.view.CircleOfFriendsPersonalActivity;
import com.lj.im.ui.view.SnsMsgUIActivity;
import com.lj.im.ui.widget.CommentInputView;
import com.lj.im.ui.widget.IMTitleBar;
import com.lj.im.ui.widget.autolink.AutoLinkTextView;
import com.lj.im.ui.widget.lazyviewpager.LazyPageUtils;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseFragment;
import com.zaldalin.jm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Header views, the adapter and the layout manager outlive a view recreation because rootView is
 * reused; only the ButterKnife-bound fields are cleared on unbind.
 */
public class CircleOfFriendsFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
    CircleOfFriendsShopContract.View2, ChatMainActivity.PageInfoReceiver, LazyPageUtils.LazyLoadable {

  private static final String TAG = "CircleOfFriendsFragment";

  private View rootView;
  private Unbinder binder;

  @BindView(R.id.ctb_fcof_title) IMTitleBar mTitleBar;
  @BindView(R.id.rv_fcof_circle) RecyclerView mCircleRv;
  @BindView(R.id.wrl_fcof_refresh) SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.civ_cof_comment) CommentInputView mChatInputView;
  @BindView(R.id.bodyLayout) LinearLayout bodyLayout;

  private ViewGroup headerContainer;
  private ImageView headerAvatar;
  private TextView headerName;
  private TextView headerWxInfo;
  private TextView headerShopInfo;
  private ImageView headerSexIcon;

  private LinearLayoutManager layoutManager;
  private CircleOfFriendsAdapter adapter;

  /**
   * Start time of the latest circle-list request, in milliseconds; setLoadState and onPageSelected
   * read it.
   */
  private long lastRefreshTime;

  /**
   * Heights captured by the keyboard observer and combined in getScrollOffset.
   */
  private int rootHeight;
  private int inputViewHeight;
  private int keyboardHeight;

  private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

  /**
   * Set by measureCommentPosition: the tapped post's height and, for replies, the space below the
   * replied comment inside that post.
   */
  private int itemHeight;
  private int replyOffset;
  /**
   * Last config passed to showCommentInput; while it is non-null the keyboard observer scrolls to
   * its post.
   */
  private CommentConfig commentConfig;
  private CircleOfFriendsShopEntity shopEntity;

  @Override public MvpView createMvpView() {
    return getContractView();
  }

  @Override public MvpPresenter createMvpPresenter() {
    return createPresenter();
  }

  public CircleOfFriendsShopContract.Presenter createPresenter() {
    return new CircleOfFriendsPresenter();
  }

  public CircleOfFriendsShopContract.View2 getContractView() {
    return this;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A kept root view still sits in its old parent and cannot be added to a new container.
    // Removing it from that parent first lets it be returned again.
    if (rootView != null) {
      ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
    } else {
      rootView = inflater.inflate(R.layout.layout_circle_of_friends, container, false);
    }
    // Binding runs on every call because onDestroyView unbinds the fields even when rootView
    // itself is kept.
    binder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The listener is removed before unbind because it reads bodyLayout and mChatInputView, which
    // unbind sets to null.
    if (keyboardListener != null) {
      bodyLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
      keyboardListener = null;
    }
    if (binder != null) {
      binder.unbind();
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initTitleBar();
    initRecyclerView();
    initRefreshLayout();

    initCommentInput();
    observeKeyboard();
  }

  private void initHeaderView() {
    // The list's parent supplies only layout params here; the view is not attached there, and the
    // adapter holds it as a header.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_circle_header, (ViewGroup) mCircleRv.getParent(), false);
    headerContainer = view.findViewById(R.id.rlyt_ich_container);
    headerAvatar = view.findViewById(R.id.iv_ich_avatar);
    headerName = view.findViewById(R.id.tv_ich_name);
    headerWxInfo = view.findViewById(R.id.tv_ich_wx_info);
    headerShopInfo = view.findViewById(R.id.tv_ich_shop_info);
    headerSexIcon = view.findViewById(R.id.iv_ich_sex_icon);

    // Index 0 puts this header ahead of all posts, so adapter rows are one above data indexes in
    // addLike and addComment.
    adapter.addHeaderView(view, 0);
    ((CircleOfFriendsShopContract.Presenter) getPresenter()).loadShopInfo();
  }

  private void bindShopInfo(final CircleOfFriendsShopEntity entity) {
    // Likes, comments and the reply self-check dereference this entity, so they depend on shop
    // info having been bound first.
    this.shopEntity = entity;
    Glide.with(getContext())
        .load(ImUiManager.resolveUrl(entity.getHeadAddress()))
        .asBitmap()
        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
        .skipMemoryCache(false)
        .error(R.drawable.default_avatar)
        .fitCenter()
        .placeholder(R.drawable.default_avatar)
        .dontAnimate()
        .into(headerAvatar);
    headerContainer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        CircleOfFriendsPersonalActivity.launch(CircleOfFriendsFragment.this.getActivity(), "", entity.getWxNickname(), "", entity);
      }
    });
    headerName.setText(entity.getWxNickname());
    Logger.debug("CircleOfFriendsFragment", "entity  183---->" + entity);
    String format = String.format(getString(R.string.wx_tip), entity.getNoWx());
    headerWxInfo.setText(format);
    String shopInfo = String.format(getString(R.string.shop_tip), entity.getShopName());
    headerShopInfo.setText(shopInfo);
    String sex = entity.getSex();
    // Empty or UNKNOWN sex hides the icon; otherwise MALE, in any case, picks the man icon and any
    // other value the woman icon.
    int sexVisible = TextUtils.isEmpty(sex) || "UNKNOWN".equalsIgnoreCase(sex) ? View.GONE : View.VISIBLE;
    headerSexIcon.setVisibility(sexVisible);
    if (headerSexIcon.getVisibility() == View.VISIBLE) {
      int res = "MALE".equalsIgnoreCase(sex) ?
          R.drawable.man : R.drawable.woman;
      headerSexIcon.setImageResource(res);
    }
  }

  private void initTitleBar() {
    mTitleBar.setTextLeft(getString(R.string.back));
    mTitleBar.setTextLeftColor(getResources().getColor(R.color.color_333333));
    mTitleBar.setLeftImageResource(R.drawable.ic_header_back);
    mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        getActivity().finish();
      }
    });
    mTitleBar.setTextCenter(getString(R.string.bottom_bar_circle));
    mTitleBar.setImageRight(R.drawable.sns_msg);

    mTitleBar.showRightImage();
    mTitleBar.setOnClickRightViewListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opening the message page resets the stored unread count to zero, then both the title
        // badge and the activity badge are redrawn from it.
        KeyboardHeightStore.setCount(0);
        updateUnreadSnsCount();
        ((ChatMainActivity)getActivity()).updateMessageBadge();
        Bundle bundle = new Bundle();
        // The shop profile goes to the message page under the personal page's key; it is null if
        // shop info has not arrived yet.
        bundle.putParcelable(CircleOfFriendsPersonalActivity.personalKey, shopEntity);
        ActivityNavigator.startActivity(getActivity(), SnsMsgUIActivity.class, bundle);
      }
    });

    updateUnreadSnsCount();
  }

  public void updateUnreadSnsCount() {
    int count = KeyboardHeightStore.getCount();
    Logger.debug(TAG, "count  230 ===> " + count);
    // The title bar is null after unbind, and this public method may run while no view is bound.
    if (mTitleBar != null) {
      mTitleBar.setUnreadSnsmsgCount(count);
    }
  }
  private void initRecyclerView() {
    // A null layout manager marks the first setup: the divider and manager are attached once and
    // feeds are loaded. A later view creation reuses the same list view, so feeds are reloaded
    // only if the adapter is empty.
    if (layoutManager == null) {
      layoutManager = new LinearLayoutManager(getContext());

      DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
      dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_horizontal));

      mCircleRv.addItemDecoration(dividerDecoration);
      mCircleRv.setLayoutManager(layoutManager);

      ((CircleOfFriendsShopContract.Presenter) getPresenter()).loadFeeds();
    } else {
      if (adapter != null && adapter.getData().size() == 0) {
        ((CircleOfFriendsShopContract.Presenter) getPresenter()).loadFeeds();
      }
    }
  }

  private void initRefreshLayout() {
    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        ((CircleOfFriendsShopContract.Presenter) getPresenter()).loadFeeds();
        ((ChatMainActivity)getActivity()).loadUnreadSnsCount();
      }
    });
    mRefreshLayout.setColorSchemeResources(R.color.name_color, R.color.color_325fe6);
  }

  public void hideCommentInput() {
    if (mChatInputView != null) {
      mChatInputView.updateVisibility(View.GONE);
    }
  }

  private void observeKeyboard() {
    keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {

        //r will be populated with the coordinates of your view that area still visible.
        Rect r = new Rect();
        bodyLayout.getWindowVisibleDisplayFrame(r);

        int statusBarHeight = AndroidUtils.getStatusBarHeight(getContext());

        final int height = bodyLayout.getRootView().getHeight();

        if (r.top != statusBarHeight) {
          //in this context, r.top is the height of the status bar
          r.top = statusBarHeight;
        }
        // Example: root height 1920 with r.top 60 and r.bottom 1100 gives a visible height of
        // 1040, so heightDiff is 880, taken as the keyboard height.
        int heightDiff = height - (r.bottom - r.top);
        // Only a change in the difference updates the stored heights, so relayouts in the same
        // keyboard state do nothing.
        if (heightDiff != keyboardHeight) {
          keyboardHeight = heightDiff;
          rootHeight = height;

          inputViewHeight = mChatInputView.getHeight();

          // A difference of 150 or more with a pending comment scrolls the tapped post so that it
          // ends just above the input and keyboard.
          if (keyboardHeight >= 150 && layoutManager != null && commentConfig != null) {
            Log.d(TAG, "commentConfig.circlePosition＝ " + commentConfig.circlePosition);
            layoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, getScrollOffset(commentConfig));
          }
        }
      }
    };
    bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
  }

  private int getScrollOffset(CommentConfig commentConfig) {
    if (commentConfig == null) {
      return 0;
    }
    // Space left above the tapped post once the keyboard, input and title bar are taken away.
    // Example: 1920 - 400 - 800 - 120 - 150 = 450, so the post's top is placed 450 px down the
    // list; a reply with replyOffset 60 gives 510, lowering the post so the replied comment, not
    // the post's bottom, meets the input.
    int listViewAndInputViewHeight = rootHeight - itemHeight - keyboardHeight - inputViewHeight - mTitleBar.getHeight();
    if (commentConfig.commentType == CommentConfig.Type.REPLY) {
      return listViewAndInputViewHeight + replyOffset;
    } else {
      return listViewAndInputViewHeight;
    }
  }

  @Override public void showCommentInput(int visibility, CommentConfig commentConfig) {
    this.commentConfig = commentConfig;

    // Replying to the shop's own account is ignored: commentConfig is still stored, but the input
    // stays as it was.
    if (commentConfig != null && commentConfig.commentType == CommentConfig.Type.REPLY && commentConfig.replyUser != null) {
      String toReplyUser = commentConfig.replyUser.getUsername();
      String loginUser = shopEntity != null ? shopEntity.getNoWx() : null;
      if (toReplyUser != null && toReplyUser.equals(loginUser)) {
        return;
      }
    }

    if (commentConfig != null) {
      mChatInputView.setCommentConfig(commentConfig);
    }

    measureCommentPosition(commentConfig);

    // View.VISIBLE opens the input and hides the bottom bar. View.GONE hides the input. Any other
    // value changes neither.
    if (visibility == View.VISIBLE) {
      mChatInputView.showInput();
      setBottomBarVisibility(View.GONE);
    } else if (View.GONE == visibility) {
      mChatInputView.updateVisibility(View.GONE);
    }
  }

  @Override public void requestLike(int itemPosition, CircleOfFriendsEntity entity) {
    ((CircleOfFriendsShopContract.Presenter) getPresenter()).addLike(itemPosition, entity, shopEntity.getWxNickname());
  }

  @Override public void openPersonalPage(CircleOfFriendsEntity entity) {
    String noWx = "";
    // Only optFlag 2 with a non-empty account passes that account on; every other post opens the
    // personal page with an empty account.
    int optFlag = entity.getOptFlag();
    if (optFlag == 2 && !TextUtils.isEmpty(entity.getNoWx())) {
      noWx = entity.getNoWx();
    }
    String remarkName = CircleNameUtils.getDisplayName(entity);

    CircleOfFriendsPersonalActivity.launch(getActivity(), noWx, remarkName, "", shopEntity);
  }

  @Override
  public void showEmojiPackages(List<ExpressionPackageEntity> packageEntities) {
    mChatInputView.setExpressionPackages(packageEntities, null);
  }

  private void measureCommentPosition(CommentConfig config){
    if(config != null){

      // The layout manager's children are only the visible rows, so the position is shifted by the
      // first visible one: position 5 with row 3 first visible is child 2. A post that is off
      // screen gives null and leaves the old measures in place.
      int firstIdx = layoutManager.findFirstVisibleItemPosition();
      View group = layoutManager.getChildAt(config.circlePosition - firstIdx);

      if (group != null) {
        AutoLinkTextView tvLinkText = group.findViewById(R.id.tv_icct_content);
        Log.i(TAG, "tvname = " + (tvLinkText != null ? tvLinkText.getText() : "null"));
        itemHeight = group.getHeight();
      }

      if(config.commentType == CommentConfig.Type.REPLY && group != null){
        RecyclerView listView = group.findViewById(R.id.rcv_comments);

        if(listView != null){
          View view = listView.getChildAt(config.commentPosition);

          if(view != null){
            // The loop climbs from the replied comment's view to the post view, adding at each
            // level the gap between the child's bottom and its parent's height. Example: a comment
            // ending at 80 in a list 100 high, inside a post 300 high where the list ends at 100,
            // gives 20 + 200 = 220.
            replyOffset= 0;
            // Sum the space below the reply item up to the circle item view
            do{
              int offset = view.getBottom();
              view = (View) view.getParent();
              if(view != null){
                replyOffset = replyOffset + view.getHeight() - offset;
              }
            }while(view != null && view != group);
          }
        }
      }

    }
  }

  private void initCommentInput() {
    mChatInputView.init(getActivity(), mRefreshLayout);
    mChatInputView.setInputViewListener(new CommentSendListener());
    // Any touch on the list closes the comment box and keyboard and restores the bottom bar;
    // returning false leaves the touch to the list, so scrolling still works.
    mCircleRv.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        mChatInputView.updateVisibility(View.GONE);
        mChatInputView.hideSoftInput();
        setBottomBarVisibility(View.VISIBLE);

        return false;
      }
    });
  }

  @Override public void showFeeds(List<CircleOfFriendsEntity> entities) {
    Logger.debug(CircleOfFriendsFragment.class.getSimpleName(), "initRvAdapter  457---->" + entities);
    // The adapter and header are built only for the first list. Later lists replace the existing
    // adapter's data: the repository hands over the same list each time, so adding it would show
    // each post again.
    if (adapter == null) {
      adapter = new CircleOfFriendsAdapter(entities, getActivity(), false, (CircleOfFriendsContract.Presenter) getPresenter());
      adapter.setOnLoadMoreListener(this, mCircleRv);
      // initHeaderView needs the adapter to exist, since it adds the header to it before asking
      // for shop info.
      initHeaderView();

      if (mCircleRv.getAdapter() == null) {
        mCircleRv.setAdapter(adapter);
      }
    } else {
      adapter.setNewData(entities);
    }
    requestCircleList();
  }

  /**
   * 初始化请求朋友圈列表
   */
  private void requestCircleList() {
    // Paging stays off while the refresh runs; setLoadState turns it back on when more pages
    // exist.
    adapter.setEnableLoadMore(false);
    mRefreshLayout.setRefreshing(true);
    // This start time sets the minimum spinner time in setLoadState and the staleness check
    // in onPageSelected.
    lastRefreshTime = System.currentTimeMillis();
    ((CircleOfFriendsShopContract.Presenter) getPresenter()).refreshCircleList();
  }

  /**
   * 下拉刷新列表
   *
   * @param hasMore
   * @param success
   */
  @Override public void setLoadState(boolean hasMore, boolean success) {
    long now = System.currentTimeMillis();
    // On success, more pages re-enable load-more and anything else marks the end of the list; on
    // failure the footer shows a load failure.
    if (success) {
      if (hasMore) {
        adapter.setEnableLoadMore(true);
        adapter.loadMoreComplete();
      } else {
        adapter.loadMoreEnd(true);
      }
    } else {
      adapter.loadMoreFail();
    }
    // The spinner stops at once if 600 ms or more have passed since the request, otherwise after a
    // full 600 ms: 250 ms elapsed gives 600, and 700 ms gives 0.
    long max = now - lastRefreshTime;
    long delay = max >= 600 ? 0 : 600;
    mCircleRv.postDelayed(new Runnable() {
      @Override public void run() {
        // The delayed stop can run after unbind, so the field is checked.
        if (mRefreshLayout != null) {
          mRefreshLayout.setRefreshing(false);
        }
      }
    }, delay);
    adapter.notifyDataSetChanged();
  }

  private void setBottomBarVisibility(int visible) {
    ((ChatMainActivity) getActivity()).setBottomBarVisibility(visible);
  }

  @Override
  public void onLoadMoreRequested() {
    ((CircleOfFriendsShopContract.Presenter) getPresenter()).loadMoreCircleList();
  }

  @Override
  public void showShopInfo(CircleOfFriendsShopEntity entity) {
    bindShopInfo(entity);
  }

  @Override
  public void refreshItem(int position) {
    if (adapter != null) {
      // Data positions exclude header rows: with one header, item 3 is adapter row 4.
      int realPosition = position + adapter.getHeaderLayoutCount();
      Logger.info(TAG, "更新视图位置：" + realPosition);
      adapter.notifyItemChanged(realPosition);
    }
  }

  /**
   * 点赞成功回调
   * @param itemPosition
   * @param info
   */
  @Override public void addLike(int itemPosition, ImLikeInfoDto info) {
    // itemPosition is treated as an adapter row, and minus one skips the single header; the like
    // is appended to the post and the whole list is redrawn.
    CircleOfFriendsEntity resp = adapter.getData().get(itemPosition - 1);
    List<ImLikeInfoDto> likes = resp.getLikes();
    likes.add(info);
    adapter.notifyDataSetChanged();
  }

  @Override public void showLikeError(int itemPosition, String errorMessage) {
    errorMessage = TextUtils.isEmpty(errorMessage) ? getString(R.string.request_fail) : errorMessage;
    ToastUtil.showShortAppToast(errorMessage);
  }

  /**
   * 评论成功回调
   * @param itemPosition
   * @param commentInfo
   */
  @Override public void addComment(int itemPosition, ImCommentInfoDto commentInfo) {
    CircleOfFriendsEntity resp = adapter.getData().get(itemPosition - 1);

    List<ImCommentInfoDto> comments = resp.getComments();
    // A missing comment list is created and stored on the post before the new comment is added.
    if (null == comments) {
      comments = new ArrayList<>();
      resp.setComments(comments);
    }
    comments.add(commentInfo);
    adapter.notifyDataSetChanged();
    // The bottom bar hidden when the input opened comes back once sending ends; showCommentError
    // does the same on failure.
    setBottomBarVisibility(View.VISIBLE);
  }

  @Override public void showCommentError(int itemPosition, String errorMessage) {
    errorMessage = TextUtils.isEmpty(errorMessage) ? getString(R.string.request_fail) : errorMessage;
    ToastUtil.showShortAppToast(errorMessage);
    setBottomBarVisibility(View.VISIBLE);
  }

  /**
   * 页面被选中时触发
   *
   * @param itemPosition
   * @param className
   */
  @Override public void onPageSelected(int itemPosition, String className) {
    // Only a selection of this fragment's own page with feeds already shown counts. Feeds reload
    // when the last request is over five minutes old: 6 minutes gives 360000 > 300000.
    if (this.getClass().getName().equals(className) && adapter != null) {
      long currentTimeMillis = System.currentTimeMillis();
      long diff = currentTimeMillis - lastRefreshTime;
      if (diff > 5 * 60 * 1000) {
        ((CircleOfFriendsShopContract.Presenter) getPresenter()).loadFeeds();
      }
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    ContactDispatcher.postEvent(this);
  }

  private class CommentSendListener implements CommentInputView.InputViewListener {

    @Override
    public void onSendComment(CommentConfig config, String content) {
      // Whitespace-only text is rejected with a toast. For a reply, the replied comment is taken
      // by commentPosition from the post's comment list; a null or empty list leaves it null.
      if (!TextUtils.isEmpty(content.trim())) {
        ImCommentInfoDto replyComment = null;
        if (config.commentType == CommentConfig.Type.REPLY) {
          List<ImCommentInfoDto> comments = config.circleEntity.getComments();
          if (comments != null && comments.size() > 0) {
            replyComment = comments.get(config.commentPosition);
          }
        }
        ((CircleOfFriendsShopContract.Presenter) getPresenter()).replyComment(config.circlePosition, config, content,
            replyComment, shopEntity.getWxNickname());
      } else {
        ToastUtil.showShortAppToast(getString(R.string.chat_content_is_null));
      }
    }
  }
}
