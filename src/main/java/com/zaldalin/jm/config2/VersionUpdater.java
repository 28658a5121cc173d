/*
 * Asks the server whether a newer build exists and, if so, shows an update dialog that cannot be
 * cancelled. Its confirm button starts the APK download and opens a progress dialog; its cancel
 * button exits the app. During the download, pollTask repeats every 500 ms on the handler. Each
 * run reads progress for the download id kept in preferences and either updates the progress views
 * or dismisses the dialog and stops itself. When no update is needed, a leftover download id
 * triggers cleanup of the downloaded file and is reset to -1.
 */
package com.zaldalin.jm.config2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lj.common.okhttp.callback.ResponseCallback;
import com.lj.common.util.AndroidUtils;
import com.lj.common.util.AppSettingsUtil;
import com.lj.common.util.Logger;
import com.lj.common.widget.dialog.BaseDialog;
import com.lj.common.widget.dialog.DialogViewHolder;
import com.zaldalin.jm.R;
import com.zaldalin.jm.api.ClientApi;
import com.zaldalin.jm.bean.AppConfigInfo;
import com.zaldalin.jm.util.DownloadUtils;
import com.zaldalin.jm.util.PrefsUtil;

import okhttp3.Call;

/**
 *
 * Function: Checks for a new app version and downloads the APK while showing its progress.
 */
public class VersionUpdater {

	private Context context;

	private ProgressBar progressBar;

	private TextView percentView;

	private TextView totalView;

	private int currentVersion;

	/**
	 * Created in the constructor on the calling thread's looper; its callback declines every
	 * message, so only posted runnables run on it.
	 */
	private Handler handler;

	/**
	 * Function: Polls the download progress every 500 ms and closes the dialog when the download is complete.
	 */
	private Runnable pollTask = new Runnable() {
		public void run() {
			try {
				// The next poll is scheduled before the status query, so an exception below does
				// not stop polling; only the completion branch removes the task.
				handler.postDelayed(this, 500);
				// 正在下载中
				final int[] progress = DownloadUtils.queryDownloadStatus(context, PrefsUtil
						.getLong("s_download_id", -1L));
				// Index 0 is compared with index 1 as downloaded amount against total, the same
				// way updateProgress draws them; equality means the download is finished.
				if (progress[0] == progress[1]) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// 下载完成
							BaseDialog.getDialog().dismiss();
							// Removing pollTask also drops the poll that was already queued at the
							// top of this run.
							handler.removeCallbacks(pollTask);
						}
					});
				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							updateProgress(progress[0], progress[1]);
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public VersionUpdater(Context context) {
		this.context = context;
		// Read once here; handleAppConfig compares it with the server's version.
		currentVersion = AndroidUtils.getVersionCode(context);
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message message) {
				return false;
			}
		});
	}

	public void checkUpdate() {
		try {
			// Skips the check while the shared BaseDialog is showing, so a repeated check during a
			// download does not stack another dialog.
			if (!isDownloadDialogShowing()) {
				ClientApi.checkAppVersion(currentVersion, new ResponseCallback<AppConfigInfo>() {
					@Override
					public void onError(Call call, Exception e) {
					}

					@Override
					public void onResponse(AppConfigInfo response) {
						handleAppConfig(response);
					}

					public void handleAppConfig(final AppConfigInfo info) {
						// All conditions must hold. For example, current 12 and server 13 with
						// needUpdate true shows the dialog, while server 12 falls through to the
						// cleanup branch.
						if (isSuccess() && info != null && info.isNeedUpdate() && currentVersion < info.getServerVersion()) {
							DownloadUtils.checkDownloadedFile(context);
							showUpdateDialog(info);
						} else if (context != null && -1L != PrefsUtil
								.getLong("s_download_id", -1L)) {
							// 更新到最新版本之后清除之前下载的版本文件
							DownloadUtils.checkDownloadedFile(context);
							// -1 marks that no download is pending, both for this check and for
							// the poll's status query.
							PrefsUtil.putLong("s_download_id", -1L);
						}
					}
				});
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Function: whether the update dialog box has popped up
	 */
	private boolean isDownloadDialogShowing() {
		boolean isDownloadShow = BaseDialog.getDialog() != null && BaseDialog.getDialog().isShowing();
		Logger.log("lin"," checkDownload true??"+isDownloadShow);

		return BaseDialog.getDialog() != null && BaseDialog.getDialog().isShowing();
	}


	/**
	 * Function: version update dialog box
	 */
	private void showUpdateDialog(final AppConfigInfo info) {
		BaseDialog dialog = new BaseDialog(context, R.layout.dialog_version_update) {

			@Override
			public void bindContent(DialogViewHolder holder) {
				//更新内容
				holder.setText(R.id.pack_content, info.getUpdateRemark());
				//安装包的大小
				holder.setText(R.id.pack_size, String.format(context.getResources().getString(R.string
						.package_size), info.getFileSize()));
				//点击确定
				holder.setOnClickListener(R.id.txt_sure, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						// The progress views are assigned only in the progress dialog's
						// bindContent, and updateProgress skips any view that is still null.
						showProgressDialog();
						handler.post(pollTask);
						DownloadUtils.downloadApk(context, info.getUpdateUrl());
					}
				});
				//点击退出
				holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						// The dialog is set as not cancellable, so declining the update exits the
						// app instead of continuing on the old version.
						AppSettingsUtil.exitApp(context);
					}
				});
			}
		};
		dialog.matchWidth().setCancelable(false).setCanceledOnTouchOutside(false).show();
	}

	/**
	 * Function: Version update progress
	 */
	private void showProgressDialog() {
		BaseDialog dialog = new BaseDialog(context, R.layout.dialog_download_apk_progress) {
			@Override
			public void bindContent(DialogViewHolder holder) {
				progressBar = holder.getView().findViewById(R.id.progress_bar);
				percentView = holder.getView().findViewById(R.id.txt_percent);
				totalView = holder.getView().findViewById(R.id.txt_total);
				percentView.setText("0%");
			}
		};
		dialog.matchWidth().setCancelable(false).setCanceledOnTouchOutside(false).show();
	}

	private void updateProgress(int value, int total) {
		// Float math keeps value * 100 from overflowing an int on large sizes. For example,
		// 3,000,000 of 12,000,000 gives 25; a total of zero shows 0 instead of dividing by zero.
		int percent = total == 0 ? 0 : (int) (value * 100f / total);
		if (progressBar != null) {
			progressBar.setProgress(percent);
		}
		if (percentView != null) {
			percentView.setText(percent + "%");
		}
		if (totalView != null) {
			totalView.setText(value + "/" + total);
		}
	}
}
