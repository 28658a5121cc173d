/*
 * Shows a paged list of social-feed messages, fetched through an MVP presenter. onCreate binds the
 * views and wires the list, title bar and load-more callback in initViews. It then shows the
 * refresh spinner and asks the presenter for the first batch through refreshData. The presenter
 * answers through showMessages or showError, which append rows or show the empty view and then
 * settle the spinner and the load-more footer. openDetail opens a person's page using the shop
 * entity read from the launching intent, and ActivityTracker registration in onCreate is paired
 * with unregistration in onDestroy.
 */
package com.lj.im.ui.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.im.R;
import com.lj.im.ui.adapter.SnsMsgAdapter;
import com.lj.im.ui.contract.SnsMessageContract;
import com.lj.im.ui.entity.CircleOfFriendsShopEntity;
import com.lj.im.ui.entity.SnsMsgEntity;
import com.lj.im.ui.presenter.SnsMsgPresenter;
import com.lj.im.ui.utils.ActivityTracker;
import com.lj.mvp.presenter.MvpPresenter;
import com.lj.mvp.view.MvpView;
import com.lj.mvp.view.support.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class SnsMsgUIActivity extends BaseAppCompatActivity implements SnsMessageContract.View2 {
    @BindView(R.id.ctb_title)
    CustomTitleBar mTitleBar;//标题
    @BindView(R.id.recycler)
    RecyclerView mResultRv;//数据
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mRefresh;//下拉
    private View emptyView;//默认view
    private SnsMsgAdapter adapter; //列表适配器
    private CircleOfFriendsShopEntity shopEntity;

    /**
     * Supplies this activity as the view, by way of getMvpView.
     */
    @Override
    public MvpView provideView() {
        return getMvpView();
    }

    /**
     * Each call builds a new presenter through createPresenter. refreshData later casts
     * getPresenter() to SnsMessageContract.Presenter, so any override must return that type.
     */
    @Override
    public MvpPresenter providePresenter() {
        return createPresenter();
    }

    public SnsMessageContract.Presenter createPresenter() {
        return new SnsMsgPresenter();
    }

    public SnsMessageContract.View2 getMvpView() {
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sns_msg_ui);
        ActivityTracker.register(this, getClass());
        ButterKnife.bind(this);
        initViews();
        mRefresh.setRefreshing(true);
        refreshData();
        // openDetail passes this value on, so it is null when the launching intent carries no such
        // extra.
        shopEntity = getIntent().getParcelableExtra(CircleOfFriendsPersonalActivity.personalKey);
    }

    /**
     * Load-more also lands here, so every call asks the presenter for another batch. showMessages
     * appends the results rather than replacing the rows already shown.
     */
    public void refreshData() {
        ((SnsMessageContract.Presenter) this.getPresenter()).loadMessages();
    }

    /**
     * 初始化
     */
    private void initViews() {
        // Inflated once and reused as the adapter's empty view by both showMessages and showError.
        emptyView = LayoutInflater.from(this).inflate(R.layout.include_im_empty_layout, null);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_iiel_tip);
        tv.setText(getText(R.string.error_no_data));
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((SnsMessageContract.Presenter) SnsMsgUIActivity.this.getPresenter()).loadMessages();
            }
        });
        // The swipe gesture is switched off, so the user cannot trigger the listener above. The
        // spinner appears only through setRefreshing calls.
        mRefresh.setEnabled(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        final DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_horizontal));
        mResultRv.addItemDecoration(divider);
        mResultRv.setLayoutManager(layoutManager);
        // Starts with an empty list; rows arrive only through addData in showMessages.
        adapter = new SnsMsgAdapter(this, R.layout.item_sns_msg, new ArrayList<SnsMsgEntity>());
        mResultRv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refreshData();
            }
        }, mResultRv);
        mTitleBar.setLeftImageResource(R.drawable.ic_header_back);
        mTitleBar.setTextLeft(R.string.back);
        mTitleBar.setTextCenter(getString(R.string.msg_list));
        mTitleBar.setTextLeftColor(getResources().getColor(R.color.color_333333));
        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnsMsgUIActivity.this.finish();
            }
        });
    }

    @Override
    public void showMessages(List<SnsMsgEntity> list, boolean isAll) {
        // A null or empty batch does not clear rows already shown. It only sets the empty view,
        // which the adapter displays when it holds no rows.
        if (null != list && list.size() > 0) {
            adapter.addData(list);
        } else {
            adapter.setEmptyView(emptyView);
        }
        mRefresh.setRefreshing(false);
        // An isAll of true calls loadMoreEnd(false), and false calls loadMoreEnd(true).
        // loadMoreComplete then ends the current load-more request in both cases.
        adapter.loadMoreEnd(!isAll);
        adapter.loadMoreComplete();
    }

    @Override
    public void showError(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showShortAppToast(errorMessage);
        }
        // Existing rows stay in place, and loadMoreFail lets the footer report the failed page.
        adapter.setEmptyView(emptyView);
        mRefresh.setRefreshing(false);
        adapter.loadMoreFail();
    }


    /**
     * 打开详情
     */
    public void openDetail(SnsMsgEntity snsMsgEntity) {
        // Passes the tapped item's friends code together with the shop entity taken from the
        // launching intent.
        CircleOfFriendsPersonalActivity.launch(SnsMsgUIActivity.this, "", getString(R.string.detail), snsMsgEntity.getFriendsCode(), shopEntity);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.unregister(this);
    }

}
