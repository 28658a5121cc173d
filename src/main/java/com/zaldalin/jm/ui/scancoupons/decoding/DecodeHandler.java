/*
 * Decodes camera frames on the decode thread. Each decode message carries a frame's bytes, with
 * its width in arg1 and its height in arg2. The frame is rotated a quarter turn, turned into a
 * luminance source by CameraManager and passed to a ZXing MultiFormatReader. The outcome is posted
 * to the activity's handler as decode_succeeded with the Result, or as decode_failed, so one reply
 * follows each frame. A quit message stops this thread's Looper.
 */
package com.zaldalin.jm.ui.scancoupons.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.scancoupons.ScanCouponsActivity;
import com.zaldalin.jm.ui.zxing.camera.CameraManager;
import com.zaldalin.jm.ui.zxing.camera.PlanarYUVLuminanceSource;

final class DecodeHandler extends Handler {

	private static final String TAG = DecodeHandler.class.getSimpleName();
	private final ScanCouponsActivity activity;
	/**
	 * Created once in the constructor and reused for every frame.
	 */
	MultiFormatReader multiFormatReader;

	DecodeHandler(ScanCouponsActivity scanCouponsActivity){
		this.activity = scanCouponsActivity;
		multiFormatReader = new MultiFormatReader();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == R.id.quit) {
			// Ends the loop started in DecodeThread.run, letting that thread finish so the join in
			// quitSynchronously returns.
			Looper.myLooper().quit();
		}
	}

    /**
     * 其实此方法是自己翻转了一下
     */
	private void decode(byte[] data, int width, int height) {

		long start = System.currentTimeMillis();

		byte[] rotatedData = new byte[data.length];
		// Rotates clockwise: source pixel (x, y) lands at row x, column height-1-y of an image
		// that is height pixels wide. For a 4x2 frame, pixel (0,0) goes to index 1 and pixel (3,1)
		// goes to index 6.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++)
				rotatedData[x * height + height - y - 1] = data[x + y * width];
		}
		int tmp = width; // Here we are swapping
		width = height;
		height = tmp;

		PlanarYUVLuminanceSource source = CameraManager
				.get().buildLuminanceSource(rotatedData, width, height);

		Result rawResult = null;
		// A null source skips decoding, leaving rawResult null, so decode_failed is sent.
		if (source != null) {
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
			try {
				rawResult = multiFormatReader.decode(bitmap);
			} catch (Exception re) {
				re.printStackTrace();
			}
		}

		if (rawResult != null) {
			long end = System.currentTimeMillis();
			Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
			Message message = Message.obtain(activity.getHandler(), R.id.decode_succeeded, rawResult);
			message.sendToTarget();
		} else {
			Message message = Message.obtain(activity.getHandler(), R.id.decode_failed);
			message.sendToTarget();
		}
	}

}
