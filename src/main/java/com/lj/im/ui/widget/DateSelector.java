/*
 * Builds, in code, a dialog with number pickers for year, month, day, hour and minute. The
 * Builder's flags hide the day or time pickers, and the dialog is created when build runs, so the
 * flags must be set before that. Each picker starts at the current moment. OK dismisses the
 * dialog, then reports the values to the listener if one is set, with the day clamped to the
 * chosen month's length. Settings passes cancel options and show on to the dialog.
 */
package com.lj.im.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A dialog that picks a year and month, and the day and time when asked for. On OK the listener
 * gets the values (month 1 to 12); parts not shown are 1 for the day and 0 for the time.
 */
public class DateSelector {

    /**
     * Built in the constructor from the Builder, so Builder changes made after build do not reach
     * it.
     */
    private final SelectorDialog dialog;

    private DateSelector(Builder builder) {
        dialog = new SelectorDialog(builder);
    }

    public SelectorDialog getDialog() {
        return dialog;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day, int hour, int minute);
    }

    public static class Builder {
        private Activity context;
        /**
         * The day and time pickers show unless they are turned off.
         */
        private boolean showDay = true;
        private boolean showTime = true;
        private OnDateSelectedListener listener;

        public Builder context(Activity context) {
            this.context = context;
            return this;
        }

        public Builder showDay(boolean showDay) {
            this.showDay = showDay;
            return this;
        }

        public Builder showTime(boolean showTime) {
            this.showTime = showTime;
            return this;
        }

        public Builder listener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DateSelector build() {
            return new DateSelector(this);
        }
    }

    public static class SelectorDialog extends Dialog {

        private final Settings settings = new Settings();

        SelectorDialog(final Builder builder) {
            super(builder.context);
            Calendar now = Calendar.getInstance();
            LinearLayout root = new LinearLayout(builder.context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout pickers = new LinearLayout(builder.context);
            pickers.setGravity(Gravity.CENTER);
            root.addView(pickers);
            // Years run from 1970 to ten past the current year: if the current year is Y, the
            // range is 1970 to Y+10.
            final NumberPicker year = picker(pickers, 1970, now.get(Calendar.YEAR) + 10, now.get(Calendar.YEAR), true);
            // Calendar months count from 0, so one is added to show 1 to 12.
            final NumberPicker month = picker(pickers, 1, 12, now.get(Calendar.MONTH) + 1, true);
            // The day picker offers 1 to 31 for every month; the OK handler clamps the value.
            final NumberPicker day = picker(pickers, 1, 31, now.get(Calendar.DAY_OF_MONTH), builder.showDay);
            final NumberPicker hour = picker(pickers, 0, 23, now.get(Calendar.HOUR_OF_DAY), builder.showTime);
            final NumberPicker minute = picker(pickers, 0, 59, now.get(Calendar.MINUTE), builder.showTime);
            Button ok = new Button(builder.context);
            ok.setText(android.R.string.ok);
            root.addView(ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal comes before the callback, so the dialog closes even when no
                    // listener is set.
                    dismiss();
                    if (builder.listener != null) {
                        Calendar chosen = Calendar.getInstance();
                        // Setting the first of the chosen month lets getActualMaximum give that
                        // month's length. Calendar wants the month counted from 0, hence the minus
                        // one.
                        chosen.set(year.getValue(), month.getValue() - 1, 1);
                        int lastDay = chosen.getActualMaximum(Calendar.DAY_OF_MONTH);
                        // For February in a non-leap year with day 31 picked, lastDay is 28, so 28
                        // is reported.
                        builder.listener.onDateSelected(year.getValue(), month.getValue(),
                                builder.showDay ? Math.min(day.getValue(), lastDay) : 1,
                                builder.showTime ? hour.getValue() : 0,
                                builder.showTime ? minute.getValue() : 0);
                    }
                }
            });
            setContentView(root);
        }

        /**
         * Adds one NumberPicker to parent with the given range and starting value. A picker that
         * is not shown is GONE but still exists and still holds a value.
         */
        private static NumberPicker picker(LinearLayout parent, int min, int max, int value, boolean shown) {
            NumberPicker picker = new NumberPicker(parent.getContext());
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(value);
            picker.setVisibility(shown ? View.VISIBLE : View.GONE);
            parent.addView(picker);
            return picker;
        }

        public Settings getSettings() {
            return settings;
        }

        /**
         * As an inner class, each Settings acts on the dialog that created it; its setters return
         * the Settings for chaining.
         */
        public class Settings {
            public Settings setCancelable(boolean cancelable) {
                SelectorDialog.this.setCancelable(cancelable);
                return this;
            }

            public Settings setOutsideCancelable(boolean cancelable) {
                setCanceledOnTouchOutside(cancelable);
                return this;
            }

            public void show() {
                SelectorDialog.this.show();
            }
        }
    }
}
