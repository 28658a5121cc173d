/*
 * Shows a report for one date range: a line chart of per-day numSocial counts, a list of dated
 * counts and two lines of summary text. onCreateView inflates and binds the views, then initView
 * builds the list adapter, styles the chart and calls loadData. loadData picks the range from type
 * and asks the presenter for the report with the current user's merchant, shop and guid numbers.
 * The presenter answers through showSocialAnalysis or showError, and both move the shared
 * StatusLayout loader between loading, content, empty and failed states. setType must be called
 * before the view is created, because loading starts from onCreateView.
 */
package com.zaldalin.jm.ui.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.SocialAnalyInfo;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.base.BaseRecyclerAdapter;
import com.zaldalin.jm.ui.base.BaseViewHolder;
import com.zaldalin.jm.ui.statistics.contract.SocialAnalysisContract;
import com.zaldalin.jm.ui.statistics.request.SocialAnalyPresenter;
import com.zaldalin.jm.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 社群分析
 */
public class SocialAnalysisFragment extends BaseMvpFragment<SocialAnalyPresenter, ShopReportApi> implements SocialAnalysisContract.SocialAnalysisView {

    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_desc)
    TextView mTxtDesc;
    /**
     * Selects the range in loadData: 0 is one week, 1 is one month, and any other value, including
     * the default -1, sends both dates as empty strings.
     */
    private int type = -1;
    private View rootView;
    private Unbinder unbinder = null;
    BaseRecyclerAdapter adapter;
    /**
     * Status overlay attached to the refresher view; it is null while the fragment is hidden, and
     * loadData and the result callbacks expect it to be set.
     */
    private StatusLayout loader = null;

    /**
     * Must be called before onCreateView; a later call only changes the next loadData, such as a
     * retry.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with the activity's inflater and no parent; binding and initView run only when
        // inflation returned a view.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_social_analysis_item, null);
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding detaches and forgets the overlay, and showing again attaches a fresh one to the
        // same refresher view; neither reloads data.
        if (hidden) {
            if (loader != null) {
                StatusLayout.remove(this);
                loader = null;
            }
        } else {
            if (loader == null) {
                loader = StatusLayout.getInstance(this);
                loader.attach(rootView.findViewById(StatusLayout.LAYOUT_REFRESHER));
            }
        }
    }

    private void initView() {
        loader = StatusLayout.getInstance(this);
        loader.attach(rootView.findViewById(StatusLayout.LAYOUT_REFRESHER));
        // The adapter lives on the fragment, so only the first initView creates it and later calls
        // attach it to the newly bound RecyclerView.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<SocialAnalyInfo.SocialAnalyItem>(getActivity(), R.layout.fragment_social_analysis_sub_item) {
                @Override
                public void convert(BaseViewHolder holder, SocialAnalyInfo.SocialAnalyItem item, int position) {
                    TextView txtDate = (TextView) holder.findView(R.id.txt_date);
                    TextView txtInfo = (TextView) holder.findView(R.id.txt_num);
                    // Null items, which the sort puts at the end, leave the row's text as it was.
                    if (item != null) {
                        // The date uses the pattern "MM月dd日", and the count is followed by the
                        // unit string.
                        txtDate.setText(DateUtils.formatDateTimeAs(item.stDate, "MM月dd日"));
                        txtInfo.setText(item.numSocial + SocialAnalysisFragment.this.getString(R.string.unit_ci));
                    }
                }
            };
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        initChart();
        loadData();
    }

    /**
     * Configured once: no description, legend or Y axes are drawn, only a bottom X axis in dark
     * gray with labels on whole steps of 1.
     */
    private void initChart() {
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setNoDataText("");
        mLineChart.setPinchZoom(false);

        YAxis left = mLineChart.getAxisLeft();
        left.removeAllLimitLines();
        left.setTextSize(8f);
        left.setTextColor(Color.DKGRAY);

        XAxis bottomAxis = mLineChart.getXAxis();
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        bottomAxis.setTextSize(7.5f);
        bottomAxis.setTextColor(Color.DKGRAY);
        bottomAxis.setGranularity(1f);
        bottomAxis.setDrawGridLines(false);
        bottomAxis.setDrawAxisLine(false);
        bottomAxis.setDrawGridLines(false);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisLeft().setEnabled(false);
        mLineChart.getLegend().setEnabled(false);
    }

    /**
     * Each non-null item becomes an entry at x = its index in data and y = numSocial, so a null
     * item leaves a gap at its index instead of shifting later points. data is the unsorted server
     * list, so the chart follows server order while the list shows the sorted copy.
     */
    private void showChart(List<SocialAnalyInfo.SocialAnalyItem> data) {
        if (data == null) return;

        ArrayList<Entry> values = new ArrayList<Entry>();

        for (int i = 0; i < data.size(); i++) {
            SocialAnalyInfo.SocialAnalyItem info = data.get(i);
            if (info != null) {
                Entry entry = new Entry(i, info.numSocial);
                values.add(entry);
            }
        }

        // Forcing the label count to data.size() with granularity 1 puts one label on each index,
        // e.g. 7 items give labels at x 0 to 6.
        mLineChart.getXAxis().setLabelCount(data.size(), true);
        // x value is the item index; label it with that item's date
        mLineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                // The cast truncates the axis value and the modulo keeps the index inside the
                // list, e.g. size 7 and v 7.0 give index 0; a null item gets a blank label.
                SocialAnalyInfo.SocialAnalyItem item = data.get((int) v % data.size());
                return item == null ? "" : DateUtils.formatDateTimeAs(item.stDate, "M-dd");
            }
        });
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawCircleHole(false);
        set1.setColor(ColorTemplate.rgb("#4087f2"));
        set1.setCircleColor(ColorTemplate.rgb("#4087f2"));
        set1.setLineWidth(1.8f);
        set1.setCircleRadius(3.6f);
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
                // Point labels are truncated to whole numbers, e.g. 12.7 shows as "12".
                return (int) value + "";
            }
        });
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(set1);
        LineData lineData = new LineData(sets);
        // Text size and color are applied to the LineData before it reaches the chart; animateX
        // then draws it left to right over 1400 ms.
        styleChartData(lineData);
        mLineChart.setData(lineData);
        mLineChart.animateX(1400, Easing.EasingOption.EaseInOutQuart);
    }

    private void styleChartData(ChartData chartData) {
        chartData.setValueTextSize(8f);
        chartData.setValueTextColor(getResources().getColor(R.color.statistics_track_report));
    }

    /**
     * Shows the loading overlay, then requests the report; the answer arrives in
     * showSocialAnalysis or showError. It is also the retry action of the failed state.
     */
    public void loadData() {
        loader.showLoading();
        String startDate = "";
        String endDate = "";
        switch (type) {
            case 0:
                startDate = DateUtils.getDateOneWeekAgo();
                endDate = DateUtils.getYesterdayDate();
                break;
            case 1:
                startDate = DateUtils.getDateOneMonthAgo();
                endDate = DateUtils.getYesterdayDate();
                break;
        }
        // User numbers are read from UserSession on every call.
        getPresenter().loadSocialAnaly(UserSession.getUser().getMemberNoMerchant(), UserSession.getUser().getShopNo(), UserSession.getUser().getMemberNoGuid(), startDate, endDate);
    }

    /**
     * 获取社群分析显示
     */
    @Override
    public void showSocialAnalysis(SocialAnalyInfo response) {
        // Answers that arrive after the activity is gone or finishing are ignored before any view
        // is touched.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The overlay is hidden before the null check, so a null response leaves the earlier
        // content visible with no overlay.
        loader.hide();
        if (response == null) {
            return;
        }
        List<SocialAnalyInfo.SocialAnalyItem> data = response.getList();
        // An empty or missing list shows the no-data state without retry, while the chart and list
        // keep their earlier content.
        if (data == null || data.isEmpty()) {
            showEmptyState(true);
            return;
        }
        // Collections.copy needs a destination at least as long as the source, so the list is
        // pre-filled with data.size() null slots, e.g. 5 items give 5 nulls that the copy
        // overwrites. Sorting this copy leaves data's order unchanged for the chart.
        ArrayList<SocialAnalyInfo.SocialAnalyItem> list = new ArrayList<>(Arrays.asList(new SocialAnalyInfo.SocialAnalyItem[data.size()])); //传递一个new object[x]
        Collections.copy(list, data);
        // Null items are kept and placed after all others.
        Collections.sort(list, new Comparator<SocialAnalyInfo.SocialAnalyItem>() {
            @Override
            public int compare(SocialAnalyInfo.SocialAnalyItem a, SocialAnalyInfo.SocialAnalyItem b) {
                if (a == null) return b == null ? 0 : 1;
                if (b == null) return -1;
                return a.compareTo(b);
            }
        });
        // Load-more is off because the whole range comes in one response.
        adapter.setLoadMoreEnabled(false);
        adapter.setData(list);
        showChart(data);
        // textInfo1 is followed by textInfo2 on a new line, and null parts are skipped, e.g.
        // (null, "B") gives "\nB".
        mTxtDesc.setText((response.getTextInfo1() == null ? "" : response.getTextInfo1()) + (response.getTextInfo2() == null ? "" : "\n" + response.getTextInfo2()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StatusLayout.remove(this);
        unbinder.unbind();
    }

    @Override
    public void showError(String error) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Any error shows the failed state with a reload button; the error text itself is not
        // displayed.
        showEmptyState(false);
    }

    /**
     * true shows the no-data message and hides retry; false shows the load-failed message with a
     * retry button that calls loadData. Both cases end in showError on the overlay.
     */
    private void showEmptyState(boolean isEmty) {
        if (isEmty) {
            loader.setErrorImage(R.mipmap.icon_empty_data);
            loader.setErrorText(R.string.no_data);
            loader.hideRetry();
        } else {
            loader.setErrorImage(R.mipmap.icon_empty_data);
            loader.setErrorText(R.string.load_failed);
            loader.setRetryText(R.string.llib_reload);
            loader.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
        loader.showError();
    }
}
