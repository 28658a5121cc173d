/*
 * Records a voice message while a button is held down, writing an AMR_NB file into
 * ImUiManager.voicePath, or the app cache folder when that is null. onPressToSpeak is driven by
 * the button's touch events and runs the other methods in order: startRecording on ACTION_DOWN,
 * then stopRecording, then either the listener or discard. The fields recorder, filePath and
 * startTime carry one recording from press to release. A null filePath means there is no usable
 * file, so nothing reaches the listener.
 */
package com.lj.im.ui.widget.voice;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lj.im.ui.ImUiManager;

import java.io.File;

/**
 * Records a voice message while the talk button is held, and shows itself during the recording.
 * Sliding the finger up off the button and letting go cancels; a recording shorter than a second
 * is dropped. A kept recording goes to the listener with its length in seconds.
 */
public class VoiceRecorderView extends FrameLayout {

    private TextView tipView;
    private MediaRecorder recorder;
    /**
     * Set to null when the recorder fails to start or stop, and after discard.
     */
    private String filePath;
    /**
     * elapsedRealtime() at the press; it is not affected by changes to the wall clock.
     */
    private long startTime;

    public VoiceRecorderView(Context context) {
        this(context, null);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#99000000"));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setGravity(Gravity.CENTER);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Event y is relative to v, so y < 0 means the finger is above the button's top edge; only its
     * position at ACTION_UP decides whether to cancel. Returning true keeps the gesture's later
     * events coming; ACTION_CANCEL and any other action stop, delete the file and return false.
     */
    public boolean onPressToSpeak(View v, MotionEvent event, RecorderListener listener) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                tipView.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                boolean cancel = event.getY() < 0;
                // Whole seconds, truncated: 1900 ms gives 1 and is kept, 950 ms gives 0 and is
                // deleted.
                int seconds = stopRecording();
                if (!cancel && seconds >= 1 && filePath != null) {
                    listener.onVoiceRecorded(filePath, seconds);
                } else {
                    discard();
                }
                return true;
            default:
                v.setPressed(false);
                // This also runs when no recorder exists, because it hides the view.
                stopRecording();
                discard();
                return false;
        }
    }

    private void startRecording() {
        tipView.setText("手指上滑，取消发送");
        setVisibility(VISIBLE);
        File dir = new File(ImUiManager.voicePath == null ? getContext().getCacheDir().getPath() : ImUiManager.voicePath);
        // The result of mkdirs is not checked.
        dir.mkdirs();
        // The millisecond timestamp gives each press its own file name.
        filePath = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getPath();
        startTime = SystemClock.elapsedRealtime();
        try {
            // MediaRecorder needs this order: source, output format, encoder, output file,
            // prepare, start. Setting them out of order throws IllegalStateException.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // The view stays visible and filePath becomes null, so the release that follows
            // delivers nothing.
            Log.e("VoiceRecorderView", "record failed: " + e);
            releaseRecorder();
            filePath = null;
        }
    }

    /** Stops the recording and hides the view; the recorded length in whole seconds. */
    private int stopRecording() {
        setVisibility(INVISIBLE);
        if (recorder != null) {
            try {
                // stop() throws a RuntimeException when no valid audio was captured, for example
                // when it is called right after start.
                recorder.stop();
            } catch (RuntimeException e) {
                filePath = null;
            }
            releaseRecorder();
        }
        // This is computed even when recording failed; a null filePath still blocks delivery.
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            // Setting recorder to null makes repeated calls do nothing.
            recorder = null;
        }
    }

    private void discard() {
        if (filePath != null) {
            new File(filePath).delete();
            filePath = null;
        }
    }

    public interface RecorderListener {
        void onVoiceRecorded(String path, int duration);
    }
}
