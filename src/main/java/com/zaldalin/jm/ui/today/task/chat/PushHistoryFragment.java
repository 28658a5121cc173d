/*
 * Shows a calendar and, under it, the push messages sent on the selected day, in a list that grows
 * by load-more pages. selectedDate holds that day as a "yyyy-MM-dd HH:mm:ss" string at midnight,
 * and it is sent to the presenter with currentPage. The presenter answers through showMessages,
 * showNoMessages or onLoadFailed. initView builds the adapter and sets the default date to today
 * but sends no request. Loading begins when the fragment becomes visible, when reload is called or
 * when a date is picked, and each of these resets to page 1 and clears the list first.
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.CalendarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.MerchantApi;
import com.zaldalin.jm.bean.PushMessageInfo;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.base.BaseRecyclerAdapter;
import com.zaldalin.jm.ui.base.BaseViewHolder;
import com.zaldalin.jm.ui.today.task.chat.contract.MessageHistoryContract;
import com.zaldalin.jm.ui.today.task.chat.push.PushMessagePresenter2;
import com.zaldalin.jm.util.DateUtils;
import com.zaldalin.jm.view.SpacingItemDecoration;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 推送消息
 */
public class PushHistoryFragment extends BaseMvpFragment<PushMessagePresenter2, MerchantApi> implements MessageHistoryContract.View2 {

    @BindView(R.id.calendar) CalendarView mCalendar;
    @BindView(R.id.tv_current_month) TextView mTvCurrentMonth;
    @BindView(R.id.rv_history_message) XRecyclerView mRvHistoryMsg;

    /**
     * Null until initView sets today's date. After that it changes only when a date is selected in
     * the calendar.
     */
    private String selectedDate;
    private BaseRecyclerAdapter<PushMessageInfo.MessageItem> adapter;
    /**
     * Next page to request for selectedDate. It is reset to 1 on every new load and incremented
     * when a page arrives.
     */
    private int currentPage = 1;
    private StatusLayout statusView;
    private Unbinder unbinder;
    /**
     * Set in initView. It stops setUserVisibleHint from calling the presenter before the view has
     * been created.
     */
    private boolean isInitialized = false;
    private boolean isLoadingMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_push_history,null);
        if (rootView != null){
            unbinder = ButterKnife.bind(this, rootView);
            statusView = StatusLayout.getInstance(this);
            statusView.attach(rootView.findViewById(StatusLayout.LAYOUT_REFRESHER), null);
            initView();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding here, before super.onDestroyView(), nulls the bound views and removes the
        // arrow click listeners.
        if(unbinder != null){
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isInitialized){
            currentPage = 1;
            if (adapter != null) {
                adapter.clearItems();
            }
            // With no date picked yet, this loads today's messages using the date set in initView.
            getPresenter().loadMessages(selectedDate,currentPage);
        }
    }

    @Override
    public void showMessages(List<PushMessageInfo.MessageItem> messageHistoryList) {
        statusView.hide();
        if (isLoadingMore) {
            mRvHistoryMsg.loadMoreComplete();
            isLoadingMore = false;
        }
        currentPage++;
        // The adapter always exists here because initView creates it, so results are appended
        // without a null check.
        adapter.addItems(messageHistoryList);
    }

    @Override
    public void onLoadFailed() {
        // A failure is handled like no messages. A load-more ends with a toast; otherwise the
        // status view is hidden and the list emptied.
        showNoMessages();
    }

    @Override
    public void showNoMessages() {
        //加载更多超过最大时，toast提示
        if (isLoadingMore) {
            ToastUtil.showToast(getActivity(),getString(R.string.no_more_data));
            mRvHistoryMsg.loadMoreComplete();
            isLoadingMore = false;
        } else {
            // For a first page, the status view is hidden and the list emptied instead of showing
            // an error screen, which leaves the calendar usable.
            statusView.hide();
            adapter.clearItems();
        }
    }

    /**
     * Public entry that reloads page 1 of selectedDate with an emptied list, the same steps the
     * visibility callback takes.
     */
    public void reload(){
        currentPage = 1;
        if (adapter != null){
            adapter.clearItems();
        }
        getPresenter().loadMessages(selectedDate,currentPage);
    }

    private void initView() {
        isInitialized = true;

        // Pull-to-refresh is off, which is why onRefresh is left empty. Only load-more pages
        // through the history.
        mRvHistoryMsg.setPullRefreshEnabled(false);
        mRvHistoryMsg.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                isLoadingMore = true;
                getPresenter().loadMessages(selectedDate,currentPage);
            }
        });

        adapter = new BaseRecyclerAdapter<PushMessageInfo.MessageItem>(getContext(),R.layout.item_history_message) {
            @Override
            public void convert(BaseViewHolder holder, PushMessageInfo.MessageItem item, int position) {
                TextView title = (TextView) holder.findView(R.id.title);
                TextView content = (TextView) holder.findView(R.id.content);
                TextView timeText = (TextView) holder.findView(R.id.time);
                title.setText(item.getMsgTitle());
                content.setText(item.getMsgContent());
                // The recipient count is the number of comma-separated names. For example "a,b,c"
                // gives 3. A null or empty string gives 0, and split drops trailing empty pieces,
                // so "a,b," gives 2.
                String memberNamesMsg = item.getMemberNamesMsg();
                if (!TextUtils.isEmpty(memberNamesMsg)) {
                    timeText.setText(String.format(getString(R.string.send_counts), memberNamesMsg.split(",").length));
                } else {
                    timeText.setText(String.format(getString(R.string.send_counts),0));
                }
            }
        };

        mRvHistoryMsg.addItemDecoration(new SpacingItemDecoration(getContext()));
        // The layout manager refuses vertical scrolling, so the RecyclerView never scrolls its own
        // rows.
        mRvHistoryMsg.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvHistoryMsg.setAdapter(adapter);

        // Header starts at the calendar's current day, formatted with yy_mm_dd_format. Later
        // changes use yyyy_mm_dd_format.
        mTvCurrentMonth.setText(String.format(getString(R.string.yy_mm_dd_format), mCalendar.getCurYear(), mCalendar.getCurMonth(), mCalendar.getCurDay()));

        mCalendar.setOnDateSelectedListener(new com.haibin.calendarview.OnDateSelectedListener() {

            @Override
            public void onDateSelected(int calendarYear, int calendarMonth, int calendarDay, String calendarText, String solarDate) {

                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                // Calendar months are zero-based, so picking 5 March gives calendarMonth 3 and
                // set(year, 2, 5, 0, 0, 0). Milliseconds keep their current value, but the format
                // pattern leaves them out.
                calendar.set(calendarYear,calendarMonth - 1,calendarDay,0,0,0);
                Date time = calendar.getTime();
                selectedDate = DateUtils.formatDate(time,"yyyy-MM-dd HH:mm:ss");
                currentPage = 1;
                // Ends any pending load-more footer and clears the flag, so the reply to this
                // page-1 request is handled as a fresh load.
                if (isLoadingMore){
                    mRvHistoryMsg.loadMoreComplete();
                    isLoadingMore = false;
                }
                if (adapter != null) {
                    adapter.clearItems();
                }
                getPresenter().loadMessages(selectedDate,currentPage);
            }
        });

        mCalendar.setOnDateChangeListener(new com.haibin.calendarview.OnDateChangeListener() {

            @Override
            public void onDateChange(int calendarYear, int calendarMonth, int calendarDay, String calendarText, String solarDate) {
                // Keeps the header in step with the date the calendar moves to, whether or not a
                // day was selected.
                mTvCurrentMonth.setText(String.format(getString(R.string.yyyy_mm_dd_format), calendarYear, calendarMonth, calendarDay));
            }

            @Override
            public void onYearChange(int calendarYear) {

            }
        });

        //默认加载当前时间数据
        currentPage = 1;
        Calendar calendar = Calendar.getInstance();
        // The same midnight-of-today computation as date selection, using the default locale's
        // Calendar.
        calendar.set(mCalendar.getCurYear(),mCalendar.getCurMonth() - 1,mCalendar.getCurDay(),0,0,0);
        Date time = calendar.getTime();
        selectedDate = DateUtils.formatDate(time,"yyyy-MM-dd HH:mm:ss");
    }

    @OnClick({R.id.iv_left_arrow, R.id.iv_right_arrow})
    public void onViewClicked(View view) {
        // The arrow images page the calendar back or forward. A date is loaded only when one is
        // selected.
        switch (view.getId()) {
            case R.id.iv_left_arrow:
                mCalendar.scrollToPre();
                break;
            case R.id.iv_right_arrow:
                mCalendar.scrollToNext();
                break;
        }
    }
}
