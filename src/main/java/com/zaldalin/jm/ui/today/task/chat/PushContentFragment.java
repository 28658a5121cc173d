/*
 * Shows a paged list of push messages, asking the presenter for one page at a time and receiving
 * the results through the view callbacks showMessages, showLoadFailed, showNoData and showLoading.
 * currentPage holds the next page to request. A full reload or a pull-to-refresh resets it to 1,
 * and each delivered page advances it. The isRefreshing and isLoadingMore flags record which
 * gesture started the current request. The callbacks use them to decide which XRecyclerView
 * indicator to stop and whether to show a toast or a full-screen state. The adapter is built on
 * the first delivered page and dropped with the view.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.PushMessageInfo;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.base.BaseRecyclerAdapter;
import com.zaldalin.jm.ui.base.BaseViewHolder;
import com.zaldalin.jm.ui.today.task.chat.contract.MessageListContract;
import com.zaldalin.jm.ui.today.task.chat.push.PushMessageListPresenter;
import com.zaldalin.jm.view.SpacingItemDecoration;

import java.util.List;

/**
 * 推送内容列表
 */

public class PushContentFragment extends BaseMvpFragment<PushMessageListPresenter, MerchantApi> implements MessageListContract.View {

    /**
     * Holds the ButterKnife binding made in onCreateView, so that onDestroyView can release the
     * view field.
     */
    private Unbinder unbinder;
    @BindView(R.id.rv_push_contents) XRecyclerView mPushContents;
    private BaseRecyclerAdapter<PushMessageInfo.MessageItem> adapter;
    /**
     * Next page number to request. It starts at 1 and is incremented only in showMessages, so
     * after pages 1 and 2 arrive it is 3, and onLoadMore asks for page 3.
     */
    private int currentPage = 1;
    private StatusLayout statusView;
    /**
     * Set by onLoadMore and cleared by whichever callback answers, so that callback stops the
     * footer indicator instead of touching the full-screen status view.
     */
    private boolean isLoadingMore = false;
    /**
     * Set by onRefresh and cleared by the answering callback, which then stops the pull-down
     * indicator.
     */
    private boolean isRefreshing = false;
    /**
     * Set in initView, so setUserVisibleHint starts no request before the view and the presenter
     * call path exist.
     */
    private boolean isInitialized = false;
    /**
     * Lets onResume and the visibility callback send only one request between them. Cleared by
     * showMessages, showLoadFailed and showNoData.
     */
    private boolean isRequesting = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_push_content,null);
        unbinder = ButterKnife.bind(this, rootView);
        // The status layout wraps the refresher view found in the inflated layout and switches
        // between loading, error and hidden states over it.
        statusView = StatusLayout.getInstance(this);
        statusView.attach(rootView.findViewById(StatusLayout.LAYOUT_REFRESHER), null);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null){
            unbinder.unbind();
        }
        // A new view from onCreateView brings a new XRecyclerView, so clearing the adapter makes
        // showMessages build a fresh one and attach it to that list.
        adapter = null;
    }

    private void initView() {
        isInitialized = true;

        mPushContents.setLoadingMoreProgressStyle(22);
        mPushContents.setRefreshProgressStyle(22);
        mPushContents.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 and emptying the list makes the reply replace the old rows
                // rather than append to them.
                currentPage = 1;
                isRefreshing = true;
                if (adapter != null) {
                    adapter.clearItems();
                }
                getPresenter().loadPushMessages(currentPage);
            }

            @Override
            public void onLoadMore() {
                isLoadingMore = true;
                // currentPage is sent unchanged because showMessages already moved it past the
                // last delivered page.
                getPresenter().loadPushMessages(currentPage);
            }
        });
    }

    /**
     * Starts over from page 1, unless a request from onResume or the visibility callback is still
     * waiting for an answer.
     */
    public void loadData() {
        if (!isRequesting) {
            isRequesting = true;
            currentPage = 1;
            if (adapter != null) {
                adapter.clearItems();
            }
            getPresenter().loadPushMessages(currentPage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void showMessages(List<PushMessageInfo.MessageItem> messageHistoryList) {
        //加载更多更新
        if (isLoadingMore) {
            mPushContents.loadMoreComplete();
            isLoadingMore = false;
        }
        //刷新更新
        if (isRefreshing) {
            mPushContents.refreshComplete();
            isRefreshing = false;
        }
        // Counts the page just delivered, whether it came from a reload, a refresh or a load-more.
        currentPage++;
        statusView.hide();
        // The decoration and layout manager are added only when the adapter is created, so a
        // second page does not stack another spacing decoration on the list.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<PushMessageInfo.MessageItem>(getContext(), R.layout.fragment_push_content_item, messageHistoryList) {
                @Override
                public void convert(BaseViewHolder holder, PushMessageInfo.MessageItem item, int position) {
                    TextView title = (TextView) holder.findView(R.id.title);
                    TextView content = (TextView) holder.findView(R.id.content);
                    TextView time = (TextView) holder.findView(R.id.time);
                    title.setText(item.getMsgTitle());
                    // The recipients text and the push date are each placed into a prefix format
                    // string from resources.
                    content.setText(String.format(getString(R.string.send_to_prefix), item.getMemberNamesMsg()));
                    time.setText(String.format(getString(R.string.send_time_prefix), item.getPushDate()));
                }
            };
            mPushContents.addItemDecoration(new SpacingItemDecoration(getContext()));
            mPushContents.setLayoutManager(new LinearLayoutManager(getContext()));
            mPushContents.setAdapter(adapter);
        } else {
            adapter.addItems(messageHistoryList);
            Logger.log("test","showPushContents mCurrentPage:"+ currentPage +",Adapter list:" + adapter.getItems().size());
        }
        isRequesting = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView, and isInitialized keeps that early
        // call from loading.
        if (isVisibleToUser && isInitialized) {
            loadData();
        }
    }

    @Override
    public void showLoadFailed() {
        isRequesting = false;
        if (isRefreshing) {
            mPushContents.refreshComplete();
            isRefreshing = false;
        }
        //加载更多超过最大时，toast提示
        if (isLoadingMore) {
            ToastUtil.showToast(getActivity(),getString(R.string.no_more_data));
            mPushContents.loadMoreComplete();
            isLoadingMore = false;
        } else {
            //首次加载/重新加载
            statusView.setErrorImage(R.mipmap.icon_empty_data);
            statusView.setErrorText(R.string.load_failed);
            statusView.setRetryText(R.string.llib_reload);
            statusView.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().loadPushMessages(1);
                }
            });
            statusView.showError();
        }
    }

    @Override
    public void showNoData() {
        isRequesting = false;
        if (isRefreshing) {
            mPushContents.refreshComplete();
            isRefreshing = false;
        }
        // Same split as showLoadFailed, but the full-screen state here has no retry button.
        if (isLoadingMore) {
            ToastUtil.showToast(getActivity(),getString(R.string.no_more_data));
            mPushContents.loadMoreComplete();
            isLoadingMore = false;
        } else {
            statusView.setErrorImage(R.mipmap.icon_empty_data);
            statusView.setErrorText(R.string.error_no_data);
            statusView.hideRetry();
            statusView.showError();
        }
    }

    @Override
    public void showLoading() {
        // During a load-more only the footer spinner shows, so the full-screen loading state does
        // not cover rows already on screen.
        if (!isLoadingMore){
            statusView.showLoading();
        }
    }

}
