/*
 * Builds a white title bar in code on a RelativeLayout, at least 48dp high. A clickable back area
 * sits on the left and a single-line title is centred on the whole bar. The right text and the
 * right image both align to the right edge, in the same place. The unread badge is added last, so
 * it draws above the right image's corner. The right text shows as soon as it is set, while the
 * right image needs showRightImage.
 */
package com.lj.im.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The chat module's title bar: a back area on the left (icon and text), a title in the middle, a
 * text or an image on the right, and an unread badge on the right image.
 */
public class IMTitleBar extends RelativeLayout {

    /**
     * Holds leftImage and leftText, so one click listener covers both.
     */
    private LinearLayout leftView;
    private ImageView leftImage;
    private TextView leftText;
    private TextView centerText;
    private TextView rightText;
    private ImageView rightImage;
    private TextView unreadBadge;

    public IMTitleBar(Context context) {
        this(context, null);
    }

    public IMTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(48));
        int padding = dp(12);

        leftView = new LinearLayout(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        leftImage = new ImageView(context);
        // The left icon stays hidden until setLeftImageResource gives it an image.
        leftImage.setVisibility(GONE);
        leftView.addView(leftImage, new LinearLayout.LayoutParams(dp(24), dp(24)));
        leftText = newText(context, 16);
        leftView.addView(leftText);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        centerText = newText(context, 18);
        centerText.setTextColor(Color.parseColor("#FF333333"));
        centerText.setMaxLines(1);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        // Centred on the full bar width, not on the space between the side views.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerText, centerParams);

        rightText = newText(context, 16);
        rightText.setPadding(padding, 0, padding, 0);
        // Hidden until setTextRight; it shares the right edge with rightImage.
        rightText.setVisibility(GONE);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightTextParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightText, rightTextParams);

        rightImage = new ImageView(context);
        rightImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightImage.setPadding(padding, padding, padding, padding);
        // Hidden until showRightImage; setImageRight only changes the picture.
        rightImage.setVisibility(GONE);
        LayoutParams rightImageParams = new LayoutParams(dp(48), dp(48));
        rightImageParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightImage, rightImageParams);

        unreadBadge = newText(context, 10);
        unreadBadge.setTextColor(Color.WHITE);
        unreadBadge.setBackgroundColor(Color.parseColor("#FFE53935"));
        // The minimum width equals the 16dp height, so a one-digit count is at least square.
        unreadBadge.setMinWidth(dp(16));
        unreadBadge.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16));
        badgeParams.addRule(ALIGN_PARENT_RIGHT);
        // The margins keep the badge 6dp in from the top and right edges, over the corner of the
        // 48dp right image.
        badgeParams.topMargin = dp(6);
        badgeParams.rightMargin = dp(6);
        addView(unreadBadge, badgeParams);
    }

    private TextView newText(Context context, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The size is in sp, so it follows the user's font-scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return textView;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6dp at density 1.75 is 10.5, plus 0.5 gives 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTextLeft(String text) {
        leftText.setText(text);
    }

    public void setTextLeftColor(int color) {
        leftText.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
        // Setting an image also shows the icon, and nothing here hides it again.
        leftImage.setVisibility(VISIBLE);
    }

    public void setOnClickLeftViewListener(View.OnClickListener listener) {
        // The listener goes on the whole left area, icon and text.
        leftView.setOnClickListener(listener);
    }

    public void setTextCenter(String text) {
        centerText.setText(text);
    }

    public void setTextRight(String text) {
        rightText.setText(text);
        // Setting any text, even an empty one, shows the right text.
        rightText.setVisibility(VISIBLE);
    }

    public void setOnClickRightTextListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public void setImageRight(int resId) {
        rightImage.setImageResource(resId);
    }

    public void showRightImage() {
        rightImage.setVisibility(VISIBLE);
    }

    public void setOnClickRightViewListener(View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    /**
     * Shows count on the badge of the right image, "99+" above 99; 0 or less hides the badge.
     */
    public void setUnreadSnsmsgCount(int count) {
        if (count > 0) {
            unreadBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            unreadBadge.setVisibility(VISIBLE);
        } else {
            // Hiding keeps the last text on the badge; it is replaced only when a positive count
            // comes in.
            unreadBadge.setVisibility(GONE);
        }
    }
}
