/*
 * Shows year, month, day, hour and minute wheels starting at the current moment and reports the
 * confirmed values to a TimeChosenListener, with every field except the year zero-padded to two
 * digits. Both constructors call initCurrentTime, which records the current time and computes
 * maxDay. They then call setupWheels, which fills each list, builds one TimeWheelAdapter per wheel
 * and needs the wheel fields that bindContent assigns. Year and month changes rebuild the day list
 * for the new month length and clamp the selected day; day, hour and minute changes only record
 * their values. dismissOnConfirm decides whether confirming closes the dialog, while cancel always
 * closes it.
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
 * 日期时间选择对话框
 */
public class TimeDialog extends BaseDialog implements View.OnClickListener{

    private CustomWheelView yearWheel,monthWheel,dayWheel,hourWheel,minuteWheel; //WHEEL对象
    private TextView completeButton,thinkButton;//确定、取消按钮

    /**
     * selectedHour and selectedMinute double as wheel indexes, because their lists start at 0.
     */
    private int selectedYear,selectedMonth,selectedDay,selectedHour,selectedMinute;//选中的年月日时分
    private int maxDay;//月最大值31、30或28(29)

    private ArrayList<String> years=new ArrayList<>();//年数组
    private ArrayList<String> months=new ArrayList<>();//月数组
    private ArrayList<String> days=new ArrayList<>();//日数组
    private ArrayList<String> hours=new ArrayList<>();//小时数组
    private ArrayList<String> minutes=new ArrayList<>();//分钟数组

    private TimeWheelAdapter yearAdapter,monthAdapter,dayAdapter,hourAdapter,minuteAdapter;

    private String yearText,monthText,dayText,hourText,minuteText;//滚轮选值

    private Context context;
    private TimeChosenListener listener;

    private int highlightTextSize=20,normalTextSize=14;

    /**
     * 点击完成按钮后是否关闭，默认关闭
     */
    private boolean dismissOnConfirm=true;

    /**
     * Leaves dismissOnConfirm at its default of true.
     */
    public TimeDialog(Context context, TimeChosenListener listener) {
        super(context, R.layout.view_wheel_time);
        this.context=context;
        this.listener = listener;
        initCurrentTime();
        setupWheels();
    }

    public void setDismissOnConfirm(boolean dismissOnConfirm) {
        this.dismissOnConfirm = dismissOnConfirm;
    }

    /**
     * Works like the two-argument constructor, but also sets whether confirming closes the dialog.
     */
    public TimeDialog(Context context, TimeChosenListener listener,boolean dismissOnConfirm) {
        super(context, R.layout.view_wheel_time);
        this.context=context;
        this.listener = listener;
        this.dismissOnConfirm=dismissOnConfirm;
        initCurrentTime();
        setupWheels();
    }

    /**
     * Reads the clock through five separate Calendar calls, then computes maxDay for the current
     * month; setupWheels depends on both.
     */
    private void initCurrentTime(){
        selectedYear=getCurrentYear();
        selectedMonth=getCurrentMonth();
        selectedDay=getCurrentDay();
        selectedHour=getCurrentHour();
        selectedMinute=getCurrentMinute();
        updateMaxDay(selectedYear,selectedMonth);
    }

    //设置滚轮表盘数据
    private void setupWheels(){
        //设置年时间，包含本年和前后各一年
        fillYears();
        // fillYears centres the range on the current year, so index 1 selects it.
        yearAdapter=new TimeWheelAdapter(context,years,1,highlightTextSize,normalTextSize);
        yearWheel.setVisibleItems(5);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(1);
        yearText=years.get(1);

        //设置月份
        fillMonths();
        monthAdapter=new TimeWheelAdapter(context,months,selectedMonth-1,highlightTextSize,normalTextSize);
        monthWheel.setVisibleItems(5);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(selectedMonth-1);
        monthText=months.get(selectedMonth-1);

        //日
        fillDays(maxDay);
        dayAdapter=new TimeWheelAdapter(context,days,selectedDay-1,highlightTextSize,normalTextSize);
        dayWheel.setVisibleItems(5);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(selectedDay-1);
        dayText=days.get(selectedDay-1);

        //小时
        fillHours();
        // Hour items run from "0" to "23", so the current hour h sits at index h; minutes work the
        // same way with 0 to 59.
        hourAdapter=new TimeWheelAdapter(context,hours,selectedHour,highlightTextSize,normalTextSize);
        hourWheel.setVisibleItems(5);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCurrentItem(selectedHour);
        hourText=hours.get(selectedHour);

        //分钟
        fillMinutes();
        minuteAdapter=new TimeWheelAdapter(context,minutes,selectedMinute,highlightTextSize,normalTextSize);
        minuteWheel.setVisibleItems(5);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(selectedMinute);
        // With all five texts seeded, confirming without scrolling reports the current moment.
        minuteText=minutes.get(selectedMinute);

        //滚轮控件监听
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                String yearText= (String) yearAdapter.getItemText(wheel.getCurrentItem());
                TimeDialog.this.yearText=yearText;
                // Records the year and rebuilds the day list, since February's length depends on it.
                selectedYear=Integer.parseInt(yearText);
                // updateMaxDay reads selectedYear for the leap test, so that field is assigned
                // first. For example, February 29 in a leap year becomes 28 after moving to a
                // common year.
                updateMaxDay(selectedYear,selectedMonth);
                fillDays(maxDay);
                // Clamping keeps selectedDay-1 a valid index into the refilled days list.
                selectedDay=Math.min(selectedDay,maxDay);
                // dayText takes the item text at the clamped index, so it matches what the day
                // wheel shows.
                TimeDialog.this.dayText=days.get(selectedDay-1);
                dayAdapter=new TimeWheelAdapter(context,days,selectedDay-1,highlightTextSize,normalTextSize);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(selectedDay-1);

            }
        });

        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                String monthText= (String) monthAdapter.getItemText(wheel.getCurrentItem());
                TimeDialog.this.monthText=monthText;
                selectedMonth=Integer.parseInt(monthText);
                updateMaxDay(selectedYear,selectedMonth);
                fillDays(maxDay);
                // For example, with day 31 selected, switching to month 4 gives maxDay 30, so the
                // day becomes 30 at index 29.
                selectedDay=Math.min(selectedDay,maxDay);
                TimeDialog.this.dayText=days.get(selectedDay-1);
                dayAdapter=new TimeWheelAdapter(context,days,selectedDay-1,highlightTextSize,normalTextSize);
                dayWheel.setVisibleItems(5);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(selectedDay-1);

            }
        });
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                String dayText= (String) dayAdapter.getItemText(wheel.getCurrentItem());
                TimeDialog.this.dayText=dayText;
                selectedDay=Integer.parseInt(dayText);
            }
        });
        hourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                String hourText= (String) hourAdapter.getItemText(wheel.getCurrentItem());
                TimeDialog.this.hourText=hourText;
                // The item text is a plain number, so parsing it gives back the wheel index.
                selectedHour=Integer.parseInt(hourText);
            }
        });
        minuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                String minText= (String) minuteAdapter.getItemText(wheel.getCurrentItem());
                TimeDialog.this.minuteText=minText;
                selectedMinute=Integer.parseInt(minText);
            }
        });

    }

    //填充年份,选中年份前后一年算作选择范围
    private void fillYears(){
        years.clear();
        // Built once at construction, so the range stays at the starting year plus and minus one,
        // whatever year is picked later.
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
        // Clears first because the year and month listeners refill it, and the day adapter shares
        // this list.
        days.clear();
        for(int i=1;i<=maxDay;i++){
            days.add(String.valueOf(i));
        }
    }

    //填充小时
    private void fillHours(){
        hours.clear();
        for(int i=0;i<24;i++){
            hours.add(String.valueOf(i));
        }
    }

    //填充分钟
    private void fillMinutes(){
        minutes.clear();
        for(int i=0;i<60;i++){
            minutes.add(String.valueOf(i));
        }
    }


    //更新选中年月的最大天
    public void updateMaxDay(int y,int m){

        // Leap status comes from the selectedYear field rather than y, so callers assign
        // selectedYear first. Only a year divisible by 4 and not by 100 gives February 29 days.
        boolean isLeap= selectedYear %4==0&& selectedYear %100!=0;//是否是闰年
        int month=1;//月份从1月起
        // Every pass switches on the same m, so the result depends only on m and isLeap; a month
        // outside 1 to 12 leaves maxDay unchanged.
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
        return c.get(Calendar.MONTH)+1;
    }

    //获取当前日
    private int getCurrentDay(){
        Calendar c=Calendar.getInstance();
        return c.get(Calendar.DATE);
    }

    //获取当前小时
    private int getCurrentHour(){
        Calendar c=Calendar.getInstance();
        // HOUR_OF_DAY is the 24-hour value 0 to 23, which matches the hour items.
        return c.get(Calendar.HOUR_OF_DAY);
    }

    //获取当前分钟
    private int getCurrentMinute(){
        Calendar c=Calendar.getInstance();
        return c.get(Calendar.MINUTE);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Pads only when a listener is set. Each value is parsed and, if 9 or below, rebuilt as
        // "0" plus the number, so "7" becomes "07"; because the value is re-parsed, an already
        // padded "07" stays "07" on a second confirm while the dialog remains open.
        if(id==R.id.txt_complete){
            if(listener!=null){
                monthText=Integer.parseInt(monthText)>9?monthText:"0"+Integer.parseInt(monthText);
                dayText=Integer.parseInt(dayText)>9?dayText:"0"+Integer.parseInt(dayText);
                hourText=Integer.parseInt(hourText)>9?hourText:"0"+Integer.parseInt(hourText);
                minuteText=Integer.parseInt(minuteText)>9?minuteText:"0"+Integer.parseInt(minuteText);
                listener.onTimeChosen(yearText,monthText,dayText,hourText,minuteText);
            }
            // Only the confirm path honours dismissOnConfirm; cancel closes unconditionally.
            if (dismissOnConfirm){
                dismiss();
            }
        }else if(id==R.id.txt_think){
            dismiss();
        }
    }

    @Override
    public void bindContent(DialogViewHolder holder) {
        // Assigns the five wheels and two buttons that setupWheels and onClick dereference.
        View view=holder.getView();
        yearWheel= (CustomWheelView) view.findViewById(R.id.wv_year);
        monthWheel= (CustomWheelView) view.findViewById(R.id.wv_month);
        dayWheel= (CustomWheelView) view.findViewById(R.id.wv_day);
        hourWheel= (CustomWheelView) view.findViewById(R.id.wv_hour);
        minuteWheel= (CustomWheelView) view.findViewById(R.id.wv_minute);
        completeButton= (TextView) view.findViewById(R.id.txt_complete);
        thinkButton= (TextView) view.findViewById(R.id.txt_think);
        completeButton.setOnClickListener(this);
        thinkButton.setOnClickListener(this);
    }



    /**
     * Wraps one of the dialog's lists by reference, and getItemsCount and getItemText read it
     * live; the day wheel gets a fresh adapter after each refill of days.
     */
    private class TimeWheelAdapter extends AbstractWheelAdapter {
        ArrayList<String> items;
        protected TimeWheelAdapter(Context context, ArrayList<String> items, int currentItem, int highlightTextSize, int normalTextSize) {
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
     * Receives the year unpadded and the month, day, hour and minute as two-digit strings.
     */
    public interface TimeChosenListener{
        public void onTimeChosen(String y, String m, String d, String h,String min);
    }
}
