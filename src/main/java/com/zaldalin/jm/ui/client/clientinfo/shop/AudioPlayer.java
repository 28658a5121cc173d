/*
 * Plays raw 16-bit mono PCM files at 16 kHz through one shared AudioTrack in streaming mode. The
 * process-wide instance from getInstance creates the track on the first playFile. Each playFile
 * stops any current playback, cancels the previous task, and submits a reader to a single-thread
 * executor. The reader streams the file into the track in bufferSize chunks and reports start,
 * fractional progress and finish to the listener when one is set. release shuts down the executor
 * and frees the track, and a later playFile recreates both; stopPlayback only halts the track and
 * cancels the task.
 */
package com.zaldalin.jm.ui.client.clientinfo.shop;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AudioPlayer {
    private static AudioPlayer instance = null;
    private int sampleRate = 16000;
    private int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int streamType = AudioManager.STREAM_MUSIC;
    private int playMode = AudioTrack.MODE_STREAM;
    /**
     * Smallest buffer AudioTrack accepts for these settings; it is also the read chunk size in
     * FilePlaybackThread. It depends on the three fields above being initialized first, in
     * declaration order.
     */
    private int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    private AudioTrack audioTrack = null;
    private ExecutorService executor = null;
    private Future playTask = null;
    private PlaybackListener listener = null;

    private AudioPlayer() {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * The outer null test skips the lock once the instance exists; the inner test, under the class
     * lock, keeps two racing threads from both constructing.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty path does nothing. The track is built lazily and reused across files until
     * release() nulls it.
     */
    public void playFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            if (null == audioTrack) {
                audioTrack = new AudioTrack(streamType,
                        sampleRate,
                        channelConfig,
                        audioFormat,
                        bufferSize,
                        playMode);
            }
            // Stops a playing or paused track so the new reader's play() starts it again.
            int playState = audioTrack.getPlayState();
            if (playState == AudioTrack.PLAYSTATE_PAUSED || playState == AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.stop();
            }
            // cancel(true) interrupts the old reader, whose loop checks the interrupt flag before
            // each read.
            if (null != playTask) {
                playTask.cancel(true);
            }
            // The executor is null after release(), so it is recreated here.
            if (null == executor) {
                executor = Executors.newSingleThreadExecutor();
            }
            // FilePlaybackThread is submitted as a plain Runnable, so only its run() executes, on
            // the executor's thread.
            playTask = executor.submit(new FilePlaybackThread(filePath));
        }
    }

    /**
     * shutdownNow interrupts a running reader. Nulling both fields makes the next playFile rebuild
     * them.
     */
    public void release() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }

        if (audioTrack != null) {
            audioTrack.release();
        }

        executor = null;
        audioTrack = null;
    }

    /**
     * Keeps the track and executor for reuse. Clearing playTask means the next playFile has
     * nothing to cancel.
     */
    public void stopPlayback() {
        if (audioTrack != null) {
            audioTrack.stop();
        }

        if (playTask != null) {
            playTask.cancel(true);
            playTask = null;
        }
    }

    /**
     * With no track yet, or after release, this reports false.
     */
    public boolean isPlaying() {
        if (audioTrack != null) {
            return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
        }

        return false;
    }

    public boolean isPaused() {
        if (audioTrack != null) {
            return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED;
        }

        return false;
    }

    private class FilePlaybackThread extends Thread {
        private String filePath = null;

        public FilePlaybackThread(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public void run() {
            // The track is started before any data is written; in stream mode, bytes play as they
            // are written.
            audioTrack.play();
            if (listener != null) {
                listener.onPlaybackStarted();
            }

            BufferedInputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(new File(filePath)));
                byte[] buffer = new byte[bufferSize];
                int readSize = 0;
                float currentSize = 0;
                // Taken as the file's total size for progress. Zero skips the progress callback so
                // it never divides by zero.
                int audioSize = inputStream.available();
                while (!Thread.currentThread().isInterrupted()
                        && (readSize = inputStream.read(buffer, 0, bufferSize)) != -1) {
                    // The default blocking write waits for the track to accept the bytes, which
                    // paces this loop to playback speed.
                    audioTrack.write(buffer, 0, readSize);
                    currentSize += readSize;
                    if (listener != null&&audioSize!=0) {
                        // Example: with a 16000-byte file and 4000-byte chunks, the callbacks
                        // report 0.25, 0.5, 0.75 and 1.0.
                        listener.onPlaybackProgress(currentSize / audioSize);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException ioex) {
                ioex.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Reached after a normal end, an interrupt or an I/O failure alike, so
            // onPlaybackFinished fires in every case.
            audioTrack.stop();
            if (listener != null) {
                listener.onPlaybackFinished();
            }
        }
    }

    /**
     * Callbacks are invoked on the executor thread, not the UI thread.
     */
    public interface PlaybackListener {
        public void onPlaybackStarted();

        public void onPlaybackProgress(float percent);

        public void onPlaybackFinished();
    }
}
