/*
 * Scans coupon codes with the camera. The camera opens once a surface exists: onResume opens it at
 * once if hasSurface is set, otherwise it registers for surfaceCreated; onPause stops the decode
 * handler, closes the driver and unregisters. A decoded text without "http" is taken as a coupon
 * number and passed to ConsumerEntryActivity. One with "http" is rejected, and the preview
 * restarts after 2 s. Two links open the record list and an empty entry form.
 */
package com.zaldalin.jm.ui.scancoupons;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.lj.common.util.ActivityNavigator;
import com.lj.common.util.Logger;
import com.lj.common.util.ToastUtil;
import com.lj.common.widget.CustomTitleBar;
import com.lj.im.ui.utils.NetworkUtil;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.scancoupons.decoding.CouponsActivityHandler;
import com.zaldalin.jm.ui.zxing.camera.CameraManager;
import com.zaldalin.jm.ui.zxing.decoding.InactivityTimer;
import com.zaldalin.jm.ui.zxing.view.ViewfinderView;

import java.io.IOException;

public class ScanCouponsActivity extends AppCompatActivity implements SurfaceHolder.Callback {
	/**
	 * Exists only after initCamera succeeds or restartPreview runs, and is null while paused;
	 * getHandler can return null.
	 */
	private CouponsActivityHandler handler;
	private ViewfinderView viewfinderView;

	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; it decides whether onResume can open
	 * the camera now or must wait for the surface.
	 */
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	/**
	 * False until the first onResume, which sets it to true.
	 */
	private boolean vibrateEnabled;

	private SurfaceView surfaceView;

	private TextView tipView;
	private boolean firstLaunch = true;
	/**
	 * The key under which ConsumerEntryActivity reads the scanned number.
	 */
	public static String scanExtraKey = "intent_extra_key_one_scan";

	@BindView(R.id.record_consumer)
	TextView recordsConsumer;
	@BindView(R.id.consumer_entry)
	TextView consumerEntry;

	CustomTitleBar titleBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen awake while the camera is aimed.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_scanner_coupons);
		ButterKnife.bind(this);

		// Must run before any CameraManager.get call in onResume, initCamera or onPause.
		CameraManager.init(getApplicationContext());
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

		surfaceView = (SurfaceView) findViewById(R.id.scanner_view);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_content);
		tipView = (TextView) findViewById(R.id.txt_scale_tip);
		initTitleBar();
	}

	private void initTitleBar() {
		titleBar = (CustomTitleBar) findViewById(R.id.im_view_title);
		titleBar.setTextLeft(R.string.back);
		titleBar.setTextCenter(getString(R.string.coupnos_titles));
		titleBar.setLeftImageResource(R.mipmap.icon_back);
		titleBar.setOnClickLeftViewListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@OnClick({R.id.record_consumer, R.id.consumer_entry})
	public void onClickView(View v) {
		switch (v.getId()) {
			case R.id.record_consumer:
				//消费记录
				ActivityNavigator.startActivity(this, ConsumerRecordActivity.class, true);
				break;
			case R.id.consumer_entry:
				//消费录入
				ActivityNavigator.startActivity(this, ConsumerEntryActivity.class, true);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// A kept surface means the camera can reopen directly after a pause; otherwise opening
		// waits for surfaceCreated.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		vibrateEnabled = true;
	}

	@Override
	protected void onPause() {
		if (handler != null) {
			// The handler is stopped and dropped, so the next camera open or preview restart
			// builds a new one.
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
		// While a surface exists the callback stays registered, so surfaceDestroyed can still
		// reset hasSurface.
		if (!hasSurface) {
			surfaceView.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		inactivityTimer.shutdown();
		// Drops a pending 60 s timeout so it cannot touch views after destruction.
		errorHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Built on the main thread, so it runs there. Message 0, sent 60000 ms after a scan is handed
	 * off, hides the tip, shows an error toast and restarts the preview.
	 */
	private Handler errorHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					tipView.setVisibility(View.GONE);
					ToastUtil.showLongAppToastRes(R.string.error_client_info);
					restartPreview();
					break;
				default:
					break;
			}
		}
	};

	public void handleResult(final Result rawResult) {
		inactivityTimer.onActivity();
		vibrate();
		String result = rawResult.getText();
		Logger.debug("qrcode", result);
		// An empty decode returns before any tip, timeout or navigation.
		if (TextUtils.isEmpty(result)) {
			return;
		}
		if (!result.contains("http")) {
			if (!NetworkUtil.isNetworkAvailable(this)) {
				tipView.setText(R.string.no_network);
			} else {
				tipView.setText(R.string.qr_sclaing);
			}
			tipView.setVisibility(View.VISIBLE);
			// If the timeout is still pending after 60 s, the tip hides and the preview restarts.
			errorHandler.sendEmptyMessageDelayed(0, 60000);
			//记录录入的卡券号
			Bundle bundle = new Bundle();
			bundle.putString(scanExtraKey, result);
			// ConsumerEntryActivity reads this bundle in initData to fill its card field.
			ActivityNavigator.startActivity(this, ConsumerEntryActivity.class, bundle, true);
		} else {
			//扫码错误
			ToastUtil.showShortAppToast(getString(R.string.error_not_wx_one));
			restartPreview();
		}
	}

	private void restartPreview() {
		Message message = new Message();
		message.what = R.id.restart_preview;
		if (handler == null) {
			handler = new CouponsActivityHandler(this);
		}
		// The restart_preview message is sent after 2000 ms, and the handler is created first if a
		// pause dropped it.
		handler.sendMessageDelayed(message, 2000L);
	}

	/**
	 * Both failures return before a handler exists, so no decoding starts. Both show a toast.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			Toast.makeText(ScanCouponsActivity.this, getString(R.string.error_take_photo), Toast.LENGTH_LONG).show();
			return;
		} catch (RuntimeException e) {
			Toast.makeText(ScanCouponsActivity.this, getString(R.string.error_take_photo), Toast.LENGTH_LONG).show();
			return;
		}
		// Reuses a running handler; a new one is made only once the camera has opened.
		if (handler == null) {
			handler = new CouponsActivityHandler(this);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated surfaceCreated from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	private void vibrate() {
		if (vibrateEnabled) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			// Vibrates for 100 ms to confirm a decode.
			vibrator.vibrate(100L);
		}
	}
}
