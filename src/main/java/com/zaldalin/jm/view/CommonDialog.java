/*
 * Builds plain Dialogs through a Builder that must start with with(Context) or with(Context,
 * theme); every other builder method throws IllegalStateException before that. setContentView
 * inflates the layout and keeps its root so findView can look up children later, and
 * requestNoTitle has to come before setContentView. create clears the window's decor background
 * and returns the same dialog instance, so a builder reused without calling with again keeps
 * changing that dialog.
 */
package com.zaldalin.jm.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * this is a Simple and lightweight util for android Dialog.

 */

public class CommonDialog extends Dialog {

    private Context context;
    private View contentView;

    /**
     * Unchecked cast: the caller's target type decides T, so a wrong type fails with
     * ClassCastException at the call site. Returns null until a content view has been set.
     */
    public <T extends View> T findView(int id) {
        if (contentView != null) {
            return (T) contentView.findViewById(id);
        }
        return null;
    }

    /**
     * Private constructors, so dialogs are made only through Builder.
     */
    private CommonDialog(Context context) {
        super(context);
        this.context = context;
    }

    private CommonDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public static class Builder {
        /**
         * The dialog being configured; each with call replaces it with a new instance.
         */
        CommonDialog dialog;

        public Builder with(Context context) {
            dialog = new CommonDialog(context);
            return this;
        }

        /**
         * @param theme Style theme of Dialog
         */
        public Builder with(Context context, int theme) {
            dialog = new CommonDialog(context, theme);
            return this;
        }

        public Builder setContentView(int layoutResId, ViewGroup.LayoutParams param) {
            if(dialog == null) {
                throw new IllegalStateException("you must invoke Builder.with(Context) first!");
            }

            // Inflated with no parent, so the layout root's own XML layout params are not applied,
            // and param is used instead.
            View contentView = View.inflate(dialog.context, layoutResId, null);
            dialog.setContentView(contentView, param);
            dialog.contentView = contentView;
            return this;
        }

        public Builder setSize(int width, int height) {
            if(dialog == null) {
                throw new IllegalStateException("you must invoke Builder.with(Context) first!");
            }

            // Width and height go straight into the window attributes, as pixels or the
            // MATCH_PARENT and WRAP_CONTENT constants.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width  = width;
            lp.height = height;
            dialog.getWindow().setAttributes(lp);
            return this;
        }

        public Builder setPosition(int x, int y) {
            if(dialog == null) {
                throw new IllegalStateException("you must invoke Builder.with(Context) first!");
            }

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.x = x;
            lp.y = y;
            // Gravity is forced to top-left, so x and y are offsets from that corner and any
            // earlier gravity is replaced.
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            dialog.getWindow().setAttributes(lp);
            return this;
        }

        public Builder requestNoTitle() {
            if(dialog == null) {
                throw new IllegalStateException("you must invoke Builder.with(Context) first!");
            }

            // Window features have to be requested before content is added, so this call is
            // rejected once setContentView has run.
            if(dialog.contentView != null) {
                throw new IllegalStateException("must be set before Builder.setContentView()!");
            }

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            if(dialog == null) {
                throw new IllegalStateException("you must invoke Builder.with(Context) first!");
            }

            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            if(dialog == null) {
                throw new IllegalStateException("you must invoke Builder.with(Context) first!");
            }

            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public CommonDialog create() {
            if(dialog == null) {
                throw new IllegalStateException("you must invoke Builder.with(Context) first!");
            }

            // With the decor background removed, only the content layout's own background is
            // drawn.
            dialog.getWindow().getDecorView().setBackground(null);
            return dialog;
        }
    }
}
