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
    public static e a(Context context) {
        // API 21 and above use the platform AlertDialog, and older releases get the
        // support-library builder. Callers never branch on the version themselves.
        if (Build.VERSION.SDK_INT >= 21) {
            return new a_3(context);
        } else {
            return new b(context);
        }
    }

    /**
     * <p>建造者模板。</p>
     */
    public interface e {

        e a(int title);

        e a(CharSequence title);

        e b(int message);

        e b(CharSequence message);

        e a(int textId, DialogInterface.OnClickListener listener);

        e a(CharSequence text, DialogInterface.OnClickListener listener);

        e b(int textId, DialogInterface.OnClickListener listener);

        e b(CharSequence text, DialogInterface.OnClickListener listener);

        e a(boolean cancelable);

        /**
         * Builds the dialog, shows it in one step and returns it.
         */
        AlertDialog b();
    }

    /**
     * <p>原生实现的弹出框builder。</p>
     */
    private static class a_3 implements e {

        private android.app.AlertDialog.Builder a;

        private a_3(Context context) {
            // Theme 0 lets the builder take the default dialog theme from the context.
            this(context, 0);
        }

        private a_3(Context context, int themeResId) {
            a = new android.app.AlertDialog.Builder(context, themeResId);
        }

        /**
         * Each setter applies its value to the platform builder at once and returns this, so calls
         * can chain.
         */
        @Override
        public e a(int titleId) {
            a.setTitle(titleId);
            return this;
        }

        @Override
        public e a(CharSequence title) {
            a.setTitle(title);
            return this;
        }

        @Override
        public e b(int messageId) {
            a.setMessage(messageId);
            return this;
        }

        @Override
        public e b(CharSequence message) {
            a.setMessage(message);
            return this;
        }

        @Override
        public e a(int textId, DialogInterface.OnClickListener listener) {
            a.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public e a(CharSequence text, DialogInterface.OnClickListener listener) {
            a.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public e b(int textId, DialogInterface.OnClickListener listener) {
            a.setNegativeButton(textId, listener);
            return this;
        }

        @Override
        public e b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.setNegativeButton(text, listener);
            return this;
        }

        @Override
        public e a(boolean cancelable) {
            a.setCancelable(cancelable);
            return this;
        }

        /**
         * Creates the dialog without showing it; b() calls this and then shows it.
         */
        public AlertDialog a() {
            return new d(a.create());
        }

        @Override
        public AlertDialog b() {
            AlertDialog dialog = a();
            // The show happens here, so the returned dialog is already on screen.
            dialog.a();
            return dialog;
        }
    }

    /**
     * <p>兼容低版本的弹出框builder。</p>
     */
    private static class b implements e {

        private android.support.v7.app.AlertDialog.Builder a;

        private b(Context context) {
            // As in a_3, theme 0 means the context's default dialog theme.
            this(context, 0);
        }

        private b(Context context, int themeResId) {
            a = new android.support.v7.app.AlertDialog.Builder(context, themeResId);
        }

        @Override
        public e a(int titleId) {
            // Every setter forwards to the support-library builder and returns this, so calls can
            // chain.
            a.setTitle(titleId);
            return this;
        }

        @Override
        public e a(CharSequence title) {
            a.setTitle(title);
            return this;
        }

        @Override
        public e b(int messageId) {
            a.setMessage(messageId);
            return this;
        }

        @Override
        public e b(CharSequence message) {
            a.setMessage(message);
            return this;
        }

        @Override
        public e a(int textId, DialogInterface.OnClickListener listener) {
            a.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public e a(CharSequence text, DialogInterface.OnClickListener listener) {
            a.setPositiveButton(text, listener);
            return this;
        }

        @Override
        public e b(int textId, DialogInterface.OnClickListener listener) {
            a.setNegativeButton(textId, listener);
            return this;
        }

        @Override
        public e b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.setNegativeButton(text, listener);
            return this;
        }

        @Override
        public e a(boolean cancelable) {
            a.setCancelable(cancelable);
            return this;
        }

        public AlertDialog a() {
            // Wraps the support-library dialog so it can be shown through AlertDialog.a().
            return new c_2(a.create());
        }

        @Override
        public AlertDialog b() {
            // Same order as a_3: create first, then show, then hand back the shown dialog.
            AlertDialog dialog = a();
            dialog.a();
            return dialog;
        }
    }

    /**
     * <p>兼容低版本的弹出框。</p>
     */
    private static class c_2 extends AlertDialog {

        private android.support.v7.app.AlertDialog a;

        private c_2(android.support.v7.app.AlertDialog dialog) {
            this.a = dialog;
        }

        @Override
        public void a() {
            a.show();
        }
    }

    /**
     * <p>原生的弹出框。</p>
     */
    private static class d extends AlertDialog {

        private android.app.AlertDialog a;

        private d(android.app.AlertDialog dialog) {
            this.a = dialog;
        }

        @Override
        public void a() {
            a.show();
        }
    }

    /**
     * <p>主要使用它，显示弹出框。</p>
     */
    public abstract void a();

}
