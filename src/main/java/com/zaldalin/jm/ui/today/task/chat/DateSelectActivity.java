/*
 * Lets the user toggle several calendar days and returns the chosen day strings to the caller. The
 * dates already chosen arrive in the "pre_selected" extra. They are marked on the CalendarView and
 * shown in a five-column grid. Each tap on a day adds or removes its formatted string in that list
 * and redraws the grid. The complete button finishes with result code 103 and the list under
 * "selected_date".
 */
package com.zaldalin.jm.ui.today.task.chat;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.OnDateChangeListener;
import com.haibin.calendarview.OnDateSelectedListener;
import com.lj.common.widget.CustomTitleBar;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.base.BaseActivity;
import com.zaldalin.jm.ui.base.BaseRecyclerAdapter;
import com.zaldalin.jm.ui.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 日期选择
 */
public class DateSelectActivity extends BaseActivity {
    @BindView(R.id.view_title)
    CustomTitleBar mTitleBar;

    @BindView(R.id.calendar)
    CalendarView mCalendarView;

    @BindView(R.id.rv_selected_date)
    RecyclerView mRvSelectedDate;

    @BindView(R.id.tv_current_month)
    TextView mTvCalendarCurrentMonth;

    // 已选择的日期
    private ArrayList<String> selectedDates;
    private BaseRecyclerAdapter<String> dateAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_date_select;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Dates are read here rather than in initData. A missing extra yields an empty list, so
        // the toggle logic always has a list to work on.
        selectedDates = getIntent().getStringArrayListExtra("pre_selected");
        if (selectedDates == null)
            selectedDates = new ArrayList<>();

        // 将已选日期标记上
        mCalendarView.setMarkedDates(selectedDates, "yyyy年MM月dd日");

        mTitleBar.setOnClickLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setTextCenter(R.string.select_date);

        // 已选日期
        dateAdapter = new BaseRecyclerAdapter<String>(this, R.layout.item_selected_date, selectedDates) {
            @Override
            public void convert(BaseViewHolder holder, String date, int pos) {
                TextView tvCalendarDate = (TextView) holder.findView(R.id.tv_selected_date);
                if (date != null && tvCalendarDate != null) {
                    // Drops the first five characters, which for strings in the yyyy年MM月dd日
                    // pattern removes the year and its 年, leaving month and day. A string shorter
                    // than five characters would throw.
                    tvCalendarDate.setText(date.subSequence(5, date.length()));
                }
            }
        };

        // 已选日期列表 默认显示选中列表
        mRvSelectedDate.setAdapter(dateAdapter);
        mRvSelectedDate.setLayoutManager(new GridLayoutManager(this, 5));

        mCalendarView.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day, String schemeSign, String clickType) {
                // 获取点选的日期
                String selectedOriginalDate = String.format(getString(R.string.yyyy_mm_dd_format), year, month, day);
                if (selectedDates.contains(selectedOriginalDate)) {
                    // 点击是已选择
                    selectedDates.remove(selectedOriginalDate);
                } else {
                    selectedDates.add(selectedOriginalDate);
                }
                // The list was handed to the adapter at construction; notifyDataSetChanged asks it
                // to redraw after the add or remove.
                dateAdapter.notifyDataSetChanged();
            }
        });

        // 月、年 切换监听
        mCalendarView.setOnDateChangeListener(new OnDateChangeListener() {
            @Override
            public void onDateChange(int year, int month, int day, String schemeSign, String clickType) {
                // Updates the header when the calendar switches month; onYearChange needs no
                // action here.
                mTvCalendarCurrentMonth.setText(String.format(getString(R.string.yy_mm_format), year, month));
            }

            @Override
            public void onYearChange(int viewHeight) {

            }
        });

        // Sets the header for the month shown at start; the change listener handles later
        // switches.
        mTvCalendarCurrentMonth.setText(String.format(getString(R.string.yy_mm_format), mCalendarView.getCurYear(), mCalendarView.getCurMonth()));
        mCalendarView.setSingleSelect(false);
    }

    @OnClick(R.id.complete)
    public void onViewClick(View view) {
        // 完成
        Intent intent = new Intent();

        // This is the list edited by taps, so it still holds any pre-selected dates that were not
        // removed.
        intent.putStringArrayListExtra("selected_date", selectedDates);
        setResult(103, intent);
        finish();
    }
}
