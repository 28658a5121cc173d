/*
 * Runs a QR scan loop across two threads. The main-thread handler asks CameraManager for one
 * preview frame at a time, and the frame is decoded on the decode thread. The result comes back to
 * the main handler, which either asks for the next frame or hands the text back and finishes.
 * Auto-focus repeats alongside through its own message, and the camera is opened only once a
 * preview surface exists.
 */
package com.zaldalin.jm.ui.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zaldalin.jm.R;
import com.zaldalin.jm.ui.zxing.camera.CameraManager;
import com.zaldalin.jm.ui.zxing.decoding.InactivityTimer;
import com.zaldalin.jm.ui.zxing.view.ViewfinderView;

import java.io.IOException;

/**
 * The QR scanner that the chat opens. The decoded text is handed back as the result "result";
 * a web address is opened as well.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private InactivityTimer inactivityTimer;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private boolean hasSurface;
    /**
     * This is true only between a successful camera open and the next pause or result, and
     * messages that arrive while it is false are dropped.
     */
    private boolean scanning;
    private final MultiFormatReader reader = new MultiFormatReader();

    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (!scanning) {
                return true;
            }
            // Each focus pass ends with this message 1.5 s later, so focusing repeats as long as
            // scanning stays on.
            if (message.what == R.id.auto_focus) {
                CameraManager.get().requestAutoFocus(handler, R.id.auto_focus);
            } else if (message.what == R.id.decode_failed) {
                CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
            } else if (message.what == R.id.decode_succeeded) {
                handleResult((Result) message.obj);
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        CameraManager.init(getApplicationContext());
        surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
        viewfinderView = (ViewfinderView) findViewById(R.id.capture_viewfinder);
        inactivityTimer = new InactivityTimer(this);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the surface has survived the pause, scanning restarts at once; otherwise
        // surfaceCreated starts it when the surface appears.
        if (hasSurface) {
            startScan(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Scanning is switched off and queued messages are cleared before the camera closes, so a
        // late focus or decode message cannot start another round.
        scanning = false;
        handler.removeCallbacksAndMessages(null);
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        decodeThread.quit();
        super.onDestroy();
    }

    private void startScan(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException | RuntimeException e) {
            // If the camera cannot be opened, the user is told and scanning stays off, so no frame
            // or focus request is made.
            Toast.makeText(this, getString(R.string.error_take_photo), Toast.LENGTH_LONG).show();
            return;
        }
        CameraManager.get().startPreview();
        scanning = true;
        CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
        CameraManager.get().requestAutoFocus(handler, R.id.auto_focus);
        viewfinderView.drawViewfinder();
    }

    /**
     * Runs on the decode thread: the frame is turned upright, cut to the scan frame and read.
     */
    private void decode(byte[] data, int width, int height) {
        byte[] rotated = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // This turns the image a quarter turn clockwise: source pixel (x, y) lands in row
                // x, column height - y - 1 of an image that is height pixels wide. With width 4
                // and height 2, pixel (0, 0) goes to index 1 and pixel (0, 1) goes to index 0.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Result result = null;
        try {
            // Width and height are swapped here because the rotated frame is height pixels wide.
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    CameraManager.get().buildLuminanceSource(rotated, height, width))));
        } catch (Exception e) {
            // nothing readable in this frame
        } finally {
            // The reader is reset after every attempt, whether or not a code was found.
            reader.reset();
        }
        if (result != null) {
            handler.obtainMessage(R.id.decode_succeeded, result).sendToTarget();
        } else {
            handler.sendEmptyMessage(R.id.decode_failed);
        }
    }

    private void handleResult(Result result) {
        inactivityTimer.onActivity();
        // Scanning stops before finishing, so any frame or focus message still on its way is
        // ignored.
        scanning = false;
        String text = result.getText();
        setResult(Activity.RESULT_OK, new Intent().putExtra("result", text));
        if (text.startsWith("http://") || text.startsWith("https://")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
        }
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startScan(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // This is cleared so that the next onResume waits for a new surface instead of opening the
        // camera on a destroyed one.
        hasSurface = false;
    }
}
