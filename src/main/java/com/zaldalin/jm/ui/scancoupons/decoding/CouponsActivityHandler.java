/*
 * Runs the scan loop on the thread that creates it. The constructor starts a DecodeThread, starts
 * the camera preview and asks for the first frame and an autofocus pass. Each frame goes to the
 * decode thread's handler, which answers with decode_succeeded or decode_failed. A failure asks
 * for the next frame. A success hands the Result to the activity and stays in SUCCESS until a
 * restart_preview message starts the loop again. quitSynchronously stops the loop: it marks DONE,
 * stops the preview and waits for the decode thread to end.
 */
package com.zaldalin.jm.ui.scancoupons.decoding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.zxing.Result;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.scancoupons.ScanCouponsActivity;
import com.zaldalin.jm.ui.zxing.camera.CameraManager;

/**
 * This class handles all the messaging which comprises the state machine for
 * capture.
 */
public final class CouponsActivityHandler extends Handler {

	private static final String TAG = CouponsActivityHandler.class.getSimpleName();

	private final ScanCouponsActivity activity;
	private final DecodeThread decodeThread;
	/**
	 * Only PREVIEW keeps autofocus repeating, and only SUCCESS lets restartPreviewAndDecode start
	 * a new round, so DONE blocks both.
	 */
	private State state;

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	public CouponsActivityHandler(ScanCouponsActivity scanCouponsActivity) {
		this.activity = scanCouponsActivity;
		decodeThread = new DecodeThread(scanCouponsActivity);
		decodeThread.start();
		// Set to SUCCESS first so that the restartPreviewAndDecode call below passes its guard and
		// moves to PREVIEW.
		state = State.SUCCESS;

		// 启动相机预览
		CameraManager.get().startPreview();

		// 开始预览，并且autoFocus
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.auto_focus) { // 自动对焦成功
			// When one auto focus pass finishes, start another.
			if (state == State.PREVIEW) {
				CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			}
		} else if (message.what == R.id.restart_preview) { // 重新开始预览相机
			Log.d(TAG, "Got restart preview message");
			restartPreviewAndDecode();
		} else if (message.what == R.id.decode_succeeded) { // 解码成功
			Log.d(TAG, "Got decode succeeded message");
			state = State.SUCCESS;
			activity.handleResult((Result) message.obj);
		} else if (message.what == R.id.decode_failed) { // 解码失败
			state = State.PREVIEW;
			// The activity is left untouched and the camera is asked for one more frame, addressed
			// to the decode thread as a decode message.
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
		} else if (message.what == R.id.return_scan_result) {
			Log.d(TAG, "Got return scan result message");
			activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
			activity.finish();
		} else if (message.what == R.id.launch_product_query) {
			Log.d(TAG, "Got product query message");
			// obj must be a URL string here; it is parsed and opened with ACTION_VIEW from the
			// activity.
			String url = (String) message.obj;
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			activity.startActivity(intent);
		}
	}

	/**
	 * 强制解码线程退出
	 */
	public void quitSynchronously() {
		state = State.DONE;
		// 关闭相机预览
		CameraManager.get().stopPreview();
		// getHandler blocks until the decode thread has built its handler, so the quit message
		// always has a target.
		Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
		// 给DecodeThread发出退出消息
		quit.sendToTarget();
		try {
			// 等DecodeThread对象退出，因为有很多相机和解码工作，所以要等一小会
			decodeThread.join();
		} catch (InterruptedException e) {
			// continue
		}

		// Be absolutely sure we don't send any queued up messages
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	/**
	 * Starts one round only after a success or at start-up. It sends one frame to the decode
	 * thread and requests an autofocus pass, whose completion comes back as auto_focus. Then it
	 * redraws the viewfinder.
	 */
	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			activity.drawViewfinder();
		}
	}

}
