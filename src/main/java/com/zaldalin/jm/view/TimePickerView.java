/*
 * Dialog that lets the user pick a year, month, day, hour and minute on number wheels and reports
 * the choice to a listener. The Builder creates the dialog, sets the listener and whether year,
 * month and day show, and build reads the system clock and fills the wheels. As each wheel turns,
 * its selected value is stored in a field. Turning year or month also recomputes the month length
 * and rebuilds the day wheel. The confirm button passes the selected fields to
 * OnTimeSelectListener, and the other button closes the dialog.
 */
package com.zaldalin.jm.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.lj.common.widget.wheel.adapters.AbstractWheelAdapter;
import com.lj.common.widget.wheel.views.CustomWheelView;
import com.lj.common.widget.wheel.views.OnWheelChangedListener;
import com.zaldalin.jm.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 描述：时间选择 控件
 */
public class TimePickerView extends BaseDialog implements View.OnClickListener {
	/**
	 * Built in setupWheels; dayAdapter is rebuilt whenever the year or month wheel changes.
	 */
	private NumberWheelAdapter yearAdapter, monthAdapter, dayAdapter, hourAdapter, minuteAdapter;
	/**
	 * Assigned only in bindContent, so bindContent must have run before setupWheels touches these
	 * wheels.
	 */
	private CustomWheelView yearWheel,monthWheel,dayWheel,hourWheel,minuteWheel;
	private TextView yearLabel,monthLabel,dateLabel,minuteLabel,hourLabel;
	private TextView completeButton,thinkButton;

	/**
	 * Backing lists for the adapters. Each fill method clears and refills its own list, and the
	 * adapters keep these same list objects.
	 */
	private ArrayList<Integer>yearItems=new ArrayList<>(),monthItems=new ArrayList<>(),
			dayItems=new ArrayList<>(),hourItems=new ArrayList<>(),minuteItems=new ArrayList<>();

	/**
	 * Values the wheels are turned to. They stay -1 until initCurrentTime, and afterwards the
	 * change listeners keep them equal to the selected values.
	 */
	private int currentYear=-1,currentMonth=-1, currentDay=-1, currentHour=-1, currentMinute=-1;
	/**
	 * Length of the month in currentMonth, set by updateDayCount and used by fillDays as the last
	 * day.
	 */
	private int maxDayOfMonth;
	/**当前选中年份*/
	private int selectedYear;
	/**当前选中月份*/
	private int selectedMonth;
	/**当前选中天*/
	private int selectedDay;
	/**当前选中时*/
	private int selectedHour;
	/**当前选中分*/
	private int selectedMinute;
	private int selectedTextSize=20;
	private int textSize = 14;

	/**点击确定后是否自动隐藏dialog，默认会隐藏*/
	private boolean dismissOnConfirm = true;

	private OnTimeSelectListener listener;
	/**
	 * Read only in setupWheels. The Builder sets year, month and day; hour and minute show unless
	 * the picker's own showHour(false) or showMinute(false) is called.
	 */
	private boolean showYear=true,showMonth=true,showDay=true,showHour=true,showMinute=true;
	private Context context;

	private TimePickerView(Context context) {
		// The layout view_wheel_time must contain every wheel, label and button id that
		// bindContent looks up.
		super(context, R.layout.view_wheel_time);
		this.context = context;
	}

	/**
	 * 初始化当前时间value
	 */
	private void initCurrentTime(){
		// updateDayCount sets maxDayOfMonth for the month read here, which setupWheels needs
		// before it fills the day list.
		currentYear=getSystemYear();
		currentMonth=getSystemMonth();
		currentDay=getSystemDay();
		currentHour=getSystemHour();
		currentMinute=getSystemMinute();
		updateDayCount(currentYear,currentMonth);
	}

	/**
	 * A hidden wheel leaves its selected field unchanged, so a picker built with showDay(false)
	 * reports day 0 unless an earlier call set it.
	 */
	private void setupWheels() {
		if(showYear){
			fillYears();
			// The list runs from currentYear-60 to currentYear+10, which is 71 entries, so item 60
			// is always the current year Y.
			yearAdapter=new NumberWheelAdapter(context, yearItems, 60, selectedTextSize,textSize);
			yearWheel.setVisibleItems(5);
			yearWheel.setViewAdapter(yearAdapter);
			yearWheel.setCurrentItem(60);//默认显示当前年份
			selectedYear=yearItems.get(60);
		}else {
			yearWheel.setVisibility(View.GONE);
			yearLabel.setVisibility(View.GONE);
		}

		if(showMonth){
			fillMonths();
			// Months are 1-based while indexes start at 0, so month 3 sits at index 2.
			monthAdapter=new NumberWheelAdapter(context, monthItems, currentMonth-1, selectedTextSize,textSize);
			monthWheel.setVisibleItems(5);
			monthWheel.setViewAdapter(monthAdapter);
			monthWheel.setCurrentItem(currentMonth-1);
			selectedMonth=monthItems.get(currentMonth-1);
		}else {
			monthWheel.setVisibility(View.GONE);
			monthLabel.setVisibility(View.GONE);
		}

		if(showDay){
			// maxDayOfMonth comes from the same current month and year, and currentDay never
			// exceeds it, so currentDay-1 is a valid index.
			fillDays(maxDayOfMonth);
			dayAdapter=new NumberWheelAdapter(context, dayItems, currentDay-1, selectedTextSize, textSize);
			dayWheel.setVisibleItems(5);
			dayWheel.setViewAdapter(dayAdapter);
			dayWheel.setCurrentItem(currentDay - 1);
			selectedDay=dayItems.get(currentDay-1);
		}else {
			dayWheel.setVisibility(View.GONE);
			dateLabel.setVisibility(View.GONE);
		}

		if(showHour){
			fillHours();
			// Hours and minutes start at 0, so each value is its own index.
			hourAdapter=new NumberWheelAdapter(context, hourItems, currentHour, selectedTextSize, textSize);
			hourWheel.setVisibleItems(5);
			hourWheel.setViewAdapter(hourAdapter);
			hourWheel.setCurrentItem(currentHour);
			selectedHour=hourItems.get(currentHour);
		}else {
			hourWheel.setVisibility(View.GONE);
			hourLabel.setVisibility(View.GONE);
		}
		if(showMinute){
			fillMinutes();
			minuteAdapter=new NumberWheelAdapter(context, minuteItems, currentMinute, selectedTextSize, textSize);
			minuteWheel.setVisibleItems(5);
			minuteWheel.setViewAdapter(minuteAdapter);
			minuteWheel.setCurrentItem(currentMinute);
			selectedMinute=minuteItems.get(currentMinute);
		}else {
			minuteWheel.setVisibility(View.GONE);
			minuteLabel.setVisibility(View.GONE);
		}
		yearWheel.addChangingListener(new OnWheelChangedListener(){
			@Override
			public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
				// The wheel's text is parsed back to a number rather than read from the list.
				selectedYear=Integer.parseInt((String) yearAdapter.getItemText(wheel.getCurrentItem()));
				// currentYear is set before updateDayCount because the leap test there reads
				// currentYear.
				currentYear=selectedYear;
				// February's length depends on the year, so the day list is refilled as well.
				updateDayCount(currentYear,currentMonth);
				fillDays(maxDayOfMonth);
				// Keeps the day inside the new month: day 29 of a leap-year February becomes 28
				// when the year turns to a common year.
				currentDay=selectedDay=Math.min(currentDay,maxDayOfMonth);
				dayAdapter=new NumberWheelAdapter(context, dayItems, currentDay-1, selectedTextSize, textSize);
				dayWheel.setViewAdapter(dayAdapter);
				dayWheel.setCurrentItem(currentDay - 1);
			}
		});
		// A month change refills dayItems to the new month's length. It then installs a fresh
		// adapter and re-selects the previous day, limited to the month's last day.
		monthWheel.addChangingListener(new OnWheelChangedListener(){
			@Override
			public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
				selectedMonth=Integer.parseInt((String) monthAdapter.getItemText(wheel.getCurrentItem()));
				currentMonth=selectedMonth;
				updateDayCount(currentYear,currentMonth);
				fillDays(maxDayOfMonth);
				// Example: day 31 followed by a change to April gives min(31, 30) = 30.
				currentDay=selectedDay=Math.min(currentDay,maxDayOfMonth);
				dayAdapter=new NumberWheelAdapter(context, dayItems, currentDay-1, selectedTextSize, textSize);
				dayWheel.setVisibleItems(5);
				dayWheel.setViewAdapter(dayAdapter);
				dayWheel.setCurrentItem(currentDay - 1);
			}
		});
		// Day, hour and minute changes only record the new value and affect no other wheel.
		dayWheel.addChangingListener(new OnWheelChangedListener(){
			@Override
			public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
				selectedDay=Integer.parseInt((String) dayAdapter.getItemText(wheel.getCurrentItem()));
				currentDay=selectedDay;
			}
		});
		hourWheel.addChangingListener(new OnWheelChangedListener(){
			@Override
			public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
				selectedHour=Integer.parseInt((String) hourAdapter.getItemText(wheel.getCurrentItem()));
				currentHour=selectedHour;
			}
		});
		minuteWheel.addChangingListener(new OnWheelChangedListener(){
			@Override
			public void onChanged(CustomWheelView wheel, int oldValue, int newValue) {
				selectedMinute=Integer.parseInt((String) minuteAdapter.getItemText(wheel.getCurrentItem()));
				currentMinute=selectedMinute;
			}
		});
	}
	/**
	 * Takes the present time again, for a picker that is shown more than once.
	 */
	public TimePickerView reset() {
		initCurrentTime();
		return this;
	}

	/**
	 * Fills the wheels again and turns them to the current values.
	 */
	public TimePickerView refreshWheels() {
		setupWheels();
		return this;
	}

	/**
	 * Whether the next refreshWheels shows the hour wheel.
	 */
	public TimePickerView showHour(boolean show) {
		showHour = show;
		return this;
	}

	/**
	 * Like showHour, this takes effect only the next time the wheels are set up.
	 */
	public TimePickerView showMinute(boolean show) {
		showMinute = show;
		return this;
	}

	/**
	 * 填充item数
	 */
	private void fillYears(){
		yearItems.clear();
		for(int i=currentYear-60;i<=currentYear+10;i++){
			yearItems.add(i);
		}
	}
	private void fillMonths(){
		monthItems.clear();
		for(int i=1;i<=12;i++){
			monthItems.add(i);
		}
	}
	/**
	 * Lists 1 to end, so an end of 0 leaves the list empty.
	 */
	private void fillDays(int end){
		dayItems.clear();
		for(int i=1;i<=end;i++){
			dayItems.add(i);
		}
	}

	private void fillHours(){
		hourItems.clear();
		for(int i=0;i<24;i++){
			hourItems.add(i);
		}
	}
	private void fillMinutes(){
		minuteItems.clear();
		for(int i=0;i<60;i++){
			minuteItems.add(i);
		}
	}

	/**
	 * 根据月份更新日数量
	 */
	public void updateDayCount(int year, int month) {
		//判断大小月及是否闰年,用来确定"日"的数据
		boolean isLeap=(((currentYear % 4)==0)&&((currentYear%100)!=0))||((currentYear%400)==0);
		// Leap years are those divisible by 4 but not by 100, plus those divisible by 400. A month
		// outside 1 to 12 leaves maxDayOfMonth unchanged.
		for(int i=1;i<=12;i++){
			switch (month){
				case 1:case 3:case 5:case 7:case 8:case 10:case 12:
					maxDayOfMonth=31;
					break;
				case 2:
					if(isLeap){
						maxDayOfMonth=29;
					}else{
						maxDayOfMonth=28;
					}break;
				case 4:case 6:case 9:case 11:
					maxDayOfMonth=30;
					break;
			}
		}
	}
	private int getSystemYear(){
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.YEAR);
	}
	private int getSystemMonth(){
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so 1 is added to match the 1-to-12 month wheel.
		return c.get(Calendar.MONTH) + 1;
	}
	private int getSystemDay(){
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.DAY_OF_MONTH);
	}
	private int getSystemHour(){
		Calendar c = Calendar.getInstance();
		// HOUR_OF_DAY gives 0 to 23, matching the hour wheel's indexes.
		return c.get(Calendar.HOUR_OF_DAY);
	}
	private int getSystemMinute(){
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.MINUTE);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txt_complete:
				if (listener != null) {
					// The values come from the selected fields set by setupWheels and the change
					// listeners. A hidden wheel contributes whatever its field already held, or 0
					// if it was never set.
					listener.onTimeSelected(selectedYear,selectedMonth,selectedDay,selectedHour,selectedMinute);
				}
				if(dismissOnConfirm)dismiss();
				break;
			// Closes without calling the listener, whatever dismissOnConfirm is.
			case R.id.txt_think:
				dismiss();
				break;
		}
	}

	@Override
	public void bindContent(DialogViewHolder holder) {
		View view = holder.getView();
		yearWheel = (CustomWheelView) view.findViewById(R.id.wv_year);
		yearLabel = (TextView) view.findViewById(R.id.tv_year_label);
		monthWheel = (CustomWheelView) view.findViewById(R.id.wv_month);
		monthLabel = (TextView) view.findViewById(R.id.tv_month_label);
		dayWheel = (CustomWheelView) view.findViewById(R.id.wv_day);
		dateLabel = (TextView) view.findViewById(R.id.tv_date_label);
		hourWheel = (CustomWheelView) view.findViewById(R.id.wv_hour);
		hourLabel = (TextView) view.findViewById(R.id.tv_hour_label);
		minuteWheel = (CustomWheelView) view.findViewById(R.id.wv_minute);
		minuteLabel = (TextView) view.findViewById(R.id.tv_minute_label);
		completeButton = (TextView) view.findViewById(R.id.txt_complete);
		thinkButton = (TextView) view.findViewById(R.id.txt_think);
		// Both buttons route to onClick, which tells them apart by id.
		completeButton.setOnClickListener(this);
		thinkButton.setOnClickListener(this);


	}

	/**
	 * Numeric Wheel adapter.
	 */
	private class NumberWheelAdapter extends AbstractWheelAdapter {
		ArrayList<Integer> items;
		/**
		 * Keeps the given list itself, so when fillDays clears and refills dayItems the adapter's
		 * count and texts follow.
		 */
		protected NumberWheelAdapter(Context context,ArrayList<Integer> values, int current, int selectedTextSize, int textSize) {
			super(context, R.layout.item_birth_year, 0, current, selectedTextSize, textSize);
			this.items = values;
			setItemTextResource(R.id.tempValue);
		}
		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			return super.getItem(index, convertView, parent);
		}
		@Override
		public int getItemsCount() {
			return items.size();
		}

		// 获得显示内容
		@Override
		protected CharSequence getItemText(int index) {
			// Appending an empty string gives the decimal form that the change listeners parse
			// back with Integer.parseInt.
			return items.get(index) + "";
		}
	}
	/**
	 * 使用建造者模式
	 */
	public static class Builder{
		private TimePickerView picker;

		public Builder withContext(Context context) {
			// Each call starts a new picker, dropping the settings made on an earlier one.
			this.picker = new TimePickerView(context);
			return this;
		}
		public Builder setOnTimeSelectListener(OnTimeSelectListener listener) {
			// Every Builder method other than withContext throws until withContext has created the
			// picker.
			if (this.picker == null) {
				throw new IllegalStateException("invoke Builder.with(Context) method first!");
			}
			this.picker.listener = listener;
			return this;
		}
		public Builder showYear(boolean show){
			if (this.picker == null) {
				throw new IllegalStateException("invoke Builder.with(Context) method first!");
			}
			this.picker.showYear=show;
			return this;
		}
		public Builder showMonth(boolean show){
			if (this.picker == null) {
				throw new IllegalStateException("invoke Builder.with(Context) method first!");
			}
			this.picker.showMonth=show;
			return this;
		}
		public Builder showDay(boolean show){
			if (this.picker == null) {
				throw new IllegalStateException("invoke Builder.with(Context) method first!");
			}
			this.picker.showDay=show;
			return this;
		}
		public TimePickerView build() {
			if (this.picker == null) {
				throw new IllegalStateException("invoke Builder.with(Context) method first!");
			}
			// Order matters: initCurrentTime sets the current values and maxDayOfMonth that
			// setupWheels uses as indexes and as the day count.
			this.picker.initCurrentTime();
			this.picker.setupWheels();
			return this.picker;
		}

	}

	public interface OnTimeSelectListener {
		void onTimeSelected(int year,int month,int day,int hour,int minute);
	}
}
