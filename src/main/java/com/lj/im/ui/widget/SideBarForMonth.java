/*
 * Draws a vertical list of labels on a fixed grid of 12 slots and reports which label a finger is
 * over. setLetter supplies the labels and redraws. onDraw paints each label at a fixed 10 dp size,
 * shifted by its font metrics, with a filled circle behind the selected one. dispatchTouchEvent
 * maps the touch height to a slot, then notifies the listener and an optional TextView when the
 * slot changes. selectedIndex links touch and drawing and is -1 when nothing is selected.
 */
package com.lj.im.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideBarForMonth extends View {
    private OnTouchingLetterChangedListener listener;
    /**
     * Labels this instance draws and hit-tests, set through setLetter.
     */
    public String[] letters;
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private Rect bounds = new Rect();
    private TextView textView;
    private Context context;
    private int[] location;

    public SideBarForMonth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        location = new int[2];
        getLocationInWindow(location);
    }

    public void setTextView(TextView tv) {
        this.textView = tv;
    }

    public SideBarForMonth(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarForMonth(Context context) {
        this(context, null);
    }

    public void setLetter(String[] l) {
        this.letters = l;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters == null || letters.length == 0)
            return;
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        float mustHeight = viewHeight * 1.0f;
        // A half-slot margin, then twelve slots: a 480 px view gives an offset of 20 and slots of
        // (480 - 20)/12 ≈ 38.3 px.
        float offset = mustHeight / 12f / 2f;
        float roomForEachHeight = (viewHeight * 1.0f - offset) / 12.0f;
        int len = (int) (Math.min(roomForEachHeight, viewWidth) * 0.75f);
        // Text size is fixed at 10 dp whatever the slot height, so tall or narrow views do not
        // rescale the labels.
        int textSize = dp(10);


        int oneRowHeight = (int) (roomForEachHeight / 2f);
        for (int index = 0; index < letters.length; index++) {

            paint.setColor(Color.rgb(102, 102, 102));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);

            float xKey = (viewWidth - paint.measureText(letters[index])) / 2f;
            float yKey = index * roomForEachHeight + roomForEachHeight;
            if (index == selectedIndex) {
                Rect textBounds = new Rect();

                paint.setColor(Color.parseColor("#1aad19"));
                // Only the first character is measured, so each label needs at least one
                // character.
                paint.getTextBounds(letters[index], 0, 1, textBounds);
                float delta = oneRowHeight - textBounds.height() / 2;
                canvas.drawCircle(getWidth() / 2, yKey - delta, oneRowHeight, paint);
                paint.setFakeBoldText(true);
            }

            paint.setColor(Color.rgb(102, 102, 102));

            if (index == selectedIndex) {
                paint.setColor(Color.WHITE);
            }
            Paint.FontMetrics fontMetrics=paint.getFontMetrics();
            // Half of ascent height minus descent raises the baseline, e.g. ascent -28 and descent
            // 7 move it (28 - 7)/2 = 10.5 px up. This runs after the circle is drawn, so the
            // circle uses the unadjusted baseline.
            float offsetY=Math.abs(fontMetrics.ascent)-fontMetrics.descent;
            yKey=yKey-offsetY/2;
            canvas.drawText(letters[index], xKey, yKey, paint);
            // Resetting drops the color and fake bold so the next label starts from defaults.
            paint.reset();

        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean returnValue = false;
        int action = event.getAction();
        float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Twelve equal parts of the view height: at 480 px, y = 100 gives 100/480*12 = 2.5,
        // truncated to slot 2. Values of y down to -40 still truncate to slot 0.
        final int slot = (int) (y / getHeight() * 12.0f);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Reset to -1 so the next touch is reported even on the same slot.
                selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }

                break;

            default:
                // touch moved above the bar
                if (y < -30) {
                    // The only path returning false; the listener gets an arrow marker instead of
                    // a label.
                    selectedIndex = -1;
                    if (this.listener != null) {
                        this.listener.onTouchingLetterChanged("↑");
                    }
                    return returnValue;

                }

                setBackgroundDrawable(new ColorDrawable(0x13161316));

                // Updates happen only on a slot change; slots at or past letters.length leave the
                // selection as it was.
                if (oldSelectedIndex != slot) {

                    if (slot >= 0 && letters != null) {

                        if (slot < letters.length) {

                            if (listener != null) {
                                listener.onTouchingLetterChanged(letters[slot]);

                            }
                            if (textView != null) {

                                textView.setText(letters[slot]);
                                textView.setVisibility(View.VISIBLE);
                            }
                            selectedIndex = slot;
                            invalidate();
                        }
                    }
                }

                break;
        }

        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public static interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

    /**
     * Converts dp to pixels with rounding: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    private int dp(float value) {
        return (int)(value * this.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

}
