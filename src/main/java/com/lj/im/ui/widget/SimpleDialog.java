/*
 * Builds a two-button dialog with a content line whose texts, colors and click listeners can be
 * set before or after it is created. Once ButterKnife has bound the views, each setter writes
 * straight to its view; before that, it stores the value in a field. onCreate, which runs on the
 * first show, inflates the layout, binds the views and sizes the content to three quarters of the
 * screen width. It then replays the stored values through the same setters.
 */
package com.lj.im.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SimpleDialog extends Dialog {
    private float widthRatio = 0.75F;
    private DisplayMetrics metrics;
    @BindView(com.lj.im.R.id.tv_ds_content)
    TextView mContentTv;
    @BindView(com.lj.im.R.id.tv_ds_left)
    TextView mLeftBtn;
    @BindView(com.lj.im.R.id.tv_ds_right)
    TextView mRightBtn;
    private Context context;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private String leftText;
    private String rightText;
    private String contentText;
    private int leftTextColor;
    private int rightTextColor;
    private int contentTextColor;

    public SimpleDialog(Context context) {
        super(context, com.lj.im.R.style.TipDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        metrics = this.context.getResources().getDisplayMetrics();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(com.lj.im.R.layout.dialog_simple, null);
        // Binding must come before the replay below; while the view fields are still null, each
        // setter would only store the value again instead of applying it.
        ButterKnife.bind(this, view);
        int width = (int) (metrics.widthPixels * widthRatio);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(view, lp);

        // Listeners are replayed unconditionally; a null one is only stored again.
        setLeftClickListener(leftClickListener);
        setRightClickListener(rightClickListener);
        // Empty texts and colors equal to 0 count as unset and are not replayed, so a color of 0
        // set before creation has no effect.
        if (!TextUtils.isEmpty(leftText)) {
            setLeftText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            setRightText(rightText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            setContentText(contentText);
        }
        if (leftTextColor != 0) {
            setLeftTextColor(leftTextColor);
        }
        if (rightTextColor != 0) {
            setRightTextColor(rightTextColor);
        }
        if (contentTextColor != 0) {
            setContentTextColor(contentTextColor);
        }



    }

    /**
     * Before binding, or when the listener is null, the listener is only kept for onCreate; after
     * binding, a non-null listener goes onto the left button at once.
     */
    public SimpleDialog setLeftClickListener(View.OnClickListener listener) {
        if (listener != null && mLeftBtn != null) {
            mLeftBtn.setOnClickListener(listener);
        } else {
            leftClickListener = listener;
        }
        return this;
    }

    public SimpleDialog setRightClickListener(View.OnClickListener listener) {
        if (listener != null && mRightBtn != null) {
            mRightBtn.setOnClickListener(listener);
        } else {
            rightClickListener = listener;
        }
        return this;
    }




    /**
     * Applies at once after binding; before that the text waits in leftText for onCreate.
     */
    public SimpleDialog setLeftText(String text) {

        if (mLeftBtn != null) {
            mLeftBtn.setText(text);
        } else {
            leftText = text;
        }

        return this;
    }

    public SimpleDialog setRightText(String text) {

        if (mRightBtn != null) {
            mRightBtn.setText(text);
        } else {
            rightText = text;
        }
        return this;
    }

    public SimpleDialog setContentText(String text) {

        if (mContentTv != null) {
            mContentTv.setText(text);
        } else {
            contentText = text;
        }
        return this;
    }

    /**
     * Colors follow the same store-or-apply rule as the texts, with 0 meaning unset when onCreate
     * replays them.
     */
    public SimpleDialog setLeftTextColor(int color) {
        if (mLeftBtn != null) {
            mLeftBtn.setTextColor(color);
        } else {
            leftTextColor = color;
        }
        return this;
    }


    public SimpleDialog setRightTextColor(int color) {
        if (mRightBtn != null) {
            mRightBtn.setTextColor(color);
        } else {
            rightTextColor = color;
        }
        return this;
    }

    public SimpleDialog setContentTextColor(int color) {

        if (mContentTv != null) {
            mContentTv.setTextColor(color);
        } else {
            contentTextColor = color;
        }
        return this;
    }

}
