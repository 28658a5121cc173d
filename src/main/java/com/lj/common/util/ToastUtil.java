/*
 * Shows toasts through one shared Toast, so a new message replaces the text and duration of the
 * visible one instead of queuing another. The App variants take their context from
 * AppContextHolder.appContext and return null while it is unset. Every path ends in
 * showToastWithDuration, which also logs the text.
 */
package com.lj.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lj.common.AppContextHolder;

public class ToastUtil {

	private static final String		TAG		= "ToastUtil";

	/**
	 * Created with the first caller's context and reused for every later toast.
	 */
	private static android.widget.Toast	toast	= null;

	public static Toast showToast(Context context, String text) {
		return showToastWithDuration(context, text, Toast.LENGTH_SHORT);
	}

	public static Toast showToastWithDuration(Context context, String text, int duration) {
		if (TextUtils.isEmpty(text) || context == null) {
			return null;
		}

		// A negative duration falls back to LENGTH_SHORT; other values pass through unchanged.
		if (duration < 0) {
			duration = Toast.LENGTH_SHORT;
		}

		if (toast == null) {
			toast = Toast.makeText(context, text, duration);
		} else {
			toast.setDuration(duration);
			toast.setText(text);
		}

		toast.show();
		Logger.log(TAG, text);
		return toast;

	}

	public static Toast showAppToast(String text, int duration) {
		if (AppContextHolder.appContext == null) {
			return null;
		}
		return showToastWithDuration(AppContextHolder.appContext, text, duration);
	}

	public static Toast showLongAppToast(String text) {
		return showAppToast(text, Toast.LENGTH_LONG);
	}

	public static Toast showLongAppToastRes(int resId) {
		if (AppContextHolder.appContext == null) {
			return null;
		}
		return showAppToast(AppContextHolder.appContext.getString(resId), Toast.LENGTH_LONG);
	}

	public static Toast showShortAppToast(String text) {
		return showAppToast(text, Toast.LENGTH_SHORT);
	}

	public static Toast showShortAppToast(int resId) {
		return showShortAppToastRes(resId);
	}

	public static Toast showShortAppToastRes(int resId) {
		if (AppContextHolder.appContext == null) {
			return null;
		}
		return showAppToast(AppContextHolder.appContext.getResources().getString(resId), Toast.LENGTH_SHORT);
	}

}
