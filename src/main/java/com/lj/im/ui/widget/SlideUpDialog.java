/*
 * Shows a full-width dialog docked at the bottom of the screen, with content that slides up into
 * place. inflateContent has to run before the first show, because onCreate uses the inflated view
 * both as the content and as the animation target. The view is handed to a callback so the caller
 * can wire it up before display.
 */
package com.lj.im.ui.widget;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

public class SlideUpDialog extends Dialog {
    private View contentView;

    public SlideUpDialog(Context context) {
        super(context, com.lj.im.R.style.full_screen_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView != null) {
            setContentView(contentView);
        }

        // Starts from a copy of the current window attributes so only width and height change.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (getWindow() != null) {
            params.copyFrom(getWindow().getAttributes());
        }

        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 全屏
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);

        // 显示动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", 200, 0)
                .setDuration(300);
        // The animator moves the content from 200 px below its place up to 0 over 300 ms, slowing
        // as it arrives.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    // 代替 setContentView，通过 LayoutInflater 来获取 view，执行回调并返回当前对话框
    public SlideUpDialog inflateContent(int res, OnViewInflatedListener listener) {
        // Without a listener nothing is inflated and contentView keeps its previous value.
        if (listener != null) {
            contentView = LayoutInflater.from(getContext()).inflate(res, null);
            listener.onViewInflated(contentView);
        }

        return this;
    }

    public interface OnViewInflatedListener {
        void onViewInflated(View rootView);
    }
}
