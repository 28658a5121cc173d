/*
 * Builds a title bar in code, with no layout file: a left LinearLayout holding an image and a
 * text, a centred title, and a right LinearLayout holding a text and an image. The constructor
 * hides the optional texts and the right image. Each setter that supplies content makes its view
 * visible, and applyStyle later hides any part left without content. Click listeners attach to the
 * whole left container, but to the individual views on the right.
 */
package com.lj.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lj.common.R;

/**
 * The title bar of a screen: on the left a back view (image and text), in the middle the title, on
 * the right a text and an image, each with its own click listener. Setting a part's text or image
 * shows it; a layout may give the right text (attribute right_text).
 */
public class CustomTitleBar extends RelativeLayout {

    /**
     * The left container as a whole takes the left click listener and can be hidden by
     * hideLeftView.
     */
    private final LinearLayout leftView;
    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView centerText;
    /**
     * Holds the right text and image; showRightImage and showRightView make it visible.
     */
    private final LinearLayout rightView;
    private final TextView rightText;
    private final ImageView rightImage;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp converted to pixels for the current screen density, used as horizontal padding on
        // both side containers.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        leftView = new LinearLayout(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        leftImage = new ImageView(context);
        // On the left, the image comes before the text; on the right the order is reversed.
        leftText = text(context, 15);
        leftView.addView(leftImage);
        leftView.addView(leftText);
        // Side containers fill the bar's height, so their whole height reacts to clicks.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        centerText = text(context, 18);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerText, centerParams);

        rightView = new LinearLayout(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, 0, padding, 0);
        rightText = text(context, 15);
        rightImage = new ImageView(context);
        rightView.addView(rightText);
        rightView.addView(rightImage);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightParams);

        // The left image is not hidden here; an ImageView with no drawable takes no space at
        // wrap_content.
        leftText.setVisibility(GONE);
        rightText.setVisibility(GONE);
        rightImage.setVisibility(GONE);
        setBackgroundColor(Color.WHITE);
        // Applies the optional right_text attribute through setTextRight, so giving it also shows
        // the right text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        if (a.hasValue(R.styleable.CustomTitleBar_right_text)) {
            setTextRight(a.getText(R.styleable.CustomTitleBar_right_text));
        }
        // The TypedArray has to be recycled after use.
        a.recycle();
    }

    /**
     * Shared look for every text in the bar: size in sp, dark grey, one line.
     */
    private static TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor("#333333"));
        view.setSingleLine();
        return view;
    }

    public void setTextCenter(int resId) {
        centerText.setText(resId);
    }

    public void setTextCenter(CharSequence text) {
        centerText.setText(text);
    }

    public void setTextLeft(int resId) {
        // The resource is resolved here, and the CharSequence overload then makes the text
        // visible.
        setTextLeft(getResources().getText(resId));
    }

    public void setTextLeft(CharSequence text) {
        leftText.setText(text);
        leftText.setVisibility(VISIBLE);
    }

    public void setTextLeftColor(int color) {
        leftText.setTextColor(color);
    }

    public void setTextRight(int resId) {
        // Like setTextLeft(int), this goes through the overload that also shows the view.
        setTextRight(getResources().getText(resId));
    }

    public void setTextRight(CharSequence text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setTextRightColor(int color) {
        rightText.setTextColor(color);
    }

    /**
     * Exposes the right TextView itself, so callers can change it directly.
     */
    public TextView getRightText() {
        return rightText;
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
        // Setting a drawable also shows the image, even after hideLeftImage.
        leftImage.setVisibility(VISIBLE);
    }

    public void setImageRight(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public void setOnClickLeftViewListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setOnClickRightTextListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    /**
     * The listener is set on the right image only, not on rightView or the right text.
     */
    public void setOnClickRightViewListener(View.OnClickListener listener) {
        rightImage.setOnClickListener(listener);
    }

    /**
     * Makes both the image and its container visible, in case either one was hidden.
     */
    public void showRightImage() {
        rightImage.setVisibility(VISIBLE);
        rightView.setVisibility(VISIBLE);
    }

    public void showImageRight() {
        showRightImage();
    }

    public void showRightView() {
        rightView.setVisibility(VISIBLE);
    }

    public void showLeftView() {
        leftView.setVisibility(VISIBLE);
    }

    public void showLeftText() {
        leftText.setVisibility(VISIBLE);
    }

    public void hideLeftImage() {
        leftImage.setVisibility(GONE);
    }

    public void hideLeftView() {
        // Hides the back image, back text and their shared click area together.
        leftView.setVisibility(GONE);
    }

    /**
     * Hides each part that has nothing to show: an image with no drawable, a text with no text.
     */
    public void applyStyle() {
        leftImage.setVisibility(leftImage.getDrawable() == null ? GONE : VISIBLE);
        // A right image that has a drawable keeps its current visibility and is not forced
        // visible, unlike the left image.
        rightImage.setVisibility(rightImage.getDrawable() == null ? GONE : rightImage.getVisibility());
        // Shows each text by its length, so an empty string is hidden just like unset text.
        leftText.setVisibility(leftText.length() == 0 ? GONE : VISIBLE);
        rightText.setVisibility(rightText.length() == 0 ? GONE : VISIBLE);
    }

    public void initTitle() {
        applyStyle();
    }
}
