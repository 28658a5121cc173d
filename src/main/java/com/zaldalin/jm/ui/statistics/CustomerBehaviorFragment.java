/*
 * Shows customer behavior for a date range as a radar chart, a list of time-range rows and a
 * two-line description. onCreateView inflates the layout, binds the views, configures the chart
 * and list, then calls loadData, which shows the loading overlay and asks the presenter for data
 * between two DateUtils date-times. The presenter answers through showCustomerBehavior or
 * showError. Either one hides the overlay and then shows the content, a no-data state or a
 * load-failed state whose retry calls loadData again. hourLabels and ratios are public statics, so
 * every instance of this fragment shares them.
 */
package com.zaldalin.jm.ui.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.lj.common.widget.StatusLayout;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.ShopReportApi;
import com.zaldalin.jm.bean.CustomerBehaviorInfo;
import com.zaldalin.jm.bean.TimerPlan;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.base.BaseMvpFragment;
import com.zaldalin.jm.ui.statistics.adapter.PlanAdapter;
import com.zaldalin.jm.ui.statistics.contract.CustomerBehaviorContract;
import com.zaldalin.jm.ui.statistics.request.CustomerBehaviorPresenter;
import com.zaldalin.jm.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerBehaviorFragment extends BaseMvpFragment<CustomerBehaviorPresenter, ShopReportApi> implements
        CustomerBehaviorContract.CustomerBehaviorView {

    /**
     * Set in onCreateView and cleared in onDestroyView; it stays null if inflation returned
     * nothing.
     */
    Unbinder unbinder;
    /**
     * The inflated root; setupViews looks up the StatusLayout refresher view inside it, so it must
     * be assigned before setupViews runs.
     */
    private ScrollView rootView;

    @BindView(R.id.chart)
    RadarChart mChart;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_desc)
    TextView mTxtDesc;

    private PlanAdapter adapter;
    /**
     * Twelve labels for the x-axis formatter that is in place until showInfo installs one built
     * from the data.
     */
    public static String[] hourLabels = {"24", "2", "4", "6", "8", //
            "10", "12", "14", "16", "18", "20", "22"};
    /**
     * Twelve zeros used when the response has no items; scaled by 70 they still give twelve zero
     * entries, so the radar keeps its twelve spokes.
     */
    public static float[] ratios = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (ScrollView) getActivity().getLayoutInflater().inflate(R.layout.fragment_customer_behavior_item, null);
        if (rootView != null) {
            // Binding must come before setupViews, which dereferences mChart, mRecyclerView and
            // the adapter fields.
            unbinder = ButterKnife.bind(this, rootView);
            setupViews();
            // The request starts only after setupViews, because its callbacks write to the adapter
            // and chart that setupViews creates.
            loadData();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset matter because the generated binding throws
        // IllegalStateException if unbind is called a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void setupViews() {
        // The click listener passed here does nothing; retry is wired separately through
        // setRetryListener in showEmptyState.
        StatusLayout.getInstance(this).attach(rootView.findViewById(StatusLayout.LAYOUT_REFRESHER),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

        mChart.getDescription().setEnabled(false);
        mChart.setWebLineWidth(0.5f);
        mChart.setWebColor(Color.LTGRAY);
        mChart.setWebLineWidthInner(0.5f);
        mChart.setWebColorInner(Color.LTGRAY);
        mChart.setWebAlpha(100);
        mChart.setRotationEnabled(false);

        // animate both axes over 1400 ms
        mChart.animateXY(1400, 1400, Easing.EasingOption.EaseInOutQuad, Easing.EasingOption.EaseInOutQuad);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast applies before the modulo, so value 13.0 gives 13 % 12 = 1 and the
                // label "2".
                return hourLabels[(int) value % hourLabels.length];
            }

        });
        xAxis.setTextColor(getResources().getColor(R.color.statistics_radar_color));

        YAxis yAxis = mChart.getYAxis();
        yAxis.setLabelCount(5, false);
        yAxis.setTextSize(9f);
        // With a 0 to 80 range, a ratio of 0.5 mapped in showInfo to 0.5 * 70 + 20 = 55 sits about
        // two thirds of the way out.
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

        // The list starts empty and is replaced through setNewData once data arrives.
        List<TimerPlan> plans = new ArrayList<TimerPlan>();
        adapter = new PlanAdapter(plans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Null items are skipped, so entries, labels and plans stay index-aligned, and spoke i is
     * labelled with item i's end hour. A non-null but empty list falls through to the zero-ratio
     * path.
     */
    public void showInfo(CustomerBehaviorInfo info) {
        ArrayList<RadarEntry> entries = new ArrayList<RadarEntry>();
        final List<CustomerBehaviorInfo.CustomerBehaviorItemInfo> itemList = info.getList();
        if (itemList != null && !itemList.isEmpty()) {
            final List<String> labels = new ArrayList<String>();
            List<TimerPlan> plans = new ArrayList<TimerPlan>();
            int size = itemList.size();
            for (int i = 0; i < size; i++) {
                CustomerBehaviorInfo.CustomerBehaviorItemInfo itemInfo = itemList.get(i);
                if (itemInfo != null) {
                    // Maps a ratio onto the chart scale with an offset of 20, e.g. ratio 0 gives
                    // 20 and ratio 0.25 gives 37.5.
                    float val = itemInfo.ratio * 70f + 20f;
                    RadarEntry entry = new RadarEntry(val);
                    entries.add(entry);
                    // The spoke label is the item's endDate passed through DateUtils with the
                    // pattern "H".
                    labels.add(DateUtils.formatTime(itemInfo.endDate, "H"));

                    StringBuilder sb = new StringBuilder();
                    sb.append(itemInfo.startDate).append("-").append(itemInfo.endDate);
                    // numTalk is truncated by the int cast. The ratio becomes text by string
                    // concatenation, e.g. 0.25f gives "0.25".
                    plans.add(new TimerPlan(sb.toString(), (int) itemInfo.numTalk, itemInfo.ratio + ""));
                }
            }
            adapter.setNewData(plans);

            // The new formatter captures the local labels list, so each redraw reads the labels
            // from this response until the next one replaces it.
            mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return labels.get((int) value % labels.size());
                }
            });
        } else {
            // In this branch neither the adapter nor the x-axis formatter is touched, so both keep
            // whatever an earlier response set.
            for (int i = 0; i < ratios.length; i++) {
                float val = ratios[i] * 70f;
                RadarEntry entry = new RadarEntry(val);
                entries.add(entry);
            }
        }

        // There is a single data set; its label is never shown because the legend is disabled in
        // setupViews.
        RadarDataSet set1 = new RadarDataSet(entries, "Last Week");
        set1.setColor(Color.rgb(0xFF, 0x70, 0x43));
        set1.setFillColor(Color.rgb(0xFF, 0x70, 0x43));
        set1.setDrawFilled(true);
        // 0xB4 is 180 of 255, so the fill is drawn partly transparent.
        set1.setFillAlpha(0xB4);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<IRadarDataSet>();
        sets.add(set1);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(R.color.statistics_radar_color);
        mChart.setData(data);

        // A null text becomes "", so a response with only textInfo2 shows an empty first line
        // followed by that text.
        mTxtDesc.setText((info.getTextInfo1() == null ? "" : info.getTextInfo1()) + "\n" + (info.getTextInfo2() == null ? "" : info.getTextInfo2()));
    }

    @Override
    public void showCustomerBehavior(CustomerBehaviorInfo info) {
        // Callbacks can arrive after the host activity has gone or is finishing; in that case
        // nothing is touched.
        if (getActivity() != null && !getActivity().isFinishing()) {
            StatusLayout.getInstance(this).hide();
            // A null response shows the no-data state without retry. Any non-null response is
            // drawn, even one with an empty list.
            if (info != null) {
                showInfo(info);
            } else {
                showEmptyState(true);
            }
        }
    }

    @Override
    public void showError(String message) {
        // The loading overlay is replaced by the load-failed state with a retry.
        if (getActivity() != null && !getActivity().isFinishing()) {
            StatusLayout.getInstance(this).hide();
            // A failure shows the load-failed state, which carries a retry that calls loadData.
            showEmptyState(false);
        }
    }

    public void loadData() {
        // The overlay shown here stays up until showCustomerBehavior or showError hides it.
        StatusLayout.getInstance(this).showLoading();
        String beginDate = DateUtils.getYesterdayDateTime();
        String endDate = DateUtils.currentDateTime();
        getPresenter().loadCustomerBehavior(UserSession.getUser().getMemberNoMerchant(), UserSession.getUser().getShopNo(),
                UserSession.getUser().getMemberNoGuid(), beginDate, endDate);
    }

    /**
     * true gives the no-data text with retry hidden, and false gives the load-failed text with a
     * reload button. Both branches set the content first and then switch to the error view.
     */
    private void showEmptyState(boolean isNodata) {
        if (isNodata) {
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

}
