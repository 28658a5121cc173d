/*
 * Shows a three-wheel year, month and day picker and passes the chosen values as strings to a
 * BirthChosenListener when the sure button is clicked. The constructor seeds today's date through
 * setDate, which also sets maxDay. It then calls setupWheels, which fills the lists, builds one
 * BirthWheelAdapter per wheel and registers the listeners; this needs bindContent to have assigned
 * the wheel and button fields first. A year change recomputes maxMonth and rebuilds the month
 * wheel, and a month change recomputes maxDay and rebuilds the day wheel, so the current year
 * offers only months up to now and the current month only days up to today. The yearText,
 * monthText and dayText fields hold the latest selection, and onClick reports them.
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
import com.lj.common.widget.wheel.views.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 生日和出生日期选择对话框
 */
public class BirthDialog extends BaseDialog implements View.OnClickListener{

    private CustomWheelView yearWheel,monthWheel,dayWheel; //WHEEL对象
    private TextView sureButton,cancelButton;//确定、取消按钮

    /**
     * These start as today's date from the constructor; initialYear is then replaced on each year
     * change and read by getMonthIndex when it computes maxDay.
     */
    private int initialYear,initialMonth,initialDay;//初始年月日
    /**
     * maxMonth is set by getYearIndex (12, or the current month when the year is the current one)
     * and maxDay by updateMaxDay; fillMonths and fillDays read them, so those setters must run
     * first.
     */
    private int maxMonth,maxDay;//可选的最大月份、月最大天数31、30或28(29)

    /**
     * Each list is the same instance its adapter holds, so clearing and refilling it changes what
     * that adapter shows; the listeners build a new adapter after each refill.
     */
    private ArrayList<String> yearItems=new ArrayList<>();//年数组
    private ArrayList<String> monthItems=new ArrayList<>();//月数组
    private ArrayList<String> dayItems=new ArrayList<>();//日数组

    private BirthWheelAdapter yearAdapter,monthAdapter,dayAdapter;

    /**
     * These hold the values onClick reports. setDate seeds them with unpadded numbers such as "7",
     * and the changing listeners overwrite them with the selected item's text.
     */
    private String yearText,monthText,dayText;//滚轮选值

    private Context context;
    private BirthChosenListener listener;

    /**
     * These sizes go to every adapter and are applied by highlightSelected: 20 sp for the item
     * matching the selection and 14 sp for all others.
     */
    private int highlightTextSize=20,normalTextSize=14;

    public BirthDialog(Context context, BirthChosenListener listener) {
        super(context,R.layout.dialog_myinfo_changebirth);
        this.context=context;
        this.listener = listener;
        // setDate must run before setupWheels, because setupWheels reads initialYear,
        // initialMonth, initialDay and the maxDay that setDate computes.
        setDate(getCurrentYear(),getCurrentMonth(),getCurrentDay());
        // setupWheels dereferences yearWheel, monthWheel and dayWheel, so bindContent must already
        // have assigned them by this point.
        setupWheels();
    }

    //设置滚轮表盘数据
    private void setupWheels(){
        //设置年时间，包含本年至1951年
        fillYears();
        // getYearIndex is called here partly for its side effect: it sets maxMonth, which
        // fillMonths reads next.
        yearAdapter=new BirthWheelAdapter(context,yearItems,getYearIndex(initialYear),highlightTextSize,normalTextSize);
        yearWheel.setVisibleItems(5);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(getYearIndex(initialYear));

        //设置月份
        fillMonths(maxMonth);
        // getMonthIndex also recomputes maxDay for initialYear and this month, so the fillDays
        // call below uses that fresh value.
        monthAdapter=new BirthWheelAdapter(context,monthItems,getMonthIndex(initialMonth),highlightTextSize,normalTextSize);
        monthWheel.setVisibleItems(5);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(getMonthIndex(initialMonth));

        //日
        fillDays(maxDay);
        // Day items run from 1 to maxDay, so day d sits at index d-1; at construction maxDay is
        // capped at today, so today is the last item.
        dayAdapter=new BirthWheelAdapter(context,dayItems,initialDay-1,highlightTextSize,normalTextSize);
        dayWheel.setVisibleItems(5);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(initialDay-1);
        //滚轮控件监听
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                // Reads the text of the wheel's current item rather than using newValue, then
                // stores it in the field that onClick reports.
                String yearText= (String) yearAdapter.getItemText(wheel.getCurrentItem());
                BirthDialog.this.yearText=yearText;
                highlightSelected(yearText,yearAdapter);
                // Every year item is a plain decimal number from fillYears, so parseInt always
                // gets a valid int.
                int year=Integer.parseInt(yearText);
                initialYear=year;
                // Called only for its side effect of setting maxMonth for this year; the returned
                // index is not used.
                getYearIndex(year);
                fillMonths(maxMonth);
                // The month wheel gets a new adapter and resets to index 0 (month 1); for example,
                // switching to the current year when the current month is 5 leaves months 1 to 5.
                monthAdapter=new BirthWheelAdapter(context,monthItems,0,highlightTextSize,normalTextSize);
                monthWheel.setVisibleItems(5);
                monthWheel.setViewAdapter(monthAdapter);
                monthWheel.setCurrentItem(0);

            }
        });
        // Re-applies the highlight once scrolling stops, using the item at the wheel's resting
        // position.
        yearWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(CustomWheelView wheel) {

            }

            @Override
            public void onScrollingFinished(CustomWheelView wheel) {
                String yearText= (String) yearAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(yearText,yearAdapter);
            }
        });
        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                String monthText= (String) monthAdapter.getItemText(wheel.getCurrentItem());
                BirthDialog.this.monthText=monthText;
                highlightSelected(monthText,monthAdapter);
                int month= Integer.parseInt(monthText);
                // Called for its side effect: it runs updateMaxDay with initialYear and this
                // month, which sets maxDay for fillDays. For example, month 2 in a year divisible
                // by 400 gives 29 days.
                getMonthIndex(month);
                fillDays(maxDay);
                // The day wheel restarts at index 0, which is day 1.
                dayAdapter=new BirthWheelAdapter(context,dayItems,0,highlightTextSize,normalTextSize);
                dayWheel.setVisibleItems(5);
                dayWheel.setViewAdapter(dayAdapter);
                dayWheel.setCurrentItem(0);

            }
        });
        monthWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(CustomWheelView wheel) {

            }

            @Override
            public void onScrollingFinished(CustomWheelView wheel) {
                String monthText= (String) monthAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(monthText,monthAdapter);
            }
        });
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
                // Day changes only update the highlight and dayText; they never touch the other
                // wheels.
                String dayText= (String) dayAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(dayText,dayAdapter);
                BirthDialog.this.dayText=dayText;

            }
        });
        dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(CustomWheelView wheel) {

            }

            @Override
            public void onScrollingFinished(CustomWheelView wheel) {
                String dayText= (String) dayAdapter.getItemText(wheel.getCurrentItem());
                highlightSelected(dayText,dayAdapter);
            }
        });

    }

    //填充年份
    public void fillYears(){
        int year=getCurrentYear();
        // Appends without clearing and is called once, from setupWheels. The list runs newest
        // first, from the current year down to 1951, which matches the order getYearIndex counts
        // in.
        while (year>1950){
            yearItems.add(""+year);
            year--;
        }
    }

    //填充月份
    public void fillMonths(int month){
        // Clears first because the year listener calls this again on every year change; a month of
        // 0 or less leaves the list empty.
        monthItems.clear();
        int temp=1;
        while (temp<=month){
            monthItems.add(""+temp);
            temp++;
        }
    }



    //填充天数
    public void fillDays(int maxDay){
        // Clears first since this runs again on every month change; for example, maxDay 30 yields
        // items "1" to "30".
        dayItems.clear();
        int temp=1;
        while (temp<=maxDay){
            dayItems.add(""+temp);
            temp++;
        }
    }



    @Override
    public void onClick(View v) {
        // The sure button reports the current field values unpadded (for example "7", not "07")
        // and dismisses whether or not a listener is set.
        int id=v.getId();
        if(id==R.id.btn_sure){
            if(listener!=null){
                listener.onBirthChosen(yearText,monthText,dayText);
            }
            dismiss();
        }else if(id==R.id.btn_cancel){
            dismiss();
        }
    }

    @Override
    public void bindContent(DialogViewHolder holder) {
        // Looks up the wheels and buttons in the holder's view and assigns them; setupWheels and
        // onClick depend on these fields.
        View view=holder.getView();
        yearWheel= (CustomWheelView) view.findViewById(R.id.wv_birth_year);
        monthWheel= (CustomWheelView) view.findViewById(R.id.wv_birth_month);
        dayWheel= (CustomWheelView) view.findViewById(R.id.wv_birth_day);
        sureButton= (TextView) view.findViewById(R.id.btn_sure);
        cancelButton= (TextView) view.findViewById(R.id.btn_cancel);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 滚轮选中时调整字体大小
     * @param changeText 选中的文字
     * @param adapter 滚轮适配器
     */
    public void highlightSelected(String changeText,BirthWheelAdapter adapter){
        // Matches by text, so every item view whose text equals changeText grows to
        // highlightTextSize; the cast requires each item view to be a TextView.
        ArrayList<View> views=adapter.getItemViews();
        int size=views.size();
        for(int i=0;i<size;i++){
            TextView textView= (TextView) views.get(i);
            String text=textView.getText().toString();
            if(changeText.equals(text)){
                textView.setTextSize(highlightTextSize);
            }else{
                textView.setTextSize(normalTextSize);
            }
        }
    }



    //获取当前年份
    public int getCurrentYear(){
        Calendar c=Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    //获取当前月份
    public int getCurrentMonth(){
        Calendar c=Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, as the month items use.
        return c.get(Calendar.MONTH)+1;
    }

    //获取当前日
    public int getCurrentDay(){
        Calendar c=Calendar.getInstance();
        // Calendar.DATE is the day of the month, starting at 1.
        return c.get(Calendar.DATE);
    }

    //设置初始年月日,并更新当月天数
    public void setDate(int y,int m,int d){
        initialYear=y;
        initialMonth=m;
        initialDay=d;
        // Seeds the reported texts, so confirming without scrolling returns the initial date.
        yearText=y+"";
        monthText=m+"";
        dayText=d+"";
        updateMaxDay(y,m);
    }

    //获取指定的年份索引
    public int getYearIndex(int y){
        // The current year limits the month list to months up to now; any other year allows all
        // 12.
        if(y!=getCurrentYear()){
            maxMonth=12;
        }else{
            maxMonth=getCurrentMonth();
        }

        // Counts down from the current year the same way fillYears does, so the index is
        // currentYear - y (for example, 3 for three years ago). A year not in the list returns
        // currentYear - 1950, one past the last item.
        int temp=getCurrentYear();
        int index=0;
        while(temp>1950){
            if(temp==y){
                break;
            }
            index++;
            temp--;
        }

        return index;
    }

    //获取指定的月份索引,并更新当月天数
    public int getMonthIndex(int month){
        // Calls updateMaxDay first so that maxDay matches this month in initialYear.
        int index=0;
        updateMaxDay(initialYear,month);
        int temp=1;
        // The loop stops before maxMonth, so a month at or beyond maxMonth gets maxMonth - 1, the
        // last item. For example, maxMonth 12 with month 12 gives 11, and maxMonth 4 with month 9
        // gives 3.
        while (temp<maxMonth){
            if(month==temp){
                break;
            }
            index++;
            temp++;
        }
        return index;
    }

    //更新一个月有多少天
    public void updateMaxDay(int y,int m){

        // Uses the Gregorian rule: divisible by 4 and not by 100, or divisible by 400. For
        // example, a year divisible by 100 but not by 400 gives February 28 days.
        boolean isLeapYear=(((y%4==0)&&(y%100!=0))||(y%400==0))?true:false;
        int monthCount=1;
        // Each pass switches on the same m, so the result depends only on m and isLeapYear; a
        // month outside 1 to 12 leaves maxDay unchanged.
        while (monthCount<=12){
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
                case 2:
                    if(isLeapYear){
                        maxDay=29;
                    }else{
                        maxDay=28;
                    }
                    break;
            }
            monthCount++;
        }
        // For the current year and month, caps the day list at today, so no later day of this
        // month is offered.
        if(y==getCurrentYear()&&m==getCurrentMonth()){
            maxDay=getCurrentDay();
        }
    }


    /**
     * Receives the year, month and day strings exactly as held in the dialog's text fields,
     * without zero padding.
     */
    public interface BirthChosenListener{
        public void onBirthChosen(String y,String m,String d);
    }

    /**
     * Presents one of the dialog's string lists. It keeps the same list instance the dialog
     * refills, and getItemText returns the entry at the index as the item's label.
     */
    private class BirthWheelAdapter extends AbstractWheelAdapter{
        ArrayList<String> items;
        protected BirthWheelAdapter(Context context,ArrayList<String> items,int currentItem,int highlightTextSize,int normalTextSize) {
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
}
