/*
 * Draws a vertical index of labels on a fixed grid of 27 slots and reports which label a finger is
 * over. setLetter supplies the labels and redraws. onDraw paints each label centered in its slot,
 * with a filled circle behind the selected one. dispatchTouchEvent maps the touch height to a
 * slot, updates selectedIndex, calls the listener and shows the label in an optional TextView.
 * selectedIndex is the state shared between touch handling and drawing, and it is -1 when nothing
 * is selected.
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

public class SideBarForLetter extends View {
    private OnTouchingLetterChangedListener listener;
    /**
     * Letters this instance draws and hit-tests, set through setLetter.
     */
    public String[] letters;
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private Rect bounds = new Rect();
    private TextView textView;
    private Context context;

    public SideBarForLetter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setTextView(TextView tv) {
        this.textView = tv;
    }

    public SideBarForLetter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarForLetter(Context context) {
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
        // Slot height leaves a half-slot margin: a 540 px view gives an offset of 540/27/2 = 10
        // and slots of (540 - 10)/27 ≈ 19.6 px; labels past the 27th fall below the view.
        float offset = mustHeight / 27f / 2f;
        float roomForEachHeight = (viewHeight * 1.0f - offset) / 27.0f;
        float len = Math.min(roomForEachHeight, viewWidth);
        // Text size is three quarters of the smaller of slot height and view width, so a narrow
        // bar shrinks the letters too.
        int textSize = (int) (len * 0.75f);
        int oneRowHeight = (int) (roomForEachHeight / 2f);
        for (int index = 0; index < letters.length; index++) {

            paint.setColor(Color.rgb(102, 102, 102));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);

            float xKey = (viewWidth - paint.measureText(letters[index])) / 2f;
            // The baseline sits at the bottom of the label's slot: index 0 draws at one slot
            // height, index 1 at two.
            float yKey = index * roomForEachHeight + roomForEachHeight;
            if (index == selectedIndex) {
                Rect textBounds = new Rect();

                paint.setColor(Color.parseColor("#1aad19"));
                // Only the first character is measured, so every label needs at least one
                // character. The circle, of radius half a slot, is centered oneRowHeight minus
                // half that glyph's height above the baseline.
                paint.getTextBounds(letters[index], 0, 1, textBounds);
                float delta = oneRowHeight - textBounds.height() / 2;
                canvas.drawCircle(getWidth() / 2, yKey - delta, oneRowHeight, paint);
                paint.setFakeBoldText(true);
            }

            paint.setColor(Color.rgb(102, 102, 102));

            if (index == selectedIndex) {
                paint.setColor(Color.WHITE);
            }
            canvas.drawText(letters[index], xKey, yKey, paint);
            // Resetting clears the color and fake bold set for a selected label; the top of the
            // loop sets every property again for the next label.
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
        // Maps the touch height onto 27 equal parts of the view: at 540 px, y = 100 gives
        // 100/540*27 = 5.0, slot 5. The cast truncates toward zero, so y between -20 and 0 still
        // gives slot 0.
        final int slot = (int) (y / getHeight() * 27.0f);

        switch (action) {
            // Lifting the finger, or a parent taking the gesture, clears the highlight and
            // background and hides the TextView.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Resetting to -1 means the next touch fires the listener even if it lands on the
                // same slot as before.
                selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }

                break;

            // Every other action, including DOWN and MOVE, selects the slot under the finger.
            default:
                // touch moved above the bar
                if (y < -30) {
                    // Clears the selection and reports an arrow marker instead of a label; this is
                    // the only path that returns false.
                    selectedIndex = -1;
                    if (this.listener != null) {
                        this.listener.onTouchingLetterChanged("↑");
                    }
                    return returnValue;

                }

                setBackgroundDrawable(new ColorDrawable(0x13161316));
                // The listener and TextView update only when the slot changes, so movement within
                // one slot sends nothing; slots at or past letters.length are ignored and keep the
                // old selection.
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

        // Returning true for DOWN keeps the rest of the gesture, MOVE through UP, coming to this
        // view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public static interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

}
