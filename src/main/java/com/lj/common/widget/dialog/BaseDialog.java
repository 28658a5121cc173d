/*
 * Base for dialogs built from a layout resource: the constructor inflates the layout into a
 * DialogViewHolder, puts it in a Dialog with the library's dialog style and then calls the
 * subclass's bindContent to fill in texts and listeners. The configuration methods return this so
 * calls can be chained before or after show. A static field also records the dialog created last,
 * across all subclasses, for getDialog.
 */
package com.lj.common.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.lj.common.R;

public abstract class BaseDialog {

    /**
     * Each instance owns its dialog. getDialog returns the most recently created one.
     */
    private Dialog dialog;
    /**
     * Overwritten by every constructor call and not cleared on dismiss.
     */
    private static Dialog lastDialog;
    private DialogViewHolder contentHolder;
    private View contentView;
    private Window window;

    public abstract void bindContent(DialogViewHolder contentHolder);

    public BaseDialog(Context context, int dialogContentLayoutRes) {
        contentHolder = DialogViewHolder.create(context, dialogContentLayoutRes);
        contentView = contentHolder.getView();
        dialog = new Dialog(context, R.style.dialog);
        lastDialog = dialog;
        dialog.setContentView(contentView);
        window = dialog.getWindow();

        // Runs inside the constructor, so fields the subclass assigns in its own constructor or
        // initializers are not yet set when bindContent runs.
        bindContent(contentHolder);
    }

    /**
     * Returns the dialog of whichever BaseDialog was constructed last, which may not be the
     * caller's, or null before any was constructed.
     */
    public static Dialog getDialog() {
        return lastDialog;
    }

    public BaseDialog show() {
        // Showing an already visible dialog does nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public BaseDialog showDialog() {
        return show();
    }

    /**
     * default animation
     *
     * @return
     */
    @SuppressLint("NewApi")
    public BaseDialog setBottomAnimation() {
        window.setWindowAnimations(R.style.window_bottom_in_bottom_out);

        return this;
    }

    /**
     * show at the bottom of screen with default animation
     *
     * @return
     */
    public BaseDialog showAtBottom() {
        setBottomAnimation();

        // Sets the animation and bottom gravity but leaves the width alone; chain matchWidth for a
        // full-width dialog.
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        return this;
    }

    public BaseDialog matchWidth() {
        LayoutParams lp = window.getAttributes();
        lp.width = LayoutParams.MATCH_PARENT;
        // Hands the modified attributes back to the dialog so its window uses the new width.
        dialog.onWindowAttributesChanged(lp);

        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public BaseDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public BaseDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }
}
