/*
 * Shows year, month and day wheels covering the year before, the current year and the year after,
 * starting on today, and reports the confirmed date to a DateChosenListener with month and day
 * zero-padded to two digits. The constructor calls initCurrentDate, which sets the selected fields
 * and maxDay. It then calls setupWheels, which needs the wheel fields that bindContent assigns.
 * Year and month changes both recompute maxDay, rebuild the day list and clamp selectedDay to it,
 * while day changes only record the day. The text fields hold what onClick reports, and the int
 * fields drive the leap test and the day clamping.
 */
package com.lj.common.widget.wheel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lj.common.R;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.common.widget.wheel.adapters.AbstractWheelAdapter;
import com.lj.common.widget.wheel.views.CustomWheelView;
import com.lj.common.widget.wheel.views.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日期选择对话框
 */
public class DateDialog extends BaseDialog implements View.OnClickListener{

    private CustomWheelView yearWheel,monthWheel,dayWheel; //WHEEL对象
    private TextView completeButton,thinkButton;//确定、取消按钮

    /**
     * Kept as ints alongside the text fields: selectedYear feeds updateMaxDay's leap test, and
     * selectedDay is clamped whenever the day list shrinks.
     */
    private int selectedYear,selectedMonth,selectedDay;//选中的年月日
    private int maxDay;//月最大值31、30或28(29)

    private ArrayList<String> years=new ArrayList<>();//年数组
    private ArrayList<String> months=new ArrayList<>();//月数组
    private ArrayList<String> days=new ArrayList<>();//日数组

    private DateWheelAdapter yearAdapter,monthAdapter,dayAdapter;

    private String yearText,monthText,dayText;//滚轮选值

    private Context context;
    private DateChosenListener listener;

    private int highlightTextSize=20,normalTextSize=14;

    public DateDialog(Context context, DateChosenListener listener) {
        super(context, R.layout.view_wheel_date);
        this.context=context;
        this.listener = listener;
        initCurrentDate();
        setupWheels();
    }

    /**
     * Must run before setupWheels, which reads maxDay and the selected month and day to position
     * the wheels.
     */
    private void initCurrentDate(){
        selectedYear=getCurrentYear();
        selectedMonth=getCurrentMonth();
        selectedDay=getCurrentDay();
        updateMaxDay(selectedYear,selectedMonth);
    }

    //设置滚轮表盘数据
    private void setupWheels(){
        //设置年时间，包含本年和前后各一年
        fillYears();
        // fillYears puts the current year in the middle, so index 1 selects it; for example,
        // selectedYear Y gives Y-1, Y and Y+1.
        yearAdapter=new DateWheelAdapter(context,years,1,highlightTextSize,normalTextSize);
        yearWheel.setVisibleItems(5);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(1);
        yearText=years.get(1);

        //设置月份
        fillMonths();
        // Month m sits at index m-1, since the list runs from 1 to 12.
        monthAdapter=new DateWheelAdapter(context,months,selectedMonth-1,highlightTextSize,normalTextSize);
        monthWheel.setVisibleItems(5);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(selectedMonth-1);
        monthText=months.get(selectedMonth-1);

        //日
        fillDays(maxDay);
        // Today's day d sits at index d-1 and falls within 1 to maxDay, because maxDay was
        // computed for the current month.
        dayAdapter=new DateWheelAdapter(context,days,selectedDay-1,highlightTextSize,normalTextSize);
        dayWheel.setVisibleItems(5);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(selectedDay-1);
        // With the texts seeded here, confirming without scrolling reports today's date.
        dayText=days.get(selectedDay-1);
        //滚轮控件监听
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                String yearText= (String) yearAdapter.getItemText(wheel.getCurrentItem());
                DateDialog.this.yearText=yearText;
                // Records the year and rebuilds the day list for the selected month in that year.
                selectedYear=Integer.parseInt(yearText);
                // updateMaxDay reads selectedYear for the leap test, so that field must be
                // assigned first, as on the line above. For example, moving from a leap year to a
                // common year with February 29 selected clamps selectedDay to 28.
                updateMaxDay(selectedYear,selectedMonth);
                fillDays(maxDay);
                selectedDay=Math.min(selectedDay,maxDay);
                // dayText takes the clamped day, and String.valueOf gives the same unpadded form
                // as the day items.
                DateDialog.this.dayText=String.valueOf(selectedDay);
                dayAdapter=new DateWheelAdapter(context,days,selectedDay-1,highlightTextSize,normalTextSize);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(selectedDay-1);

            }
        });

        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                String monthText= (String) monthAdapter.getItemText(wheel.getCurrentItem());
                DateDialog.this.monthText=monthText;
                // selectedMonth is updated before updateMaxDay, which switches on it to pick 28,
                // 29, 30 or 31.
                selectedMonth=Integer.parseInt(monthText);
                updateMaxDay(selectedYear,selectedMonth);
                fillDays(maxDay);
                selectedDay=Math.min(selectedDay,maxDay);
                DateDialog.this.dayText=String.valueOf(selectedDay);
                // Reuses the previously chosen day's index, e.g. day 15 stays at index 14, limited
                // to the month's last day.
                dayAdapter=new DateWheelAdapter(context,days,selectedDay-1,highlightTextSize,normalTextSize);
                dayWheel.setVisibleItems(5);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(selectedDay-1);

            }
        });
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                String dayText= (String) dayAdapter.getItemText(wheel.getCurrentItem());
                DateDialog.this.dayText=dayText;
                // Keeps selectedDay in step, so the next year or month change clamps from the day
                // actually shown.
                selectedDay=Integer.parseInt(dayText);
            }
        });

    }

    //填充年份,选中年份前后一年算作选择范围
    private void fillYears(){
        years.clear();
        // Built once from selectedYear at construction; the listeners never call fillYears again,
        // so the range stays fixed whichever year is picked.
        for (int i= selectedYear -1;i<= selectedYear +1;i++){
            years.add(String.valueOf(i));
        }
    }

    //填充月份
    private void fillMonths(){
        months.clear();
        for (int i=1;i<=12;i++){
            months.add(String.valueOf(i));
        }
    }


    //填充天数
    private void fillDays(int maxDay){
        // Clears first because both the year and month listeners refill it; the day adapter holds
        // this same list.
        days.clear();
        for(int i=1;i<=maxDay;i++){
            days.add(String.valueOf(i));
        }
    }

    //更新选中年月的最大天
    public void updateMaxDay(int y,int m){

        // Leap status comes from the selectedYear field and the y argument is not read, so callers
        // must set selectedYear beforehand. Only a year divisible by 4 and not by 100 gives
        // February 29 days.
        boolean isLeap= selectedYear %4==0&& selectedYear %100!=0;//是否是闰年
        int month=1;//月份从1月起
        // Each pass switches on the same m, so the outcome depends only on m and isLeap; a month
        // outside 1 to 12 leaves maxDay as it was.
        while (month<=12){//循环月
            switch (m){
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    maxDay=31;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    maxDay=30;
                    break;
                case 2: //2月
                    if(isLeap){
                        maxDay=29;
                    }else{
                        maxDay=28;
                    }
                    break;
            }
            month++;
        }
    }



    //获取当前年份
    private int getCurrentYear(){
        Calendar c=Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    //获取当前月份
    private int getCurrentMonth(){
        Calendar c=Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 for indexing the month list.
        return c.get(Calendar.MONTH)+1;
    }

    //获取当前日
    private int getCurrentDay(){
        Calendar c=Calendar.getInstance();
        return c.get(Calendar.DATE);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Pads only when a listener is set: a month or day below 10 gets a leading zero (for
        // example, "3" becomes "03" and "12" stays), while the year is sent as is. The dialog
        // dismisses either way.
        if(id==R.id.txt_complete){
            if(listener!=null){
                // The padded value is written back into monthText and dayText, so those fields
                // keep the padded form afterwards.
                monthText=Integer.parseInt(monthText)>9?monthText:"0"+monthText;
                dayText=Integer.parseInt(dayText)>9?dayText:"0"+dayText;
                listener.onDateChosen(yearText,monthText,dayText);
            }
            dismiss();
        }else if(id==R.id.txt_think){
            dismiss();
        }
    }

    @Override
    public void bindContent(DialogViewHolder holder) {
        View view=holder.getView();
        yearWheel= (CustomWheelView) view.findViewById(R.id.wv_year);
        monthWheel= (CustomWheelView) view.findViewById(R.id.wv_month);
        dayWheel= (CustomWheelView) view.findViewById(R.id.wv_day);
        completeButton= (TextView) view.findViewById(R.id.txt_complete);
        thinkButton= (TextView) view.findViewById(R.id.txt_think);
        completeButton.setOnClickListener(this);
        thinkButton.setOnClickListener(this);
    }



    /**
     * Shows one of the dialog's lists by reference, and getItemsCount and getItemText read the
     * list live; the listeners change a wheel's content by refilling its list and installing a new
     * adapter.
     */
    private class DateWheelAdapter extends AbstractWheelAdapter {
        ArrayList<String> items;
        protected DateWheelAdapter(Context context, ArrayList<String> items, int currentItem, int highlightTextSize, int normalTextSize) {
            super(context, R.layout.item_birth_year, 0,currentItem,highlightTextSize,normalTextSize);
            this.items=items;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            return super.getItemView(index,cachedView,parent);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return ""+items.get(index);
        }
    }

    /**
     * Receives the year unpadded and the month and day padded to two digits.
     */
    public interface DateChosenListener{
        public void onDateChosen(String y,String m,String d);
    }
}
