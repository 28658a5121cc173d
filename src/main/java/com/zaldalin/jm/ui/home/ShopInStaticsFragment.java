/*
 * Shows in-shop visit statistics for one selected day: a total count, an actual count and a client
 * list, with a calendar to pick the day. On the guide tab, shop members also get a picker for
 * choosing a guide. statisticsType must be set before the view is created, because initViews reads
 * it to choose the adapter mode and whether the filter is visible. Every statistics request goes
 * through scheduleRefresh, which posts a delayed message that the handler turns into
 * requestStatics; results return through the ShopInStaticsView callbacks.
 */
package com.zaldalin.jm.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.OnDateChangeListener;
import com.haibin.calendarview.OnDateSelectedListener;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomFitListView;
import com.lj.common.widget.StatusLayout;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.common.widget.wheel.views.CustomWheelView;
import com.lj.common.widget.wheel.views.OnWheelChangedListener;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.ShopInGuideItemInfo;
import com.zaldalin.jm.bean.ShopInStaticsInfo;
import com.zaldalin.jm.bean.UserInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.user.other.adapter.WheelStringAdapter;

import java.util.ArrayList;

public class ShopInStaticsFragment extends BaseMvpFragment<ShopInStaticsPresenter, ShopReportApi> implements OnDateChangeListener, OnDateSelectedListener, ShopInStaticsContract.ShopInStaticsView {


    @BindView(R.id.calendar_fodder_view)
    CalendarView mCalendarFodderView;
    @BindView(R.id.txt_total)
    TextView mTxtTotal;
    @BindView(R.id.txt_real)
    TextView mTxtReal;
    @BindView(R.id.listview_client)
    CustomFitListView mListViewClient;
    @BindView(R.id.txt_current_month)
    TextView mTxtCurrentMonth;
    @BindView(R.id.scroll_content)
    ScrollView mScrollContent;
    @BindView(R.id.txt_filter)
    TextView mTxtFilter;
    Unbinder unbinder;
    private View rootView;
    /**
     * Built by formatDate, so onDateSelected can compare it as text to skip re-selecting the same
     * day.
     */
    private String selectedDate;
    private ShopInClientAdapter clientAdapter;
    /**
     * Either 0 or 1, set by the owning ShopStaticsFragment; it selects the adapter's guide mode,
     * the filter's visibility and the request arguments.
     */
    private int statisticsType;
    private ArrayList<ShopInGuideItemInfo> guideList;
    /**
     * Sent as the last request argument when statisticsType is not 0; it stays empty until a guide
     * is picked.
     */
    private String selectedGuideMemberNo = "";
    private UserInfo userInfo;
    /**
     * Wheel labels in the same order as guideList, or a single no_server placeholder when the list
     * is empty.
     */
    private String[] guideNames;

    public void setStatisticsType(int type) {
        this.statisticsType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_shop_in_statics, container, false);
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    private void initViews() {

        userInfo = UserSession.getUser();
        // Starts on the calendar's current day, so the first refresh requests today.
        selectedDate = formatDate(mCalendarFodderView.getCurYear(), mCalendarFodderView.getCurMonth(), mCalendarFodderView.getCurDay());
        mTxtCurrentMonth.setText(String.format(getString(R.string.yy_mm_format), mCalendarFodderView.getCurYear(), mCalendarFodderView.getCurMonth()));
        mCalendarFodderView.setOnDateSelectedListener(this);
        mCalendarFodderView.setOnDateChangeListener(this);
        if (clientAdapter == null) {
            // Built once and reused if the view is recreated; type 0 puts it in guide mode, which
            // hides each row's guide label.
            clientAdapter = new ShopInClientAdapter(getActivity(), statisticsType == 0);
        }
        mListViewClient.setAdapter(clientAdapter);
        mScrollContent.scrollTo(0, 0);
        // The guide filter appears only on the type 1 tab, and only for shop members.
        mTxtFilter.setVisibility(statisticsType == 1 && UserSession.isShopMember() ? View.VISIBLE : View.GONE);
    }

    public void scheduleRefresh() {
        // The handler below calls requestStatics after 50 ms; that call reads userInfo and
        // selectedDate, which initViews sets, so the view must exist by the time the message is
        // handled.
        handler.sendEmptyMessageDelayed(0, 50L);
    }

    private void requestStatics() {
        // Type 1 for a shop member sends the shop number with type SHOP; otherwise it sends an
        // empty shop and type GUID. The guide filter is empty for type 0 and the selected guide
        // otherwise. For example, a shop member on the guide tab sends date, merchant, shopNo, own
        // guide number, SHOP and the selected guide.
        getPresenter().loadStatics(selectedDate, userInfo.getMemberNoMerchant(), statisticsType == 1 && UserSession.isShopMember() ? userInfo.getShopNo() : "", userInfo.getMemberNoGuid(),
                statisticsType == 1 && UserSession.isShopMember() ? "SHOP" : "GUID", statisticsType == 0 ? "" : selectedGuideMemberNo);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            requestStatics();
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    @Override
    public void onGuideListLoaded(ArrayList<ShopInGuideItemInfo> guideItemInfos) {
        this.guideList = guideItemInfos;
        // Opens the picker as soon as a load started from the filter click succeeds.
        showGuidePicker();

    }

    @Override
    public void onGuideListError() {
        ToastUtil.showShortAppToastRes(R.string.error_find_guide);
    }

    @Override
    public void onStaticsLoaded(ShopInStaticsInfo staticsInfo) {
        // Hides the loading state whether or not data arrived; a null result leaves the previous
        // figures on screen.
        StatusLayout.getInstance(this).hide();
        if (staticsInfo != null) {
            showStatics(staticsInfo);
        }
    }

    private void showStatics(ShopInStaticsInfo staticsInfo) {
        // An empty count string is shown as 0.
        mTxtTotal.setText(String.format(getString(R.string.shop_in_total), TextUtils.isEmpty(staticsInfo.getInviteResult()) ? "0" : staticsInfo.getInviteResult()));
        mTxtReal.setText(String.format(getString(R.string.shop_in_real), TextUtils.isEmpty(staticsInfo.getExpResult()) ? "0" : staticsInfo.getExpResult()));
        clientAdapter.setClients(staticsInfo.getPmList());
    }

    @Override
    public void onError(String message) {
        StatusLayout.getInstance(this).hide();
        // Re-enables the calendar; an empty message, which transport failures send, shows no
        // toast.
        mCalendarFodderView.setEnabled(true);
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShortAppToast(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The year and month fill the same year-month format that initViews uses for the month label.
     */
    @Override
    public void onDateChange(int year, int month, int day, String lunar, String scheme) {

        mTxtCurrentMonth.setText(String.format(getString(R.string.yy_mm_format), year, month));
    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * The year, month and day are formatted with the same pattern as selectedDate, so a plain
     * string comparison detects a real date change.
     */
    @Override
    public void onDateSelected(int year, int month, int day, String lunar, String scheme) {
        if (!selectedDate.equals(formatDate(year, month, day))) {//如果切换的日期和选中的相同，则不操作，不相同才刷新
            selectedDate = formatDate(year, month, day);
            scheduleRefresh();
        }
    }

    /**
     * The pattern comes from a string resource, so selectedDate and the comparison in
     * onDateSelected both depend on that resource.
     */
    private String formatDate(int year, int month, int day) {
        return String.format(getString(R.string.yyyy_mm_dd_format_no_chat), year, month, day);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending refresh, so requestStatics does not run after the fragment is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick(R.id.txt_filter)
    public void onViewClicked() {
        // Fetches guides only when none are cached. A successful load opens the picker through
        // onGuideListLoaded, and later clicks reuse the cached list.
        if (guideList == null || guideList.size() == 0) {
            getPresenter().loadGuideList(userInfo.getMemberNoMerchant(), userInfo.getShopNo(), userInfo.getMemberNoGuid());
        } else {
            showGuidePicker();
        }
    }

    private void showGuidePicker() {

        if (guideList != null && guideList.size() > 0) {
            guideNames = new String[guideList.size()];
            for (int i = 0; i < guideList.size(); i++) {
                guideNames[i] = guideList.get(i).getMemberName();
            }
            // Preselects the first guide, so confirming without scrolling still yields a guide
            // number.
            selectedGuideMemberNo = guideList.get(0).getMemberNo();
        } else {
            // With no guides, the wheel shows a single placeholder and the selection stays empty,
            // so confirming skips the refresh.
            selectedGuideMemberNo = "";
            guideNames = new String[]{getString(R.string.no_server)};
        }


        new BaseDialog(getActivity(), R.layout.view_wheel_default) {
            @Override
            public void bindContent(final DialogViewHolder holder) {
                CustomWheelView wheelView = (CustomWheelView) holder.getView().findViewById(R.id.wv_items);
                wheelView.setVisibleItems(5);
                wheelView.setViewAdapter(new WheelStringAdapter(ShopInStaticsFragment.this.getActivity(), guideNames));
                wheelView.addOnWheelChangedListener(new OnWheelChangedListener() {
                    @Override
                    public void onChanged(CustomWheelView customWheelView, int oldValue, int newValue) {
                        // The placeholder check keeps guideList.get from running against an empty
                        // list. For example, with three guides, moving to index 2 selects the
                        // third guide's number.
                        if (ShopInStaticsFragment.this.getString(R.string.no_server).equals(guideNames[0])) {
                            selectedGuideMemberNo = "";
                        } else {
                            selectedGuideMemberNo = guideList.get(newValue).getMemberNo();
                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_complete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // Only a non-empty guide number triggers a refresh; otherwise the click
                        // just logs.
                        if (!TextUtils.isEmpty(selectedGuideMemberNo)) {
                            scheduleRefresh();
                        } else {
                            Logger.log(" error memberNo -- > ", " error memberNo null ...");
                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_think, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });


            }
        }.showAtBottom().matchWidth().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }
}
