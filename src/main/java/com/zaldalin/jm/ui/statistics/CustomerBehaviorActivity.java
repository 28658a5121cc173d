/*
 * Shows customer flow for the logged-in user's shop as a radar chart plus a list of time ranges.
 * initListeners sets up the overlay, the title bar and the chart with an empty plan list. Each
 * onResume reloads through loadData, which shows loading and asks the presenter for the range from
 * DateUtils.getYesterdayDateTime to currentDateTime. Replies arrive at showCustomerBehavior or
 * showError. A non-empty list goes to showChart, which refills the list, plots the entries and
 * sets the description. Empty and failed replies share showEmptyOrError, whose retry calls
 * loadData.
 */
package com.zaldalin.jm.ui.statistics;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.lj.common.widget.CustomTitleBar;
import com.lj.common.widget.StatusLayout;
import com.umeng.socialize.utils.ContextUtil;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.CustomerBehaviorInfo;
import com.zaldalin.jm.bean.TimerPlan;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.statistics.adapter.PlanAdapter;
import com.zaldalin.jm.ui.statistics.contract.CustomerBehaviorContract;
import com.zaldalin.jm.ui.statistics.request.CustomerBehaviorPresenter;
import com.zaldalin.jm.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 顾客流量界面
 */
public class CustomerBehaviorActivity extends BaseActivity<CustomerBehaviorPresenter, ShopReportApi>
        implements CustomerBehaviorContract.CustomerBehaviorView {

    @BindView(R.id.view_title)
    CustomTitleBar mViewTitle;
    @BindView(R.id.chart)
    RadarChart mChart;
    @BindView(R.id.txt_desc)
    TextView mTxtDesc;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private PlanAdapter adapter;

    /**
     * Twelve labels two hours apart, starting at 24. The default x-axis formatter picks a label by
     * spoke index modulo 12, so spoke 0 reads 24 and spoke 11 reads 22.
     */
    public static String[] hourLabels = new String[]{"24", "2", "4", "6", "8", "10", "12",
            "14", "16", "18", "20", "22"};
    /**
     * Twelve zeros, one per default label, plotted when the reply has no orglist so the chart
     * still gets twelve entries.
     */
    public static float[] zeroValues = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_behavior;
    }

    @Override
    protected void initData() {

    }

    /**
     * Styles the web lines, turns off touch rotation, starts a 1.4-second ease-in-out animation on
     * both axes and fixes the radial axis at 0 to 80 with hidden labels. The legend is styled and
     * then disabled. It also creates the PlanAdapter with an empty list, which showChart later
     * replaces with setNewData.
     */
    private void initChart() {
        mChart.getDescription().setEnabled(false);
        mChart.setWebLineWidth(0.5f);
        mChart.setWebColor(Color.LTGRAY);
        mChart.setWebLineWidthInner(0.5f);
        mChart.setWebColorInner(Color.LTGRAY);
        mChart.setWebAlpha(100);

        // disable rotation of the chart by touch
        mChart.setRotationEnabled(false);

        mChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // value is the spoke index as a float; the modulo keeps any index inside the
                // twelve labels.
                return hourLabels[(int) value % hourLabels.length];
            }
        });
        xAxis.setTextColor(getResources().getColor(R.color.statistics_radar_color));

        YAxis yAxis = mChart.getYAxis();
        yAxis.setLabelCount(5, false);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(80f);
        yAxis.setDrawLabels(false);

        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(5f);
        l.setTextColor(R.color.statistics_radar_color);
        l.setEnabled(false);

        List<TimerPlan> planList = new ArrayList<>();
        adapter = new PlanAdapter(planList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ContextUtil.getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Expects a non-null response, which showCustomerBehavior ensures. list feeds the PlanAdapter
     * with one row per non-null item, and orglist separately feeds the radar entries and their
     * labels.
     */
    public void showChart(CustomerBehaviorInfo response) {
        ArrayList<RadarEntry> ratios = new ArrayList<>();
        List<CustomerBehaviorInfo.CustomerBehaviorItemInfo> infos = response.getOrglist();
        List<CustomerBehaviorInfo.CustomerBehaviorItemInfo> list = response.getList();
        if (list != null && !list.isEmpty()) {
            List<TimerPlan> planList = new ArrayList<>();
            for (int i = 0, size = list.size(); i < size; i++) {
                CustomerBehaviorInfo.CustomerBehaviorItemInfo item = list.get(i);
                if (item != null) {
                    String timeRange = item.startDate + "-" + item.endDate;
                    // The ratio is passed both as a number and as text, so 0.25 also becomes
                    // "0.25".
                    planList.add(new TimerPlan(timeRange, item.ratio, "" + (item.ratio)));
                }
            }

            // Replaces the rows shown by any earlier load.
            adapter.setNewData(planList);
        }
        if (infos != null && !infos.isEmpty()) {
            final List<String> labels = new ArrayList<>();
            for (int i = 0, size = infos.size(); i < size; i++) {
                CustomerBehaviorInfo.CustomerBehaviorItemInfo item = infos.get(i);
                if (item != null) {
                    // Offsets each ratio so that even a zero ratio stands 20 units from the
                    // centre: ratio 0.5 gives 0.5*70+20 = 55 on the 0 to 80 axis.
                    float value = item.ratio * 70 + 20;
                    ratios.add(new RadarEntry(value));
                    // Labels are added in step with the entries, so spoke i carries the start hour
                    // of the i-th non-null item.
                    labels.add(DateUtils.formatTime(item.startDate, "H"));
                }
            }
            // Replaces the default hour labels with labels from the reply; the modulo keeps the
            // index below labels.size().
            mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return labels.get((int) (value % labels.size()));
                }
            });
        } else {
            // Without orglist the chart gets twelve zero entries, matching the twelve default
            // labels. These values skip the +20 offset, so they sit at the centre.
            for (int i = 0; i < zeroValues.length; i++) {
                float value = zeroValues[i] * 70;
                ratios.add(new RadarEntry(value));
            }
        }

        RadarDataSet dataSet = new RadarDataSet(ratios, "Last Week");
        dataSet.setColor(Color.rgb(255, 112, 67));
        dataSet.setFillColor(Color.rgb(255, 112, 67));
        dataSet.setDrawFilled(true);
        dataSet.setFillAlpha(180);
        dataSet.setLineWidth(2f);
        dataSet.setDrawHighlightCircleEnabled(true);
        dataSet.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        RadarData radarData = new RadarData(dataSets);
        radarData.setValueTextSize(8f);
        radarData.setDrawValues(false);
        radarData.setValueTextColor(R.color.statistics_radar_color);

        mChart.setData(radarData);
        // textInfo2 brings its own leading newline, so a missing second part adds nothing: "A"
        // with null gives "A".
        mTxtDesc.setText((response.getTextInfo1() == null ? "" : response.getTextInfo1()) + 
                (response.getTextInfo2() == null ? "" : "\n" + response.getTextInfo2()));
    }

    @Override
    protected void initListeners() {
        StatusLayout.getInstance(this).attach(this);
        mViewTitle.setTextCenter(getString(R.string.customer_behavior));
        mViewTitle.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initChart();
    }

    /**
     * Reloading on every resume refreshes the data whenever the user comes back to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void showCustomerBehavior(CustomerBehaviorInfo response) {
        if (isFinishing()) return;
        StatusLayout.getInstance(this).hide();
        // Emptiness is judged by list alone; an empty orglist still reaches showChart, which falls
        // back to zero values.
        if (response == null || response.getList() == null || response.getList().size() <= 0) {
            showEmptyOrError(true);
        } else {
            showChart(response);
        }
    }

    @Override
    public void showError(String msg) {
        if (isFinishing()) return;
        showEmptyOrError(false);
    }

    /**
     * Reads the user from UserSession three times, so a logged-in user is required. The merchant,
     * shop and guid numbers go to the presenter together with the begin and end date strings.
     */
    public void loadData() {
        StatusLayout.getInstance(this).showLoading();
        String statDateBegin = DateUtils.getYesterdayDateTime();
        String statDateEnd = DateUtils.currentDateTime();
        getPresenter().loadCustomerBehavior(
                UserSession.getUser().getMemberNoMerchant(),
                UserSession.getUser().getShopNo(),
                UserSession.getUser().getMemberNoGuid(),
                statDateBegin, statDateEnd);
    }

    /**
     * Both states use the same image; only the error state offers a retry, which reloads via
     * loadData.
     */
    private void showEmptyOrError(boolean isEmpty) {
        if (isEmpty) {
            StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance(this).setErrorText(R.string.no_data);
            StatusLayout.getInstance(this).hideRetry();
        } else {
            StatusLayout.getInstance(this).setErrorImage(R.mipmap.icon_empty_data);
            StatusLayout.getInstance(this).setErrorText(R.string.load_failed);
            StatusLayout.getInstance(this).setRetryText(R.string.llib_reload);
            StatusLayout.getInstance(this).setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
        StatusLayout.getInstance(this).showError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the StatusLayout tied to this activity after the base teardown.
        StatusLayout.remove(this);
    }
}
