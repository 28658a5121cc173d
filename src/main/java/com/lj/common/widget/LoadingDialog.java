/*
 * Keeps one static ProgressDialog for the whole process and lets callers show it as a spinner or a
 * horizontal bar, update its progress and close it. The text-only show overloads close the current
 * dialog before creating a new one, while showWithProgress reuses an existing dialog and changes
 * only its style and maximum. Both dismiss listeners clear the shared field only if it still holds
 * the dialog being dismissed.
 */
package com.lj.common.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

import com.lj.common.util.Logger;

/**
 * 显示进度条
 *
 */
public class LoadingDialog {
	/**
	 * Shared by every caller; null means no dialog is tracked, and the dismiss listeners set it
	 * back to null.
	 */
	private static ProgressDialog dialog;

	public static void show(Context context, String title, String message, boolean cancelable) {
		try {
			// Closing first keeps a single tracked dialog; ProgressDialog.show then builds an
			// indeterminate dialog and displays it in one step.
			dismiss();

			dialog = ProgressDialog.show(context, title, message, true, cancelable);
			dialog.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// A late dismiss callback from an earlier dialog leaves a newer stored dialog
					// in place.
					if (LoadingDialog.dialog == dialog) {
						LoadingDialog.dialog = null;
					}
				}
			});
		} catch (Throwable e) {
			// Failures while showing are printed and not rethrown.
			e.printStackTrace();
		}

	}
	
	public static void show(Context context, String message, boolean cancelable) {
		show(context, "", message, cancelable);
	}
	
	public static void show(Context context, int resId, boolean cancelable) {
		show(context, context.getString(resId), cancelable);
	}

	public static void show(final Context context, final int titleResId, final int contentResId,
			final int max,
			final boolean cancelable) {
		// A resource id of 0 means no title or no message, and it is passed on as null.
		String title = titleResId == 0 ? null : context.getString(titleResId);
		String content = contentResId == 0 ? null : context.getString(contentResId);
		
		showWithProgress(context, title, content, max, cancelable);
	}
	
	public static void showWithProgress(Context context, String title, String message, int max, boolean cancelable) {
		// When a dialog already exists, its title, message and cancelable flag are kept; only the
		// style and maximum below change.
		if (dialog == null) {
			dialog = new ProgressDialog(context);
			dialog.setCancelable(cancelable);
			dialog.setTitle(title);
			dialog.setMessage(message);
			dialog.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (LoadingDialog.dialog == dialog) {
						LoadingDialog.dialog = null;
					}
				}
			});
		}
		Logger.log("BitmapUtil", "max progress:" + max);
		// For example, max 100 gives a horizontal bar that setProgress fills from 0 to 100, while
		// 0 or a negative value gives a spinner.
		if (max > 0) {
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setMax(max);
		} else {
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}
		dialog.show();
	}
	
	public static void setProgress(int progress) {
		Logger.log("BitmapUtil", "progress:" + progress);
		// Calls made before a dialog exists, or after it was dismissed, are ignored.
		if (dialog != null) {
			dialog.setProgress(progress);
		}
	}

	public static boolean isShowing() {
		return (dialog != null && dialog.isShowing());
	}

	public static void dismiss() {
		try {
			if (isShowing()) {
				// cancel also dismisses the dialog, which runs the listener that clears the field.
				dialog.cancel();
			}
		} catch (Throwable e) {
			// If cancel throws, a direct dismiss is tried instead.
			if(dialog != null) {
				dialog.dismiss();
			}
			e.printStackTrace();
		}

	}
}
