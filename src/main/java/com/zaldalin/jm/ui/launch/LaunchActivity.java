/*
 * Shows a full-screen launch screen with no title, makes sure storage permission is held, then
 * opens the guide, login or main screen. If the permission is already granted, navigation is
 * posted through the handler 1000 ms later. If the permission is granted when asked, navigation is
 * posted at once. If it is denied, a settings dialog is shown with request code 1111, and
 * onActivityResult re-runs the check when the user comes back. onDestroy clears any pending
 * message so no screen opens after this activity is gone.
 */
package com.zaldalin.jm.ui.launch;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.AndroidUtils;
import com.zaldalin.jm.config2.UserSession;
import com.zaldalin.jm.ui.MainActivity;
import com.zaldalin.jm.ui.start.GuideViewpageActivity;
import com.zaldalin.jm.ui.user.account.LoginActivity;
import com.zaldalin.jm.util.PermissionHelper;
import com.zaldalin.jm.util.PrefsUtil;

import java.util.List;

public class LaunchActivity extends AppCompatActivity{
	private PermissionHelper permissionHelper;
	/**
	 * Every message, whatever its what, runs navigateNext, so the delayed and the immediate paths
	 * share one entry point that onDestroy can cancel.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			navigateNext();
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called ahead of super.onCreate so the window settings are in place before the activity
		// sets up its window.
		AndroidUtils.requestNoTitle(this);
		AndroidUtils.setFullScreen(this);
		super.onCreate(savedInstanceState);
		permissionHelper = new PermissionHelper(this);
		checkPermissions();
	}

	private void checkPermissions(){
		// Without the permission, navigation waits for the listener; denial never navigates, it
		// only offers settings or exit.
		if(!permissionHelper.hasStoragePermission()){
			permissionHelper.requestStorage(new PermissionHelper.StoragePermissionListener() {
				@Override
				public void onStorageSucceed(List<String> grantedPermissions) {
					handler.sendEmptyMessage(0);
				}

				@Override
				public void onStorageFailure(List<String> deniedPermissions) {
					// 1111 is the request code that onActivityResult matches, so coming back from
					// the settings page runs the permission check again.
					com.yanzhenjie.permission.AndPermission.defaultSettingDialog(LaunchActivity.this,1111)
							.setTitle("权限申请失败")
							.setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则无法正常使用程序！")
							.setPositiveButton("好，去设置")
							.setNegativeButton("退出程序", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).show();
				}
			});
		}else {
			// Already granted: a 1000 ms delay keeps the launch screen up for about a second
			// before routing.
			handler.sendEmptyMessageDelayed(0,1000);
		}
	}

	private void navigateNext(){
		// Order matters: while the first-run flag is unset (default true), the guide opens even if
		// user info is saved; after that, an empty saved user info string leads to login, and
		// anything else leads to the main screen.
		if (PrefsUtil.getBoolean("lj_first_loading", true)) {
			ActivityNavigator.startActivity(LaunchActivity.this, GuideViewpageActivity.class, true);
		} else if (TextUtils.isEmpty(PrefsUtil.getString("s_userinfo",""))) {
			ActivityNavigator.startActivity(LaunchActivity.this, LoginActivity.class, true);
		} else {
			UserSession.refreshUser();
			ActivityNavigator.startActivity(LaunchActivity.this, MainActivity.class, true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(handler != null){
			// A null token removes every pending message, so a delayed navigation cannot start
			// after destruction.
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode){
			// On return from settings the check repeats: if the permission is now granted, the
			// delayed navigation runs; if it is still denied, the dialog shows again.
			case 1111:checkPermissions();break;
			default:break;
		}
	}
}
