/*
 * Builds a dialog through whichever AlertDialog implementation suits the running Android version,
 * so callers only see the Builder interface and this abstract class. newBuilder picks a builder by
 * SDK level; both builders forward every setter to a wrapped framework or support-library builder
 * and return themselves so calls chain. show() then creates the real dialog, wraps it in the
 * matching subclass, shows it and returns the wrapper. Setters must come before show(); each
 * show() builds a fresh dialog from the builder's current state.
 */
package com.yanzhenjie.a;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

/**
 * <p>抽象的弹出框，使用它之后不会再因为Api兼容问题引头疼。</p>
 */
public abstract class AlertDialog {

    /**
     * <p>创建建造者，这是最主要的调用方法。</p>
     *
     * @param context 上下文。
     * @return 一个builder接口。
     */
    public static Builder newBuilder(Context context) {
        // Only the runtime SDK level decides: at 21 or above the framework builder is used, at 19
        // for example the support-library builder; the context is passed through unchanged either
        // way.
        if (Build.VERSION.SDK_INT >= 21) {
            return new PlatformBuilder(context);
        } else {
            return new SupportBuilder(context);
        }
    }

    /**
     * <p>建造者模板。</p>
     */
    public interface Builder {

        /**
         * Each setter returns the Builder so calls chain; int overloads take string resource ids,
         * CharSequence overloads take the text itself.
         */
        Builder setTitle(int title);

        Builder setTitle(CharSequence title);

        Builder setMessage(int message);

        Builder setMessage(CharSequence message);

        /**
         * The listener goes straight to the wrapped builder, which calls it when that button is
         * clicked.
         */
        Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener);

        Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener);

        Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener);

        Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener);

        Builder setCancelable(boolean cancelable);

        /**
         * The interface has no create(), so a caller holding only a Builder always gets a dialog
         * that is already shown.
         */
        AlertDialog show();
    }

    /**
     * <p>原生实现的弹出框builder。</p>
     */
    private static class PlatformBuilder implements Builder {

        /**
         * Holds all configuration until create() reads it; every setter in this class writes into
         * it.
         */
        private android.app.AlertDialog.Builder builder;

        private PlatformBuilder(Context context) {
            // Theme id 0 makes the framework builder use the context's default alert dialog theme.
            this(context, 0);
        }

        private PlatformBuilder(Context context, int themeResId) {
            builder = new android.app.AlertDialog.Builder(context, themeResId);
        }

        @Override
        public Builder setTitle(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        @Override
        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        @Override
        public Builder setMessage(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        @Override
        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        @Override
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        @Override
        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /**
         * Creates the dialog without showing it; show() calls this and then shows it.
         */
        public AlertDialog create() {
            // Each call makes a new framework dialog from the builder's state at that moment, so
            // setters called afterwards only affect dialogs created later.
            return new PlatformDialog(builder.create());
        }

        @Override
        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * <p>兼容低版本的弹出框builder。</p>
     */
    private static class SupportBuilder implements Builder {

        /**
         * Support-library builder used below API 21; it receives the same calls as the framework
         * builder in PlatformBuilder.
         */
        private android.support.v7.app.AlertDialog.Builder builder;

        private SupportBuilder(Context context) {
            // As in PlatformBuilder, theme 0 means the context's default dialog theme.
            this(context, 0);
        }

        private SupportBuilder(Context context, int themeResId) {
            builder = new android.support.v7.app.AlertDialog.Builder(context, themeResId);
        }

        @Override
        public Builder setTitle(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        @Override
        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        @Override
        public Builder setMessage(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        @Override
        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        @Override
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        @Override
        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public AlertDialog create() {
            // Wraps the support-library dialog so it can be shown through AlertDialog.show().
            return new SupportDialog(builder.create());
        }

        @Override
        public AlertDialog show() {
            // Same order as PlatformBuilder: create first, then show, then hand back the shown dialog.
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * <p>兼容低版本的弹出框。</p>
     */
    private static class SupportDialog extends AlertDialog {

        /**
         * The wrapped support dialog; the wrapper exposes only show(), so callers cannot reach the
         * dialog's other methods through it.
         */
        private android.support.v7.app.AlertDialog dialog;

        private SupportDialog(android.support.v7.app.AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void show() {
            dialog.show();
        }
    }

    /**
     * <p>原生的弹出框。</p>
     */
    private static class PlatformDialog extends AlertDialog {

        /**
         * The wrapped framework dialog created by PlatformBuilder.create(); show() simply forwards
         * to it.
         */
        private android.app.AlertDialog dialog;

        private PlatformDialog(android.app.AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void show() {
            dialog.show();
        }
    }

    /**
     * <p>主要使用它，显示弹出框。</p>
     */
    public abstract void show();

}
