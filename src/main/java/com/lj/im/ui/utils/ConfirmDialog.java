/*
 * Wraps AlertDialog.Builder in static helpers that report results through one ConfirmListener
 * whose methods do nothing by default. The two-argument show builds an OK/Cancel dialog with a
 * fixed question: OK goes to onConfirm, and Cancel or back goes to onCancel. The three-argument
 * show lists options and sends a tap to onSelected. showConfirm is another name for the first
 * show, and log forwards to Logger.debug. Each dialog is shown at once and not returned, so
 * callers cannot dismiss it themselves.
 */
package com.lj.im.ui.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lj.common.util.Logger;

/**
 * 确认对话框和单选列表对话框
 */
public class ConfirmDialog {

    /**
     * Callers override only the events they handle.
     */
    public static abstract class ConfirmListener {
        /**
         * Called after OK is pressed, with the button constant and the question text.
         */
        public void onConfirm(int which, String message) {
        }

        public void onSelected(int position, String option) {
        }

        public void onCancel() {
        }
    }

    /**
     * Passes tag and message straight to Logger.debug.
     */
    public static void log(String tag, String message) {
        Logger.debug(tag, message);
    }

    /**
     * 确认后调用 onConfirm，取消或返回时调用 onCancel; 分享和删除会话都用它, 所以问句不说是哪种操作
     */
    public static void show(Context context, final ConfirmListener listener) {
        final String message = "确定执行此操作？";
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which here is the positive-button constant, not a list index, and
                        // message is always the fixed question.
                        listener.onConfirm(which, message);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel and the back key both end in onCancel, so callers handle a single
                        // event for both.
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    /**
     * Same dialog as the two-argument show.
     */
    public static void showConfirm(Context context, ConfirmListener listener) {
        show(context, listener);
    }

    /**
     * 列表选择，选中后调用 onSelected(位置, 选项)
     */
    public static void show(Context context, final String[] options, final ConfirmListener listener) {
        new AlertDialog.Builder(context)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped index into options, so option is that array entry.
                        // An item tap closes the dialog without calling onCancel.
                        listener.onSelected(which, options[which]);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // This dialog has no cancel button, so only back or a tap outside reaches
                        // onCancel.
                        listener.onCancel();
                    }
                })
                .show();
    }
}
